/*
 * Decodes a drawable resource downsampled toward a target pixel count. A bounds-only pass reads
 * the image size, then a second decode uses a sample size taken from the ratio of the two pixel
 * counts.
 */
package com.norrito.qqface.paint;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

class BitmapSampler {
	public static Bitmap decodeSampledBitmap(Resources res, int id, int size) {
		return decodeSampledBitmap(res, id, new Point(size, size));
	}

	public static Bitmap decodeSampledBitmap(Resources res, int id, Point targetSize) {
		final int targetCount = targetSize.x * targetSize.y;

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, id, options);

		final int photoCount = options.outWidth * options.outHeight;

		// Decode bitmap with inSampleSize set
		double sampleSize = 1;
		if (photoCount > targetCount) {
			// The integer division happens before the square root. A 1000x800 image against a
			// 100x100 target gives 800000/10000 = 80, whose square root 8.94 is cast to an
			// inSampleSize of 8.
			sampleSize = Math.sqrt(photoCount / targetCount);
		}
		sampleSize = Math.max(sampleSize, 1);
		options.inJustDecodeBounds = false;
		options.inSampleSize = (int) sampleSize;
		return BitmapFactory.decodeResource(res, id, options);
	}
}
