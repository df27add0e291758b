package com.norrito.qqface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.norrito.qqface.activity.PaintActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
	@Test
	public void launcherOpensTheDrawingScreenAfterTheApplicationStarts() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof Application);
		assertSame(app, Application.getInstance());

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(PaintActivity.class.getName(), launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(PaintActivity.class, launch).setup().get();
		assertTrue(activity.findViewById(R.id.paintSurfaceView).isShown());
	}
}
