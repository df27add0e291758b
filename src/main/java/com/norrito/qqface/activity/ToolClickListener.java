/*
 * Passes the clicked tool view's id to the activity as the brush to select.
 */
package com.norrito.qqface.activity;

import android.view.View;

	class ToolClickListener implements View.OnClickListener {
		final PaintActivity activity;

		ToolClickListener(PaintActivity a) {
			activity = a;
		}

		@Override
		public void onClick(View v) {
			activity.selectBrush(v.getId());
		}
	}
