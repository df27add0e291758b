package com.norrito.qqface.activity;

import static com.norrito.qqface.AppTestSupport.clickMenu;
import static com.norrito.qqface.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.norrito.qqface.AppTestSupport;
import com.norrito.qqface.R;
import com.norrito.qqface.helper.AppPrefs;
import com.norrito.qqface.helper.ImageStore;
import com.norrito.qqface.widget.TouchImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintActivityTest {
	private PaintActivity activity;

	@Before
	public void start() {
		AppTestSupport.installMediaStore();
		activity = Robolectric.buildActivity(PaintActivity.class).setup().get();
	}

	private void touch(View view, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/** A finger stroke on the board; the draw that follows on a device commits it to the layer. */
	private void stroke(float x0, float y0, float x1, float y1) {
		touch(activity.paintSurface, MotionEvent.ACTION_DOWN, x0, y0);
		for (int i = 1; i <= 10; i++) {
			touch(activity.paintSurface, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
		}
		touch(activity.paintSurface, MotionEvent.ACTION_UP, x1, y1);
		activity.paintSurface.getBitmap();
	}

	private Bitmap save() throws Exception {
		File dir = ImageStore.getAppPhotoDir();
		File[] old = dir.listFiles();
		for (int i = 0; old != null && i < old.length; i++) {
			old[i].delete();
		}
		clickSave();
		File[] files = dir.listFiles();
		assertEquals(1, files.length);
		try (FileInputStream in = new FileInputStream(files[0])) {
			return BitmapFactory.decodeStream(in);
		}
	}

	/** Save from the menu, then wait for the result's toast. */
	private void clickSave() throws InterruptedException {
		int toasts = ShadowToast.shownToastCount();
		clickMenu(activity, R.string.menu_save);
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private TouchImageView addSticker(int color) throws Exception {
		clickMenu(activity, R.string.menu_picture);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		File png = AppTestSupport.writePng(new File(activity.getCacheDir(), color + ".png"), color, 60);
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		shadowOf(Looper.getMainLooper()).idle();
		return activity.stickers.get(activity.stickers.size() - 1);
	}

	private int renderedPixel(View view, int x, int y) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	private void click(int viewId) {
		activity.findViewById(viewId).performClick();
	}

	@Test
	public void strokeIsSavedInTheSelectedColourAndSizeAndOpensTheFaces() throws Exception {
		click(R.id.rect_6);
		((SeekBar) activity.findViewById(R.id.seekBarPenSize)).setProgress(30);
		stroke(30, 100, 210, 100);

		Bitmap saved = save();
		assertEquals(Color.BLUE, saved.getPixel(120, 100));
		assertEquals(Color.BLUE, saved.getPixel(120, 112));
		assertEquals(0, Color.alpha(saved.getPixel(120, 125)));

		assertEquals(activity.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
		assertEquals(FaceListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		File file = ImageStore.getAppPhotoDir().listFiles()[0];
		assertTrue(file.getName(), file.getName().matches("face_\\d{8}_\\d{6}\\.png"));
		assertEquals(1, AppTestSupport.mediaEntries(file.getAbsolutePath()));
	}

	@Test
	public void eachBrushDrawsItsOwnStroke() throws Exception {
		int[] rows = { 30, 70, 110, 150, 190 };
		int[] tools = { R.id.brush_0, R.id.brush_1, R.id.brush_2, R.id.brush_3, R.id.brush_5 };
		for (int i = 0; i < tools.length; i++) {
			click(tools[i]);
			stroke(40, rows[i], 200, rows[i]);
		}
		click(R.id.brush_6);
		stroke(180, 20, 180, 40);

		Bitmap saved = save();
		assertEquals("solid", Color.RED, saved.getPixel(120, 30));
		assertEquals("solid edge", 0, Color.alpha(saved.getPixel(120, 38)));
		int emboss = saved.getPixel(120, 70);
		assertTrue("emboss", Color.alpha(emboss) > 0 && emboss != Color.RED);
		assertTrue("blur", Color.alpha(saved.getPixel(120, 118)) > 0);
		assertEquals("neon core", Color.WHITE, saved.getPixel(120, 150));
		assertEquals("stamp", 0xFFE91E63, saved.getPixel(40, 190));
		assertEquals("eraser", 0, Color.alpha(saved.getPixel(180, 30)));
	}

	@Test
	public void undoAndClearRemoveStrokesFromTheNextSave() throws Exception {
		stroke(40, 50, 200, 50);
		stroke(40, 150, 200, 150);
		clickMenu(activity, R.string.menu_undo);
		Bitmap saved = save();
		assertEquals(Color.RED, saved.getPixel(120, 50));
		assertEquals(0, Color.alpha(saved.getPixel(120, 150)));

		clickMenu(activity, R.string.menu_clear);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		saved = save();
		assertEquals(0, Color.alpha(saved.getPixel(120, 50)));
	}

	@Test
	public void colourPickerPickReachesPaletteAndPaint() {
		click(R.id.twocolor);
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		View wheel = ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		// The ring below the centre, then the centre to confirm.
		touch(wheel, MotionEvent.ACTION_DOWN, 110, 184);
		touch(wheel, MotionEvent.ACTION_UP, 110, 184);
		touch(wheel, MotionEvent.ACTION_DOWN, 110, 100);
		touch(wheel, MotionEvent.ACTION_UP, 110, 100);

		assertEquals(0xFF7F00FF, PaintActivity.paletteColors[0]);
		assertEquals(0xFF7F00FF, activity.paintSurface.getPaintSettings().getColor(0));
		assertFalse(picker.isShowing());
	}

	@Test
	public void textToolDrawsTheTextReturnedByTheInputScreen() throws Exception {
		click(R.id.brush_4);
		Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(InputTextActivity.class.getName(), ask.getComponent().getClassName());
		shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("text", "HELLOWORLD"));
		stroke(20, 100, 300, 100);

		Bitmap saved = save();
		int inked = 0;
		for (int x = 100; x < 200; x++) {
			for (int y = 70; y < 140; y++) {
				inked += Color.alpha(saved.getPixel(x, y)) > 0 ? 1 : 0;
			}
		}
		assertTrue("no text far along the stroke", inked > 0);

		click(R.id.brush_4);
		assertEquals("HELLOWORLD", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("text"));
	}

	@Test
	public void aSaveThatCannotMakeItsFolderToastsTheFailure() throws Exception {
		assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM").createNewFile());
		clickSave();
		assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void pickedImageBecomesAStickerSavedOntoTheBoardUntilDeleted() throws Exception {
		addSticker(Color.GREEN);
		assertEquals(1, activity.stickers.size());
		assertEquals(Color.GREEN, save().getPixel(40, 40));

		touch(activity.stickers.get(0), MotionEvent.ACTION_DOWN, 2, 2);
		assertTrue(activity.stickers.isEmpty());
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.insert_frame)).getChildCount());
		assertEquals(0, Color.alpha(save().getPixel(40, 40)));
	}

	@Test
	public void stickersMoveAndResizeAndOnlyTheTouchedOneShowsItsButtons() throws Exception {
		TouchImageView first = addSticker(Color.GREEN);
		TouchImageView second = addSticker(Color.BLUE);
		// A drag from inside the picture, clear of its buttons, moves it by (100, 100).
		touch(second, MotionEvent.ACTION_DOWN, 10, 40);
		touch(second, MotionEvent.ACTION_MOVE, 110, 140);
		touch(second, MotionEvent.ACTION_UP, 110, 140);
		// The resize button, at the moved sticker's far corner, doubles its distance from the centre
		// (130, 130), which stays put.
		touch(second, MotionEvent.ACTION_DOWN, 160, 160);
		touch(second, MotionEvent.ACTION_MOVE, 190, 190);
		touch(second, MotionEvent.ACTION_UP, 190, 190);

		assertEquals(Color.GREEN, renderedPixel(first, 3, 12));
		assertEquals(0xFFD32F2F, renderedPixel(second, 70, 86));
		Bitmap saved = save();
		assertEquals(Color.GREEN, saved.getPixel(20, 20));
		assertEquals(Color.BLUE, saved.getPixel(170, 170));
		assertEquals(Color.BLUE, saved.getPixel(187, 187));
		assertEquals(Color.BLUE, saved.getPixel(73, 73));
		assertEquals(0, Color.alpha(saved.getPixel(67, 67)));
	}

	@Test
	public void ratePromptShowsOnceHundredMinutesAfterTheFirstStart() {
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		AppPrefs.putLong("rate_tip", System.currentTimeMillis() - 6000001L);
		Activity second = Robolectric.buildActivity(PaintActivity.class).setup().get();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());

		ResolveInfo market = new ResolveInfo();
		market.activityInfo = new ActivityInfo();
		market.activityInfo.packageName = "com.example.market";
		Intent details = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.norrito.qqface"));
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(details, market);
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent opened = shadowOf(second).getNextStartedActivity();
		assertEquals("com.example.market", opened.getPackage());
		assertEquals(details.getData(), opened.getData());

		ShadowAlertDialog.reset();
		Robolectric.buildActivity(PaintActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void offersConfirmOpensTheAdWall() {
		clickMenu(activity, R.string.menu_offers);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowLog.getLogsForTag("AppConnect").isEmpty());

		ShadowAlertDialog.reset();
		activity.finish();
		clickMenu(activity, R.string.menu_offers);
		assertNull("a confirm dialog over a closing screen", ShadowAlertDialog.getLatestAlertDialog());
	}
}
