// Stand-in for the ad SDK's AdView, which is not rebuilt here: a plain View that a layout
// inflates and that takes a request without loading or showing any ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing, unlike the SDK's AdView, which requests an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
