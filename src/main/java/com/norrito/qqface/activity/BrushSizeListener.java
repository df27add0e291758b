/*
 * Forwards seek bar movement to the paint activity as the new brush size. Only progress changes
 * act on it; the start and stop of touch tracking do nothing.
 */
package com.norrito.qqface.activity;

import android.widget.SeekBar;

	class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
		final PaintActivity activity;

		BrushSizeListener(PaintActivity a) {
			activity = a;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			activity.setBrushSize(progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}
