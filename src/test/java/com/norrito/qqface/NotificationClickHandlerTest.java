package com.norrito.qqface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norrito.qqface.activity.WebViewActivity;
import com.umeng.message.a.a_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NotificationClickHandlerTest {
	private static final String GAME = "com.example.game";
	private Application app;
	private NotificationClickHandler handler;
	private ShadowApplication started;

	/** The handlers as Application.initPushAgent makes them. */
	@Before
	public void create() {
		app = (Application) RuntimeEnvironment.getApplication();
		handler = new NotificationClickHandler(app);
		started = shadowOf(app);
	}

	private void installGame() {
		PackageInfo info = new PackageInfo();
		info.packageName = GAME;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = GAME;
		shadowOf(app.getPackageManager()).installPackage(info);
		ComponentName main = new ComponentName(GAME, GAME + ".Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
	}

	private Intent push(String json) {
		a_2 msg = new a_2();
		msg.l = json;
		handler.dealWithCustomAction(app, msg);
		return started.getNextStartedActivity();
	}

	private int downloads() {
		return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount();
	}

	private void network(int type) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	@Test
	public void launchAndDownloadActionsStartAnInstalledApp() {
		installGame();
		for (int method = 0; method <= 1; method++) {
			Intent launch = push("{content:'http://127.0.0.1/game.apk', package:'" + GAME + "', method:" + method + "}");
			assertEquals(GAME + ".Main", launch.getComponent().getClassName());
		}
		assertEquals(0, downloads());
	}

	@Test
	public void launchActionOpensTheWebPageOrTheMarketForAMissingApp() {
		Intent page = push("{content:'http://127.0.0.1/news', package:'" + GAME + "', method:0}");
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://127.0.0.1/news", page.getStringExtra("url"));
		assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		Intent market = push("{content:'', package:'" + GAME + "', method:0}");
		assertEquals("market://details?id=" + GAME, market.getDataString());
	}

	@Test
	public void downloadActionDownloadsForAMissingApp() {
		assertNull(push("{content:'http://127.0.0.1/game.apk', package:'" + GAME + "', method:1}"));
		assertEquals(1, downloads());
	}

	@Test
	public void shareAndOpenOutsideActions() {
		Intent chooser = push("{content:'hello', method:2}");
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("hello", share.getStringExtra(Intent.EXTRA_TEXT));

		Intent view = push("{content:'http://127.0.0.1/out', method:3}");
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1/out", view.getDataString());
	}

	@Test
	public void pushesWithNothingToActOnDoNothing() {
		assertNull(push("{content:'http://127.0.0.1/news', package:'" + GAME + "'}"));
		assertNull(push("not json"));
		assertNull(push("{content:'', method:2}"));
		assertNull(push("{content:'', method:3}"));
		a_2 msg = new a_2();
		msg.m = " ";
		handler.openUrl(app, msg);
		assertNull(started.getNextStartedActivity());
	}

	@Test
	public void openUrlDownloadsApksOnWifiAndOpensOtherwise() {
		a_2 msg = new a_2();
		msg.m = "http://127.0.0.1/game.apk";
		network(ConnectivityManager.TYPE_WIFI);
		handler.openUrl(app, msg);
		assertEquals(1, downloads());
		assertNull(started.getNextStartedActivity());

		network(ConnectivityManager.TYPE_MOBILE);
		handler.openUrl(app, msg);
		Intent view = started.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(msg.m, view.getDataString());
		assertEquals(1, downloads());

		assertNotNull(new PushMessageHandler(app).getNotification(app, msg));
	}
}
