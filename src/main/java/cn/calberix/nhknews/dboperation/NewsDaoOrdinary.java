package cn.calberix.nhknews.dboperation;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import cn.calberix.nhknews.datamodel.News;
import cn.calberix.nhknews.global.Constant;
import cn.calberix.nhknews.util.transformer.SimplifyJpDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores and pages ordinary news; the helper and the writable connection are static and are shared
 * by every instance.
 */
public class NewsDaoOrdinary {

    private static DBHelper sDBHelper;
    private static SQLiteDatabase writeDb;
    private static String[] NEWS_COLUMNS = {"id", "title", "date", "cate", "link", "img",
            "icon", "menu_video"};

    public NewsDaoOrdinary() {
        // Each new instance replaces the shared static helper.
        sDBHelper = new DBHelper();
    }

    /**
     * insert到数据的语法是 insert into table(column1,column2) values(value1,value2)
     * 所以现在需要先读取到DB中，然后一个个insert
     * static: the connection is shared by every instance, so the lock must be shared as well.
     */

    public static synchronized void insert(List<News> list) {

        if (writeDb == null || !writeDb.isOpen()) {
            writeDb = sDBHelper.getWritableDatabase();
        }
        writeDb.beginTransaction();
        StringBuffer sql = new StringBuffer();

        // All rows go in one transaction; rows with an id already stored are skipped silently.
        try {
            for (News news : list) {
                sql.delete(0,sql.capacity());   //清空StringBuffer
                sql.append("insert into ").append(DBConfig.TABLE_ORDINARY).append(" values(");
                // The id must be numeric, or parseInt throws and the transaction is rolled back.
                sql.append(Integer.parseInt(news.getId())).append(", '");
                sql.append(escape(news.getTitle())).append("', '");
                // This overwrites the pub date on the caller's News object as well.
                news.setPubDate(SimplifyJpDate.simplify(news.getPubDate()));
                sql.append(escape(news.getPubDate())).append("', '");
                sql.append(escape(news.getCateGroup())).append("', '");
                sql.append(escape(news.getLink())).append("', '");
                sql.append(escape(news.getImgPath())).append("', '");
                sql.append(escape(news.getIconPath())).append("', '");
                sql.append(escape(news.getVideoPath())).append("')");
                try {
                    writeDb.execSQL(sql.toString()); //单次insert
                } catch (SQLiteConstraintException e) {
                }
            }
            writeDb.setTransactionSuccessful();
        } finally {
            writeDb.endTransaction();
        }
    }

    // 单引号加倍，使值留在SQL字符串字面量内
    // A missing value is stored empty, which the readers take as none.
    private static String escape(Object value) {
        return value == null ? "" : String.valueOf(value).replace("'", "''");
    }

    /**
     * cate是いくつかのCATEGORYで形成されている  JsonのArrayではない，　单数CATEGORYも含まれる
     * 所には　searchの時　完全に一致しなくても，似たようなCATEGORYのニュースを検索できる
     * 例えば　国内には　CAT01を含まれるんですから
     */
    public static synchronized List<News> query(int pos, int page) {

        List<News> newsList = new ArrayList<News>();
        writeDb = sDBHelper.getReadableDatabase();
        Cursor newsCursor = writeDb.query(DBConfig.TABLE_ORDINARY, NEWS_COLUMNS,
                "cate like '%" + Constant.POS2INDEX[pos] + "%'", null, null, null,
                "date desc", (page - 1) * Constant.LIMIT + ", " + Constant.LIMIT);
        if (newsCursor.getCount() > 0) {
            while (newsCursor.moveToNext()) {
                newsList.add(parseNewsItem(newsCursor));
            }
        }
        newsCursor.close();
        // This closes the shared connection, so the next insert reopens it through the open check;
        // it shares insert's lock, so no insert is using it then.
        writeDb.close();
        return newsList;
    }

    /**
     * 读取单体news记录，生成为News Object
     */
    private static News parseNewsItem(Cursor cursor) {
        News news = new News();
        news.setId(String.valueOf(cursor.getInt(0)));
        news.setTitle(cursor.getString(1));
        news.setPubDate(cursor.getString(2));
        news.setCate(cursor.getString(3));
        news.setLink(cursor.getString(4));
        news.setImgPath(cursor.getString(5));
        news.setIconPath(cursor.getString(6));
        news.setVideoPath(cursor.getString(7));

        return news;
    }
}
