package com.belravel.nba.mobile.util;

import com.nielsen.app.sdk.IAppNotifier;

/**
 * The notifier the Nielsen SDK is created with.
 */
public class NielsenPOJO implements IAppNotifier {
}
