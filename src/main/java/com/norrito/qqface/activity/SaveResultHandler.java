/*
 * Handles the save task's message on the handler's thread. For code 1 it dismisses the wait
 * dialog. It then either shows a success toast and opens the face list, or shows a failure toast.
 */
package com.norrito.qqface.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norrito.qqface.R;

	class SaveResultHandler extends Handler {
		final PaintActivity activity;

		SaveResultHandler(PaintActivity a) {
			activity = a;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The dialog closes before the bundle is checked, so it is dismissed even when no
				// data arrives and no toast appears.
				activity.waitDialog.dismiss();
				Bundle data = msg.getData();
				if (data != null) {
					if (data.getBoolean("result")) {
						Toast.makeText(
								activity.activity,
								activity.activity.getString(R.string.save_success),
								Toast.LENGTH_SHORT).show();
						activity.startActivity(new Intent(activity,
								FaceListActivity.class));
					} else {
						Toast.makeText(
								activity.activity,
								activity.activity.getString(R.string.save_failed),
								Toast.LENGTH_SHORT).show();
					}
				}
				break;

			// Any other message code is ignored.
			default:
				break;
			}
		}
	}
