/*
 * Clears the whole paint surface when the confirmation dialog reports a click, whichever button
 * index arrives in which.
 */
package com.norrito.qqface.activity;

import android.content.DialogInterface;

	class ClearConfirmListener implements DialogInterface.OnClickListener {
		final PaintActivity activity;

		ClearConfirmListener(PaintActivity a) {
			activity = a;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.paintSurface.clearAll();
		}
	}
