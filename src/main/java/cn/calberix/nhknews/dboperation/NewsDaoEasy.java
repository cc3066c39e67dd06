/*
 * Stores easy-news items in the easy table and reads them back one page at a time, newest date
 * first. Both methods reuse one database handle per instance and reopen it when it is null or
 * closed. Each insert call runs in one transaction, and rows whose id already exists are skipped.
 */
package cn.calberix.nhknews.dboperation;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import cn.calberix.nhknews.datamodel.easynews.EasyNews;
import cn.calberix.nhknews.global.Constant;

import java.util.ArrayList;
import java.util.List;

public class NewsDaoEasy {

    /**
     * The column order must match the indexes 0 to 7 read in parseEasyNewsFromDb.
     */
    private static final String[] COLUMNS = {"id","date ","title ","title_ruby ","image ","movie ","voice ","link"};
    private DBHelper mHelper = new DBHelper();
    private SQLiteDatabase db;

    public NewsDaoEasy(Context context) {
    }

    public synchronized void insert(List<EasyNews> list){
        if (db == null || !db.isOpen()){
            db =  mHelper.getWritableDatabase() ;
        }
        db.beginTransaction();
        // This prefix is exactly 32 characters long, and the loop keeps it each time it clears the
        // buffer.
        StringBuffer sql = new StringBuffer("insert into " + DBConfig.TABLE_EASY + " values( ' ");
        // Any other SQL error ends the transaction unfinished, so nothing of it is kept.
        try {
            for (EasyNews easyNews: list) {
                // The end index may be past the current length, because StringBuffer stops at the
                // real end.
                sql.delete(32,sql.capacity());//清除内容从32到结尾
                sql.append(escape(easyNews.getNewsId())).append("', '");
                sql.append(escape(easyNews.getNewsDate())).append("', '");
                sql.append(escape(easyNews.getNewsTitle())).append("', '");
                sql.append(escape(easyNews.getNewsTitleWithRuby())).append("', '");
                sql.append(escape(easyNews.getNewsImage())).append("', '");
                sql.append(escape(easyNews.getNewsMovie())).append("', '");
                sql.append(escape(easyNews.getNewsVoice())).append("', '");
                sql.append(escape(easyNews.getNewsWebUrl())).append("') ");
                // A constraint failure, such as a repeated id, skips only that row and the loop
                // carries on.
                try {
                    db.execSQL(sql.toString());
                }catch (SQLiteConstraintException e){
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    // 单引号加倍，使值留在SQL字符串字面量内
    private static String escape(Object value) {
        // String.valueOf turns a null field into the text null. For example, it's is written as
        // it''s.
        return String.valueOf(value).replace("'", "''");
    }

    public List<EasyNews> getMoreEasyNews(int page){
        List<EasyNews> list = new ArrayList<>();

        if (db == null || !db.isOpen()){
            db = mHelper.getReadableDatabase();
        }

        // The limit string is "offset, count". If LIMIT were 20, page 3 would give "40, 20", so
        // page numbers start at 1.
        Cursor mCursor = db.query(DBConfig.TABLE_EASY, COLUMNS, null, null, null, null, "date desc",
                (page - 1) * Constant.LIMIT + ", " + Constant.LIMIT);
        if (mCursor.getCount() > 0){
            while (mCursor.moveToNext()){
                list.add(parseEasyNewsFromDb(mCursor));
            }
        }
        mCursor.close();
        return list;
    }

    private EasyNews parseEasyNewsFromDb(Cursor cursor){
        EasyNews easyNews = new EasyNews();
        easyNews.setNewsId(cursor.getString(0));
        easyNews.setNewsDate(cursor.getString(1));
        easyNews.setNewsTitle(cursor.getString(2));
        easyNews.setNewsTitleWithRuby(cursor.getString(3));
        easyNews.setNewsImage(cursor.getString(4));
        easyNews.setNewsMovie(cursor.getString(5));
        easyNews.setNewsVoice(cursor.getString(6));
        easyNews.setNewsWebUrl(cursor.getString(7));

        return easyNews;
    }
}
