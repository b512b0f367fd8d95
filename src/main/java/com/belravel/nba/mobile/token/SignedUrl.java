package com.belravel.nba.mobile.token;

/**
 * The URL-signing service's answer: the signed stream URL.
 */
public class SignedUrl {
    public String url;
}
