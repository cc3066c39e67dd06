// Stand-in for the AdMob SDK (com.google.android.gms.ads): plain, shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty banner container. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
