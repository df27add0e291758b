package com.norrito.qqface;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Helpers shared by the tests: the options menu as the action bar shows it, waiting on work that
 * other threads hand to the main looper, images on disk, and a media store to register pictures in.
 */
public final class AppTestSupport {

	public static boolean clickMenu(Activity activity, int itemId) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		return activity.onOptionsItemSelected(menu.findItem(itemId));
	}

	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(10);
		}
	}

	public static File writePng(File file, int color, int size) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Installs the media store that ImageStore registers and removes pictures in. */
	public static void installMediaStore() {
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
	}

	public static int mediaEntries(String path) {
		Cursor c = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media.DATA + " = ?", new String[] { path }, null);
		try {
			return c.getCount();
		} finally {
			c.close();
		}
	}

	/** An in-memory table of images with the columns that ImageStore writes and queries. */
	public static class MediaProvider extends ContentProvider {
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, mime_type TEXT, datetaken INTEGER, bucket_display_name TEXT)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return db.query("images", projection, selection, args, null, null, sortOrder);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return ContentUris.withAppendedId(uri, db.insert("images", null, values));
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return db.delete("images", "_id = ?", new String[] { uri.getLastPathSegment() });
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return db.update("images", values, "_id = ?", new String[] { uri.getLastPathSegment() });
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}
	}
}
