package org.cocos2d.FullFillFree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the game's SQLite database, at MyTable's version, and runs the table work that dataBase
 * asks for. The queries handed to the constructor run on every open.
 */
public class dbOperation {
	private static final String DATABASE_NAME = "fullfill.db";
	private final Context context;
	private final String[] queries;
	private SQLiteDatabase db;

	public dbOperation(Context context) {
		this(context, new String[0]);
	}

	public dbOperation(Context context, String[] queries) {
		this.context = context;
		this.queries = queries;
	}

	public void open() {
		// The database is created on the first open.
		db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
		// The version is overwritten on every open; no upgrade step runs here.
		db.setVersion(new MyTable().getDatabaseVersion());
		// These statements run on every open, so each must succeed on a database that already
		// holds them. A failing statement makes open throw.
		for (String query : queries) {
			db.execSQL(query);
		}
	}

	public void close() {
		// open must have been called first, because db stays null until then.
		db.close();
	}

	/** All rows of the table, in the order they were stored. */
	public Cursor getAllTableData(String table, String[] columns) {
		return db.query(table, columns, null, null, null, null, "rowid");
	}

	public long insertTableData(String table, ContentValues values) {
		return db.insert(table, null, values);
	}

	public long lastInsertedID(String table) {
		// The table name is put into the SQL text as it is given.
		return DatabaseUtils.longForQuery(db, "select max(rowid) from " + table, null);
	}

	public int updateTable(String table, ContentValues values, String where) {
		// A null where updates every row of the table.
		return db.update(table, values, where, null);
	}
}
