// Stand-in for the system media store (authority "media"), which Robolectric does not have.
// Tests and the start command register it with Robolectric.setupContentProvider(MediaProvider::class.java, "media").
// It keeps audio and video rows in SQLite and their files under the external storage directory.
package com.android.providers.media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.MediaColumns
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Rows live in an in-memory database that ends with the provider, and no caller permission or
 * ownership is checked. The platform media store keeps rows on disk and enforces both.
 */
class MediaProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, media_type TEXT NOT NULL, _display_name TEXT, " +
                "mime_type TEXT, relative_path TEXT, _data TEXT, is_pending INTEGER DEFAULT 0, is_music INTEGER DEFAULT 0, " +
                "duration INTEGER DEFAULT 0, _size INTEGER DEFAULT 0, date_added INTEGER, date_modified INTEGER)"
        )
        // A device numbers new rows past those of all its other media, so ids start after 1000.
        db.execSQL("INSERT INTO sqlite_sequence (name, seq) VALUES (?, ?)", arrayOf("files", 1000))
        return true
    }

    /** "audio" or "video", from content://media/<volume>/<type>/media[/<id>]. */
    private fun type(uri: Uri): String = uri.pathSegments.getOrNull(1) ?: throw IllegalArgumentException("Unknown URI $uri")

    private fun where(uri: Uri, selection: String?): Pair<String, Array<String>> {
        // The volume segment is never matched, so every volume reads the same rows. The platform
        // media store keeps its internal and external volumes apart.
        var clause = "media_type = ?"
        var args = arrayOf(type(uri))
        if (uri.pathSegments.size > 3) {
            clause += " AND _id = ?"
            args += uri.lastPathSegment!!
        }
        if (!selection.isNullOrEmpty()) clause += " AND ($selection)"
        return clause to args
    }

    /**
     * Gives null for every URI, while the platform media store answers with a MIME type, such as a
     * directory type for a media list.
     */
    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val row = ContentValues(values ?: ContentValues())
        val type = type(uri)
        val mime = row.getAsString(MediaColumns.MIME_TYPE)
        var name = row.getAsString(MediaColumns.DISPLAY_NAME) ?: "media"
        val extension = mime?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) ?: it.substringAfter('/').removePrefix("x-").replace("mpeg", "mp3") }
        if (extension != null && !name.endsWith(".$extension")) name += ".$extension"
        val path = row.getAsString(MediaColumns.DATA) ?: run {
            val folder = row.getAsString(MediaColumns.RELATIVE_PATH) ?: if (type == "video") Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_MUSIC
            File(File(Environment.getExternalStorageDirectory(), folder), name).path
        }
        File(path).parentFile?.mkdirs()
        val now = System.currentTimeMillis() / 1000
        // Stores the type word from the path, such as audio or video, while the platform's
        // media_type column holds integer codes.
        row.put("media_type", type)
        row.put(MediaColumns.DISPLAY_NAME, File(path).name)
        row.put(MediaColumns.DATA, path)
        if (!row.containsKey(MediaColumns.DATE_ADDED)) row.put(MediaColumns.DATE_ADDED, now)
        if (!row.containsKey(MediaColumns.DATE_MODIFIED)) row.put(MediaColumns.DATE_MODIFIED, now)
        val id = db.insert("files", null, row)
        if (id == -1L) return null
        if (File(path).exists()) readFile(id, File(path))
        return ContentUris.withAppendedId(Uri.parse("content://media/${uri.pathSegments[0]}/$type/media"), id)
    }

    /** Pending rows are left out, as the media store does. */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val (clause, args) = where(uri, selection)
        return db.query("files", projection, "$clause AND is_pending = 0", args + (selectionArgs ?: emptyArray()), null, null, sortOrder)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        val (clause, args) = where(uri, selection)
        val allArgs = args + (selectionArgs ?: emptyArray())
        var count = 0
        db.query("files", arrayOf("_id", MediaColumns.DATA), clause, allArgs, null, null, null).use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                val row = ContentValues(values ?: ContentValues())
                var file = File(cursor.getString(1))
                // A new display name renames the file; without an extension it keeps the old one.
                row.getAsString(MediaColumns.DISPLAY_NAME)?.let { newName ->
                    val name = if (newName.contains('.')) newName else "$newName.${file.extension}"
                    val target = File(file.parentFile, name)
                    if (file.exists() && !file.renameTo(target)) return@use
                    file = target
                    row.put(MediaColumns.DISPLAY_NAME, name)
                    row.put(MediaColumns.DATA, target.path)
                }
                row.put(MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)
                count += db.update("files", row, "_id = ?", arrayOf(id.toString()))
                if (file.exists()) readFile(id, file)
            }
        }
        return count
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val (clause, args) = where(uri, selection)
        val allArgs = args + (selectionArgs ?: emptyArray())
        db.query("files", arrayOf(MediaColumns.DATA), clause, allArgs, null, null, null).use { cursor ->
            while (cursor.moveToNext()) File(cursor.getString(0)).delete()
        }
        return db.delete("files", clause, allArgs)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val (clause, args) = where(uri, null)
        val path = db.query("files", arrayOf(MediaColumns.DATA), clause, args, null, null, null).use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else throw java.io.FileNotFoundException(uri.toString())
        }
        val file = File(path)
        file.parentFile?.mkdirs()
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    /** Size, and the duration when the file's metadata gives one (read by Debian's ffprobe, as the media scanner would). */
    private fun readFile(id: Long, file: File) {
        val row = ContentValues()
        row.put(MediaColumns.SIZE, file.length())
        try {
            val probe = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path).start()
            val seconds = probe.inputStream.bufferedReader().readText().trim().toDoubleOrNull()
            if (probe.waitFor() == 0 && seconds != null) row.put(MediaColumns.DURATION, (seconds * 1000).toLong())
        } catch (e: java.io.IOException) {
            // No readable metadata: the duration stays as it was.
        }
        db.update("files", row, "_id = ?", arrayOf(id.toString()))
    }
}
