/*
 * Routes palette button clicks. The two-color button opens the color picker, and any other button
 * passes its own view id on as the color to select.
 */
package com.norrito.qqface.activity;

import android.view.View;

import com.norrito.qqface.R;

	class ButtonClickListener implements View.OnClickListener {
		final PaintActivity activity;

		ButtonClickListener(PaintActivity a) {
			activity = a;
		}

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.twocolor) {
				activity.colorPicker.show();
			} else
				activity.selectColor(v.getId());
		}
	}
