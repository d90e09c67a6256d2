/*
 * Stores favorite posts in a SQLite table of id, title, labels, content and published text, keyed
 * by an integer _id. saveFavorite writes a row, removeFavorite deletes rows by post id, and
 * getFavorites and findFavorites read rows back into Post objects, turning the labels text back
 * into a list through readLabels. Each of these methods opens the helper's writable database and
 * closes it before returning. onCreate and onUpgrade only touch the table when schemaMode is 0,
 * which only the one-argument constructor sets.
 */
package com.app.zonadeportivaco.database.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.zonadeportivaco.models.Post;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FavoriteDatabase extends SQLiteOpenHelper {
    // 0 manages the favorite table; any other value leaves the schema untouched
    public final int schemaMode;

    /**
     * Accepts any file name and version but sets schemaMode 1, so onCreate and onUpgrade leave
     * that file's schema as it is and the favorite table is not created here.
     */
    public FavoriteDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.schemaMode = 1;
    }

    /**
     * Opens favorite.db at version 1 with schemaMode 0, the only mode in which onCreate builds the
     * table.
     */
    public FavoriteDatabase (Context context) {
        super(context, "favorite.db", null, 1);
        this.schemaMode = 0;
    }

    private final void createNothing(SQLiteDatabase database) {}

    private final void upgradeNothing(SQLiteDatabase database, int oldVersion, int newVersion) {}

    public void saveFavorite(Post post) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", post.id);
        values.put("title", post.title);

        // The list is stored as its text form, e.g. a list holding Futbol becomes [Futbol], which
        // readLabels later parses back.
        values.put("labels", String.valueOf(post.labels));

        values.put("content", post.content);
        values.put("published", post.published);
        // insert does not look for an existing row with the same post id, so saving one post twice
        // stores two rows.
        database.insert("favorite", null, values);
        // The connection is closed after each write, so every call opens it again.
        database.close();
    }

    public void removeFavorite(Post post) {
        SQLiteDatabase database = this.getWritableDatabase();
        // Deletes every row whose id matches, including repeats from saving the same post more
        // than once.
        database.delete("favorite", "id = ?", new String[]{String.valueOf(post.id)});
        database.close();
    }

    public ArrayList getFavorites() {
        ArrayList favorites = new ArrayList();
        // Sorting by _id descending lists the latest inserted rows first, since an INTEGER PRIMARY
        // KEY gets a larger value for each new row.
        String query = "SELECT  * FROM favorite ORDER BY _id DESC";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        // moveToFirst is false when no row exists, so the method returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                Post post = new Post();
                // Columns are read by position in CREATE TABLE order: 0 _id, 1 id, 2 title, 3
                // labels, 4 content, 5 published.
                post.set_id(Integer.parseInt(cursor.getString(0)));
                post.setId(cursor.getString(1));
                post.setTitle(cursor.getString(2));
                // The stored text, e.g. [Futbol, Tenis], is split back into the label list.
                List labels = readLabels(cursor.getString(3));
                post.setLabels(labels);
                post.setContent(cursor.getString(4));
                post.setPublished(cursor.getString(5));
                favorites.add(post);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();

        return favorites;
    }

    /**
     * Reads back the labels saveFavorite stored as the list's text: "[Futbol, Tenis]" gives
     * Futbol and Tenis, and "[]" an empty list. Blogger labels hold no commas, so ", " only
     * separates them.
     */
    private static List<String> readLabels(String text) {
        // The text needs at least two characters; a shorter string makes substring throw.
        String joined = text.substring(1, text.length() - 1);
        return joined.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(joined.split(", ")));
    }

    /**
     * Returns every row whose post id equals the given id, built the same way as getFavorites; the
     * list is empty when none match.
     */
    public ArrayList findFavorites (String id) {
        ArrayList favorites = new ArrayList();
        String query = "SELECT  * FROM favorite WHERE id=?";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});
        if (cursor.moveToFirst()) {
            do {
                Post post = new Post();
                post.set_id(Integer.parseInt(cursor.getString(0)));
                post.setId(cursor.getString(1));
                post.setTitle(cursor.getString(2));
                List labels = readLabels(cursor.getString(3));
                post.setLabels(labels);
                post.setContent(cursor.getString(4));
                post.setPublished(cursor.getString(5));
                favorites.add(post);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();

        return favorites;
    }

    public final void onCreate(SQLiteDatabase db) {
        switch(this.schemaMode) {
            case 0:
                // Runs only when the database file is first created; the case then falls through
                // to the empty cases, which change nothing.
                String createTable = "CREATE TABLE favorite" + "(_id INTEGER PRIMARY KEY," + "id TEXT,title TEXT,labels TEXT,content TEXT," + "published TEXT)";
                db.execSQL(createTable);
            case 1:
            default:
        }
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch(this.schemaMode) {
            case 0:
                String dropTableSql = "DROP TABLE IF EXISTS favorite";
                // Any version change drops the table and recreates it empty, so favorites saved
                // before it are lost.
                db.execSQL(dropTableSql);
                String createTableSql = "CREATE TABLE favorite" + "(_id INTEGER PRIMARY KEY," + "id TEXT,title TEXT,labels TEXT,content TEXT," + "published TEXT)";
                db.execSQL(createTableSql);
            case 1:
            default:
        }
    }

}
