/*
 * Loads images scaled down for display, saves bitmaps as PNG files in a DCIM/qqface folder on
 * external storage, and keeps the MediaStore image table in step with those files. Files are
 * matched to MediaStore rows by a LIKE search on the stored path. Registering and removal both
 * rely on that match to choose between update, insert and delete.
 */
package com.norrito.qqface.helper;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageStore {
    /**
     * Starts from the ratio of the shorter side to its requested size, then raises the factor
     * until the decoded pixel count is at most twice reqWidth*reqHeight. For example, 4000x3000
     * requested at 1000x1000 gives round(3000/1000)=3, and 12,000,000/9 ≈ 1,333,333 is under
     * 2,000,000, so 3 stays. Images already within both bounds get 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options opts, int reqWidth, int reqHeight) {
        int h = opts.outHeight;
        int w = opts.outWidth;
        int size = 1;
        if ((h > reqHeight) || (w > reqWidth)) {
            if (w > h)
                size = Math.round((float) h / reqHeight);
            else size = Math.round((float) w / reqWidth);

            float total = h * w;
            float max = reqWidth * reqHeight * 2;


            while (total / (size * size) > max) {
                size++;
            }
        }
        return size;
    }
    public static Bitmap decodeSampledBitmap(Context ctx, Uri uri, int reqWidth, int reqHeight) {
        // Opens the URI twice: first with inJustDecodeBounds to read only the size, then to decode
        // at the computed sample size. If the first stream can't be opened or read, the method
        // returns null. A decode IOException or OutOfMemoryError also leaves the result null.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try {
            InputStream in = ctx.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, opts);
            in.close();
        } catch (IOException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
        opts.inSampleSize = calculateInSampleSize(opts, reqWidth, reqHeight);
        opts.inPurgeable = true;
        opts.inInputShareable  = true;
        opts.inJustDecodeBounds = false;
        Bitmap result = null;
        try {
            InputStream in = ctx.getContentResolver().openInputStream(uri);
            try {
                result = BitmapFactory.decodeStream(in, null, opts);
            } finally {
                in.close();
            }
        } catch (IOException e) {

        } catch (OutOfMemoryError e) {

        }
        return result;
    }

	/**
	 * Returns the content URI of the first image row whose path contains filePath as a substring,
	 * ordered by bucket name. Gives null when nothing matches or the query returns no cursor, and
	 * the cursor is always closed.
	 */
	public static Uri findImageUri(ContentResolver resolver, String filePath) {
        StringBuilder proj = new StringBuilder();
        proj.append(MediaStore.Images.Media.DATA).append(" like ?");
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Images.Media._ID}, proj.toString(), new String[] {"%" + filePath + "%"}, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        if( cursor != null) {
            try {
                Uri result = null;
                if (cursor.moveToFirst()) {
                    int imageId = cursor.getInt(0);
                    result = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                }
                return result;
            }finally {
                cursor.close();
            }
        }
        return null;
    }

    public static File getAppPhotoDir() {
        File rootDir = Environment.getExternalStorageDirectory();
        if( rootDir != null) {
            return new File(rootDir, "DCIM/qqface");
        }
        return null;
    }
	
	/**
	 * Updates the existing row for filePath if one is found, otherwise inserts a new row with the
	 * current time as the date taken. Failures from the provider are ignored.
	 */
	public static void registerImage(ContentResolver resolver, String title, String filePath) {
        ContentValues values = new ContentValues(4);
        long now = System.currentTimeMillis();
        values.put(MediaStore.Images.Media.DATE_TAKEN, Long.valueOf(now));
        values.put(MediaStore.Images.ImageColumns.DATA, filePath);
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = findImageUri(resolver, filePath);
        try {
            if( uri != null)
                resolver.update(uri, values, null, null);
            else resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e){

        }
	}
	
	public static void deleteImage(Context context, String filePath) {
        // Deletes the file first and then its MediaStore row; the row is removed even if deleting
        // the file fails.
        File file = new File( filePath);
        file.delete();
		removeMediaEntry(context.getContentResolver(), filePath);
	}

    public static boolean saveBitmapToGallery(Context context, Bitmap image) {
        ContentResolver cr = context.getContentResolver();
        // The name is face_ plus a timestamp to the second, so two saves in the same second share
        // a file name and the second one overwrites the first.
        String title = "face_" + AppUtils.formatTimestamp();
        boolean created = true;
        File dir = getAppPhotoDir();
        // The returned flag tells whether the folder was there or made and the file written.
        if(!dir.exists() && !dir.mkdirs()) {
            created = false;
        }
        if( created) {
            StringBuilder builder = new StringBuilder();
            builder.append(dir.getAbsolutePath()).append(File.separator)
                    .append(title).append(".png");
            String filePath = builder.toString();
            created = writeBitmapToFile( image, filePath);
            if (created)
                registerImage(cr, title, filePath);
        }
        return created;
    }

    public static boolean writeBitmapToFile(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        try {
            if (!file.exists())
                file.createNewFile();

            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // The quality of 100 has no effect because PNG is lossless. If compress fails,
                // nothing is flushed and false is returned after the stream closes.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                    fileOutputStream.flush();
                    return true;
                }
            } finally {
                fileOutputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

	public static void removeMediaEntry(ContentResolver resolver, String filePath) {
        Uri uri = findImageUri(resolver, filePath);
        if( uri != null)
			resolver.delete(uri, null, null);
	}
}
