/*
 * Opens the app's SQLite database through Android's open-helper. On first use it creates both news
 * tables. When the version changes, it drops both tables and creates them again, so any stored
 * rows are lost.
 */
package cn.calberix.nhknews.dboperation;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.calberix.nhknews.global.AppContext;

public class DBHelper extends SQLiteOpenHelper {
     /**
      * Raising this value makes the open-helper call onUpgrade, which throws away all stored news.
      */
     private static final int DBVERSION = 1;
	    public DBHelper() {
	        super(AppContext.get(), DBConfig.DBNAME, null, DBVERSION);
	    }

	    @Override
	    public void onCreate(SQLiteDatabase db) {
	        StringBuilder sql = new StringBuilder();
	        sql.append("create table if not exists ");
	        sql.append(DBConfig.TABLE_ORDINARY);
	        sql.append("(id integer primary key, title varchar, date varchar, cate varchar, link varchar, img varchar, icon varchar, menu_video varchar)");
	        db.execSQL(sql.toString());

	        sql.delete(0, sql.length());
	        sql.append("create table if not exists ");
	        sql.append(DBConfig.TABLE_EASY);
	        // Easy-news ids are text keys, unlike the integer ids of the ordinary table.
	        sql.append("(id varchar primary key, date varchar, title varchar, title_ruby varchar, image varchar, movie varchar, voice varchar, link varchar)");
	        db.execSQL(sql.toString());
	    }

	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	        StringBuilder sql = new StringBuilder();
	        sql.append("DROP TABLE IF EXISTS ");
	        sql.append(DBConfig.TABLE_ORDINARY);
	        db.execSQL(sql.toString());

	        sql.delete(0, sql.length());
	        sql.append("DROP TABLE IF EXISTS ");
	        sql.append(DBConfig.TABLE_EASY);
	        db.execSQL(sql.toString());

	        // Creates both tables again, empty, after they are dropped.
	        onCreate(db);
	    }

}
