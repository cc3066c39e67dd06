/*
 * Builds a banner ad view for the given activity and copies the container's layout parameters,
 * centered horizontally. It starts loading the ad and returns the view for the caller to add.
 */
package cn.calberix.nhknews.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

public class TecentAd {
    public static View getAdView(Activity activity, View container) {
        BannerView bv = new BannerView(activity, ADSize.BANNER, "YOUR_APP_ID", "YOUR_PLACEMENT_ID");
        bv.setRefresh(0);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(container.getLayoutParams());
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        bv.setLayoutParams(layoutParams);
        bv.loadAD();
        return bv;
    }
}
