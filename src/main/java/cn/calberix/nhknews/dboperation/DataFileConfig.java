/*
 * Names of the private app files that hold downloaded JSON responses.
 */
package cn.calberix.nhknews.dboperation;

public class DataFileConfig {

    public final static String MAINPAGE_MAINNEWS = "mainpage_mainnews.json";
    public final static String MAINPAGE_KEYWORD = "mainpage_keyword.json";
    public final static String RADIO_INFO = "radio_info.json";
}
