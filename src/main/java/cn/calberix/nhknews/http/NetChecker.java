/*
 * Reports whether the device has a usable active network, through a ConnectivityManager looked up
 * once.
 */
package cn.calberix.nhknews.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.calberix.nhknews.global.AppContext;

public class NetChecker {
    /**
     * Read during class initialization, so AppContext.init must have run before this class is
     * first used.
     */
    private static Context context = AppContext.get();
    private static ConnectivityManager connectivityManager =
            (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);


    /**
     * @return 当前网络是否是可用的
     **/
    public static boolean isNetAvailable(){
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    public static int getNetworkType(){
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo.getType();
    }

}
