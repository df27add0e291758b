package com.norrito.qqface.helper;

import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageStoreTest {
	private int sampleSize(int width, int height, int reqWidth, int reqHeight) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.outWidth = width;
		opts.outHeight = height;
		return ImageStore.calculateInSampleSize(opts, reqWidth, reqHeight);
	}

	@Test
	public void sampleSizeKeepsAtMostTwiceTheRequestedPixels() {
		assertEquals(5, sampleSize(4000, 3000, 800, 600));
		assertEquals(15, sampleSize(4000, 1000, 100, 100));
		assertEquals(1, sampleSize(60, 60, 320, 400));
	}
}
