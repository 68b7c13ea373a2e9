// Stand-in for Google Mobile Ads (not served here): only the members this app calls.
// The banner is a plain view that turns into a solid bar when its load ends.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.AdListener;

public class AdManagerAdView extends View {
    private AdListener adListener;

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads on the main looper and reports to the listener set by then. */
    public void loadAd(AdManagerAdRequest adRequest) {
        // Always succeeds and only paints the view; the real banner fetches content and can report
        // onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> {
            setBackgroundColor(Color.rgb(255, 193, 7));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
