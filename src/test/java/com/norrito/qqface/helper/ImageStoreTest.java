/*
 * Checks ImageStore's sample-size arithmetic on hand-set image bounds, and checks that
 * decodeSampledBitmap closes each stream it opens from a content uri.
 */
package com.norrito.qqface.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageStoreTest {
	private int sampleSize(int width, int height, int reqWidth, int reqHeight) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Only the bounds are set, as a bounds-only decode would leave them.
		opts.outWidth = width;
		opts.outHeight = height;
		return ImageStore.calculateInSampleSize(opts, reqWidth, reqHeight);
	}

	@Test
	public void sampleSizeKeepsAtMostTwiceTheRequestedPixels() {
		assertEquals(5, sampleSize(4000, 3000, 800, 600));
		// 4000x1000 is 4,000,000 pixels against a cap of 2x100x100 = 20,000. Size 14 leaves about
		// 20,408 pixels, over the cap, while 15 leaves about 17,778.
		assertEquals(15, sampleSize(4000, 1000, 100, 100));
		// An image smaller than the request is not scaled, which gives 1.
		assertEquals(1, sampleSize(60, 60, 320, 400));
	}

	@Test
	public void decodingClosesEveryStreamItOpens() {
		Application app = RuntimeEnvironment.getApplication();
		Uri uri = Uri.parse("content://faces/1");
		// One-element arrays serve as counters that the lambda can change.
		int[] opened = { 0 };
		int[] closed = { 0 };
		shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
			opened[0]++;
			return new ByteArrayInputStream(new byte[] { 1, 2, 3 }) {
				@Override
				public void close() {
					closed[0]++;
				}
			};
		});
		ImageStore.decodeSampledBitmap(app, uri, 10, 10);
		assertEquals(2, opened[0]);
		assertEquals(2, closed[0]);
	}
}
