/*
 * Keeps one global Context supplied by init; get returns null until init has run.
 */
package cn.calberix.nhknews.global;

import android.content.Context;

/**
 * 通过此类管理App的全局Context
 * */

public class AppContext {
    private static Context globalContext;

    public static void init(Context context){
        set(context);
    }

    public static Context get() {
        return globalContext;
    }

    private static void set(Context context){
        globalContext = context;
    }
}
