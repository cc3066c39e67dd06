/*
 * Shared compile-time constants: ad platform identifiers, fragment tags, the runtime permission
 * list, the startup task count and default navigation positions.
 */
package cn.calberix.nhknews.global;

import cn.calberix.nhknews.R;

public class Constant {
    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String ADMOB_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";

    // BEGIN: 腾讯优量汇广告平台相关常量
    public static final String GDT_APP_ID = "YOUR_GDT_APP_ID";
    public static final String GDT_AD_ID_BANNER = "YOUR_GDT_BANNER_AD_ID";
    public static final String GDT_AD_IN_SPLASH="YOUR_GDT_SPLASH_AD_ID";
    // END: 腾讯优量汇广告平台相关常量

    // BEGIN: 有米广告平台相关常量
    public static final String YOUMI_APP_ID = "YOUR_YOUMI_APP_ID";
    public static final String YOUMI_APP_SECRET = "YOUR_YOUMI_APP_SECRET";
    // END: 有米广告平台相关常量

    public static final String FRAGMENT_MAIN = "main_fragment";
    public static final String FRAGMENT_NEWS = "news_fragment";
    public static final String FRAGMENT_EASY_NEWS = "easy_news_fragment";
    public static final String FRAGMENT_RADIO_PAGE = "radio_news";


    public static final String[] REQUEST_PERMISSIONS = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Must equal the number of Callback.increase calls that one full startup load makes, or the
     * completion task runs early or never runs; see InitializeNetData.Callback.
     */
    public static final int INIT_TASK_NUMBER = 13;  // Number of tasks to be done when initializing data
    public static final int LIMIT = 10;

    /**定义全局日志开关*/
    public static final boolean LOG_SWITCHER = true;

    /**
     * Holds each number from 1 to 9 exactly once and equals its position plus one everywhere
     * except positions 1 and 7, which hold 8 and 2.
     */
    public static final int[] POS2INDEX =  {1, 8, 3, 4, 5, 6, 7, 2, 9};
    public static final int DEFAULT_ITEM = R.id.easypage_newsview;
    public static final int DEFAULT_TAB_POSITION = 0;
    public static final int DEFAULT_ITEM_INDEX = 2;
}
