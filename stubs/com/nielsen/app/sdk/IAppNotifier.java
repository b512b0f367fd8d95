package com.nielsen.app.sdk;

/**
 * Stand-in for the Nielsen App SDK's notifier type (not served), which AppSdk's constructor takes.
 * The code calls none of its members.
 */
public interface IAppNotifier {
}
