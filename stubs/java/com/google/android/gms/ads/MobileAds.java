// Stand-in for the AdMob SDK (com.google.android.gms.ads): plain, shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static String sAppId;

    /** Records the app id; no ad service is contacted. */
    public static void initialize(Context context, String applicationCode) {
        sAppId = applicationCode;
    }
}
