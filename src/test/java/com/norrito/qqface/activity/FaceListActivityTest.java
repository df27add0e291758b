package com.norrito.qqface.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.norrito.qqface.AppTestSupport;
import com.norrito.qqface.R;
import com.norrito.qqface.helper.ImageStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceListActivityTest {
	private final File[] faces = new File[3];

	@Before
	public void saveThreeFaces() throws Exception {
		AppTestSupport.installMediaStore();
		long now = System.currentTimeMillis();
		for (int i = 0; i < faces.length; i++) {
			faces[i] = AppTestSupport.writePng(new File(ImageStore.getAppPhotoDir(), "face_" + i + ".png"), Color.RED, 20);
			faces[i].setLastModified(now - 60000L * (3 - i));
			ImageStore.registerImage(RuntimeEnvironment.getApplication().getContentResolver(), "face_" + i, faces[i].getAbsolutePath());
		}
	}

	private FaceListActivity start(String action) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceListActivity.class).setAction(action);
		return Robolectric.buildActivity(FaceListActivity.class, intent).setup().get();
	}

	private ViewGroup grid(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return (ViewGroup) activity.findViewById(R.id.activity_qqfacemgr_gridview);
	}

	/** The long-press menu of a cell, as the cell builds it. */
	private ContextMenuBuilder longPress(Activity activity, View cell) {
		ContextMenuBuilder menu = new ContextMenuBuilder(activity);
		cell.createContextMenu(menu);
		return menu;
	}

	@Test
	public void listsTheSavedFacesNewestFirst() {
		ViewGroup grid = grid(start(null));
		assertEquals(3, grid.getChildCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(faces[2 - i].getAbsolutePath(), grid.getChildAt(i).getTag());
		}
	}

	@Test
	public void anEmptyOrUnlistableFolderShowsTheEmptyToast() throws Exception {
		for (File face : faces) {
			face.delete();
		}
		FaceListActivity activity = start(null);
		assertEquals(0, grid(activity).getChildCount());
		assertEquals(activity.getString(R.string.count_empty), ShadowToast.getTextOfLatestToast());

		// A file where the folder should be can't be listed.
		ShadowToast.reset();
		assertTrue(ImageStore.getAppPhotoDir().delete() && ImageStore.getAppPhotoDir().createNewFile());
		activity = start(null);
		assertEquals(0, grid(activity).getChildCount());
		assertEquals(activity.getString(R.string.count_empty), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void removeDeletesTheFileAndItsMediaEntry() {
		FaceListActivity activity = start(null);
		ContextMenuBuilder menu = longPress(activity, grid(activity).getChildAt(0));
		assertEquals(1, menu.size());
		activity.onContextItemSelected(menu.findItem(R.string.action_remove));

		assertFalse(faces[2].exists());
		assertEquals(0, AppTestSupport.mediaEntries(faces[2].getAbsolutePath()));
		assertEquals(1, AppTestSupport.mediaEntries(faces[1].getAbsolutePath()));
		ViewGroup grid = grid(activity);
		assertEquals(2, grid.getChildCount());
		assertEquals(faces[1].getAbsolutePath(), grid.getChildAt(0).getTag());
	}

	@Test
	public void pickOffersUseWhichReturnsTheFile() {
		for (String action : new String[] { Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT }) {
			FaceListActivity activity = start(action);
			ContextMenuBuilder menu = longPress(activity, grid(activity).getChildAt(1));
			assertEquals(2, menu.size());
			MenuItem use = menu.findItem(R.string.action_use);
			assertNotNull(use);
			activity.onContextItemSelected(use);
			assertTrue(activity.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
			assertEquals(Uri.fromFile(faces[1]), shadowOf(activity).getResultIntent().getData());
		}
	}

	@Test
	public void navigationClearsAndReloadsTheGrid() {
		FaceListActivity activity = start(null);
		assertEquals(com.actionbarsherlock.app.ActionBar.NAVIGATION_MODE_LIST, activity.getSupportActionBar().getNavigationMode());
		activity.getSupportActionBar().setSelectedNavigationItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, grid(activity).getChildCount());

		activity.getSupportActionBar().setSelectedNavigationItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, grid(activity).getChildCount());
	}
}
