/*
 * Takes a color chosen in the picker dialog, stores it in the first palette slot, selects the
 * two-color button, and tints that button's image to match.
 */
package com.norrito.qqface.activity;

import android.graphics.PorterDuff;
import android.widget.ImageView;

import com.norrito.qqface.R;
import com.norrito.qqface.dialog.OnColorSelectedListener;

	class ColorPickListener implements OnColorSelectedListener {
		final PaintActivity activity;

		ColorPickListener(PaintActivity a) {
			activity = a;
		}

		@Override
		public void onColorSelected(int color) {
			PaintActivity.paletteColors[0] = color;
			activity.selectColor(R.id.twocolor);
			ImageView tc = (ImageView) activity.findViewById(R.id.twocolor);
			// SRC mode paints the drawable entirely in the chosen color, replacing its own pixels.
			tc.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC);
		}
	}
