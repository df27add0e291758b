/*
 * Builds and saves the finished image, then reports back. It takes the paint surface's bitmap,
 * draws each sticker onto it in list order, and saves the result to the gallery. It then always
 * posts a message with what set to 1 and a boolean "result" to the activity's handler.
 */
package com.norrito.qqface.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import com.norrito.qqface.helper.ImageStore;
import com.norrito.qqface.widget.TouchImageView;

	class SaveImageTask implements Runnable {
		final PaintActivity activity;

		SaveImageTask(PaintActivity a) {
			activity = a;
		}

		@Override
		public void run() {
			boolean result = false;
			Bitmap bitmap = activity.paintSurface.getBitmap();
			// A null bitmap skips drawing and saving, so the message still goes out with result
			// false.
			if (bitmap != null) {
				for (int i = 0; i < activity.stickers.size(); i++) {
					((TouchImageView) activity.stickers.get(i)).saveTo(bitmap);
				}
				result = ImageStore.saveBitmapToGallery(activity.activity,
						bitmap);
			}
			Bundle data = new Bundle();
			data.putBoolean("result", result);
			Message msg = new Message();
			msg.what = 1;
			msg.setData(data);
			activity.handler.sendMessage(msg);
		}
	}
