/*
 * Stand-in for the Facebook Audience Network ad SDK, which is not rebuilt here: no ad ever fills.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_50
    }

    /** Never reached, as no ad fills; gives an empty view. */
    public static View render(Context context, NativeBannerAd ad, Type type) {
        return new View(context);
    }
}
