package com.norrito.qqface.activity;

import static com.norrito.qqface.AppTestSupport.clickMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norrito.qqface.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputTextActivityTest {

	/** Started as the drawing screen's text tool starts it. */
	private InputTextActivity start(String text) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputTextActivity.class).putExtra("text", text);
		return Robolectric.buildActivity(InputTextActivity.class, intent).setup().get();
	}

	private String field(Activity activity) {
		return ((EditText) activity.findViewById(R.id.activity_text_edit_text)).getText().toString();
	}

	@Test
	public void typedTextWithSymbolsReturnsWithDone() {
		InputTextActivity activity = start("abcdefghijklmnopqrstuvwxyz");
		assertEquals("abcdefghijklmnopqrst", field(activity));

		ViewGroup grid = (ViewGroup) activity.findViewById(R.id.activity_text_face_gridview);
		grid.getChildAt(0).performClick();
		grid.getChildAt(1).performClick();
		assertEquals("abcdefghijklmnopqrst\u2605\u2606", field(activity));

		assertTrue(clickMenu(activity, R.string.menu_input_done));
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("abcdefghijklmnopqrst\u2605\u2606", shadowOf(activity).getResultIntent().getStringExtra("text"));
	}

	@Test
	public void pasteReplacesTheFieldWithTheClipboard() {
		InputTextActivity activity = start("old");
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("", "  copied  "));
		activity.findViewById(R.id.activity_text_clipboard).performClick();
		assertEquals("copied", field(activity));

		clipboard.clearPrimaryClip();
		activity.findViewById(R.id.activity_text_clipboard).performClick();
		assertEquals("", field(activity));
	}

	@Test
	public void homeFinishes() {
		InputTextActivity activity = start(null);
		assertEquals("", field(activity));
		activity.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
		assertTrue(activity.isFinishing());
	}
}
