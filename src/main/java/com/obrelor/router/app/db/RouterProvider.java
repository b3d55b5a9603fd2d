/*
 * Keeps known routers in one SQLite table behind a ContentProvider. onCreate only builds the
 * helper, which opens the database on the first query or write. No method inspects the uri: each
 * works on the whole table and passes selection and arguments straight to SQLite.
 */
package com.obrelor.router.app.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The routers the app keeps on the phone, with the password it logs in to each with and its
 * product, in a SQLite table (RouterContract). Selections come with their values as arguments.
 */
public class RouterProvider extends ContentProvider {

	public static final Uri CONTENT_URI = RouterContract.CONTENT_URI;

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "routers.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// The schema does not keep router_id unique, so one row per router holds only
				// while callers update an existing row instead of inserting again.
				db.execSQL("CREATE TABLE " + RouterContract.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ RouterContract.ROUTER_ID + " TEXT, " + RouterContract.ENCRYPTED_PASSWORD + " TEXT, "
						+ RouterContract.ROUTER_PRODUCT + " TEXT)");
			}

			// While the version passed above stays 1, SQLite never calls this.
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return helper.getReadableDatabase().query(RouterContract.TABLE, projection, selection, selectionArgs,
				null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = helper.getWritableDatabase().insert(RouterContract.TABLE, null, values);
		return id < 0 ? null : Uri.withAppendedPath(CONTENT_URI, String.valueOf(id));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(RouterContract.TABLE, values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete(RouterContract.TABLE, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		// The type is always the directory form because the uri is never parsed.
		return "vnd.android.cursor.dir/vnd." + RouterContract.AUTHORITY;
	}
}
