/*
 * Keeps remembered accounts in an SQLite table. open must be called before any query or write,
 * since db stays null until then; close shuts the helper and its database. The fetch methods
 * return cursors ordered by _id, already moved to their first row, and updatePassword and
 * insertAccount each write one row.
 */
package com.peltarex.android.region;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 记住的账户：表account(_id, accounts, pass, type)，type "1" 为用户编号，"0" 为登录账号。
 * 查询返回的游标已在第一行。
 */
public final class AccountDbHelper {
	private static final String TABLE = "account";
	private final SQLiteOpenHelper helper;
	private SQLiteDatabase db;

	public AccountDbHelper(Context context) {
		// Version 1 with an empty onUpgrade: raising the version would leave the existing table
		// unchanged.
		helper = new SQLiteOpenHelper(context, "accounts.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase database) {
				database.execSQL("CREATE TABLE " + TABLE
						+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, accounts TEXT, pass TEXT, type TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
			}
		};
	}

	public void open() {
		db = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	/**
	 * On an empty table moveToFirst returns false, and that result is ignored, so callers get a
	 * cursor with count 0 and must check the count before reading.
	 */
	public Cursor fetchAll(String[] columns) {
		Cursor cursor = db.query(TABLE, columns, null, null, null, null, "_id");
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * account supplies the argument for accounts=?, so it needs exactly one element; the match is
	 * exact.
	 */
	public Cursor fetchByAccount(String[] columns, String[] account) {
		Cursor cursor = db.query(TABLE, columns, "accounts=?", account, null, null, "_id");
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Updates the row whose _id equals id; an unknown id changes nothing.
	 */
	public void updatePassword(int id, String pass) {
		ContentValues values = new ContentValues();
		values.put("pass", pass);
		db.update(TABLE, values, "_id=?", new String[] { String.valueOf(id) });
	}

	/**
	 * There is no check for an existing account and no unique column, so inserting the same
	 * account twice gives two rows.
	 */
	public void insertAccount(String account, String pass, String type) {
		ContentValues values = new ContentValues();
		values.put("accounts", account);
		values.put("pass", pass);
		values.put("type", type);
		db.insert(TABLE, null, values);
	}
}
