/*
 * Sets up process-wide services once when the application starts. It stores the application
 * context, registers factories for the default pull-to-refresh header and footer, and adds a log
 * adapter. It also turns off the analytics SDK's automatic per-activity duration tracking, opens
 * the ObjectBox store into AppBoxStore, and starts the mobile ads SDK.
 */
package cn.calberix.nhknews.global;

import android.app.Application;

import cn.calberix.nhknews.R;
import cn.calberix.nhknews.obmodel.tag.MyObjectBox;

import com.google.android.gms.ads.MobileAds;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.umeng.analytics.MobclickAgent;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Android context
        AppContext.init(getApplicationContext());

        // SmartRefreshLayout default header and footer
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((context,layout)-> {
            layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
            return new MaterialHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater((context, layout) ->
                new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale));

        // Logger
        Logger.addLogAdapter(new AndroidLogAdapter());
        
        // UMeng
        MobclickAgent.openActivityDurationTrack(false);

        // ObjectBox
        AppBoxStore.boxStore = MyObjectBox.builder().androidContext(this).build();

        // Admob
        MobileAds.initialize(this, Constant.ADMOB_APP_ID);

    }
}
