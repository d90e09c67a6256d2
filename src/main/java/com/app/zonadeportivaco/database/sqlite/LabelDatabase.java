/*
 * Keeps a list of label terms, each with an optional image, in label.db without repeating a term.
 * The constructor opens one writable connection and keeps it in the database field, which
 * saveLabel, addPosts and getLabels use without closing it. saveLabel trims a term, rewrites it
 * with an upper-case first letter and lower-case rest, and inserts it only when no
 * case-insensitive match exists; getLabels returns all rows sorted by term. Moving from an older
 * version to version 2 drops and recreates the table.
 */
package com.app.zonadeportivaco.database.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.zonadeportivaco.models.Category;
import com.app.zonadeportivaco.models.Post;

import java.util.ArrayList;
import java.util.List;

public final class LabelDatabase extends SQLiteOpenHelper {

    public SQLiteDatabase database;

    public LabelDatabase(Context context) {
        super(context, "label.db", null, 2);
        // Opening here runs onCreate or onUpgrade during construction, so the label table exists
        // before any method uses the field.
        this.database = this.getWritableDatabase();
    }

    /**
     * Takes the helper's writable connection again after the label table was dropped and
     * recreated on it.
     */
    public final void reopenDatabase() {
        this.database = this.getWritableDatabase();
    }

    public final void saveLabel(Category category) {
        String term = category.term;
        if (term != null) {
            // Null, empty and whitespace-only terms return without touching the table.
            if (term.trim().isEmpty()) {
                return;
            }

            String normalized = category.term.trim();
            if (!normalized.isEmpty()) {
                // e.g. "  fUTBOL " becomes "Futbol"; only the first character is raised, so "real
                // madrid" becomes "Real madrid".
                String fixedCase = normalized.substring(0, 1).toUpperCase() + normalized.substring(1).toLowerCase();
                String[] selectionArgs = new String[]{fixedCase};

                // COLLATE NOCASE makes "futbol" match a stored "Futbol"; SQLite's NOCASE folds
                // only ASCII letters, so accented letters still compare by case.
                Cursor cursor = this.database.rawQuery("SELECT 1 FROM label WHERE term = ? COLLATE NOCASE", selectionArgs);
                boolean exists = cursor.getCount() > 0;
                cursor.close();

                if (!exists) {
                    // The caller's Category gets the normalized term only when a new row is
                    // inserted.
                    category.term = fixedCase;

                    ContentValues values = new ContentValues();
                    values.put("term", category.term);
                    values.put("image", category.image);

                    this.database.insert("label", null, values);
                }
            }
        }
    }

    /**
     * Saves every label of the given posts through saveLabel, which skips blanks and duplicates.
     */
    public final void addPosts(List<Post> posts) {
        for (Post post : posts) {
            if (post.labels == null) {
                continue;
            }
            for (String label : post.labels) {
                Category category = new Category();
                category.term = label;
                saveLabel(category);
            }
        }
    }

    public final ArrayList getLabels() {
        // Reads through the long-lived connection and leaves it open for later calls; a missing
        // table on this connection makes the query throw.
        Cursor cursor = this.database.rawQuery("SELECT * FROM label ORDER BY term ASC", null);
        ArrayList labels = new ArrayList();
        if (cursor.moveToFirst()) {
            do {
                Category category = new Category();
                // Columns are looked up by name, so the id column is not read.
                category.term = cursor.getString(cursor.getColumnIndex("term"));
                category.image = cursor.getString(cursor.getColumnIndex("image"));
                labels.add(category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return labels;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        String createTableSql = "CREATE TABLE label(id INTEGER PRIMARY KEY AUTOINCREMENT,term TEXT,image TEXT)";
        database.execSQL(createTableSql);
    }

    @Override
    public final void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        // Write-ahead logging is switched off each time a connection opens.
        database.disableWriteAheadLogging();
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        String createTableSql = "CREATE TABLE label(id INTEGER PRIMARY KEY AUTOINCREMENT,term TEXT,image TEXT)";
        // Stored labels are discarded on upgrade and come back only through later saveLabel calls.
        database.execSQL("DROP TABLE IF EXISTS label");
        database.execSQL(createTableSql);
    }

}
