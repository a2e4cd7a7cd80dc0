/*
 * Stand-in for the Facebook Audience Network ad SDK, which is not rebuilt here: no ad ever fills.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd implements Ad {
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Tells a listener that is already set that nothing filled. */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, AdError.NO_FILL);
        }
    }

    /** Lets go of the listener. */
    public void destroy() {
        listener = null;
    }
}
