// Stand-in for the Tencent ad SDK (com.qq.e.ads.banner): plain, shows no ad.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

/** An empty banner container; loading asks no ad service. */
public class BannerView extends FrameLayout {
    private int mRefreshSeconds;

    public BannerView(Activity activity, ADSize size, String appId, String placementId) {
        super(activity);
    }

    public void setRefresh(int seconds) {
        mRefreshSeconds = seconds;
    }

    public void loadAD() {
    }
}
