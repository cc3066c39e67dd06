/*
 * Names of the SQLite database and the two tables that store news.
 */
package cn.calberix.nhknews.dboperation;

public class DBConfig {
    public static final String DBNAME = "DATA";

    public static final String TABLE_ORDINARY = "menu_news";

    public static final String TABLE_EASY = "easy_news";
}
