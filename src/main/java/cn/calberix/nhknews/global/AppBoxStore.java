/*
 * Holds the one ObjectBox store built in App.onCreate; null before that.
 */
package cn.calberix.nhknews.global;

import io.objectbox.BoxStore;

public class AppBoxStore {
    public static BoxStore boxStore;
}
