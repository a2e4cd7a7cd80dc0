/*
 * Stand-in for the Facebook Audience Network ad SDK, which is not rebuilt here: no ad ever fills.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
