/*
 * Robolectric tests for DownloadService on two paths. startDownload hands a url to
 * DownloadManager, or installs an existing valid apk at once. The service itself fetches from a
 * local HttpServer, shows progress in a notification, installs the file, takes a second url asked
 * for mid-download, and stops itself with a toast when it cannot start or the fetch fails. setUp
 * mounts external storage and registers its stats before each test; tearDown destroys any service
 * and server a test left behind. Manifest broadcast receivers are called directly, and gate lets a
 * test hold the server's answer open.
 */
package com.norrito.qqface.service;

import static com.norrito.qqface.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norrito.qqface.R;
import com.sun.net.httpserver.HttpServer;

import common.util.UrlHasher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
	private static final String APK_TYPE = "application/vnd.android.package-archive";
	private Application app;
	/**
	 * Records started activities and services in order; getNext pops one, while peekNext only
	 * looks.
	 */
	private ShadowApplication started;
	private DownloadManager downloads;
	private HttpServer server;
	private ServiceController<DownloadService> service;
	/**
	 * A count of zero lets await return at once. A test that needs a download to stay in progress
	 * swaps in a count of one before serving.
	 */
	private CountDownLatch gate = new CountDownLatch(0);

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		started = shadowOf(app);
		downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers 10000 blocks total, free and available on external storage; one test registers
		// 100 instead to make the space check fail.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
	}

	@After
	public void tearDown() {
		// Not every test starts a service or a server, so both may be null.
		if (service != null) {
			service.destroy();
		}
		if (server != null) {
			server.stop(0);
		}
	}

	private void noNetwork() {
		// A null active network is read as no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** The DownloadManager's requests, in the order they were enqueued. */
	private DownloadManager.Request[] requests() {
		Cursor cursor = downloads.query(new DownloadManager.Query());
		// An empty Query matches every download, so the array holds one request per enqueued id.
		DownloadManager.Request[] requests = new DownloadManager.Request[cursor.getCount()];
		for (int i = 0; cursor.moveToNext(); i++) {
			requests[i] = shadowOf(downloads).getRequest(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)));
		}
		return requests;
	}

	/** Hands the broadcast to the receivers that the manifest declares for it, as the system does. */
	private void broadcast(Intent intent) throws Exception {
		// Receivers are made by reflection from their class names with the no-argument
		// constructor, and are called synchronously on this thread.
		for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
			((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, intent);
		}
	}

	/** A plain http server on this machine answering /game.apk with the given bytes. */
	private String serve(byte[] body, String encoding) throws Exception {
		// Port 0 lets the system pick a free port, which the returned url carries.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/game.apk", exchange -> {
			try {
				// This runs on the server's thread, so blocking here keeps the service's download
				// open without stalling the test.
				gate.await();
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			if (encoding != null) {
				exchange.getResponseHeaders().add("Content-Encoding", encoding);
			}
			// The length sent is that of the bytes as served, so for gzip it is the zipped size.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
	}

	/** enqueueDownload, then the service that it asks for, started. */
	private DownloadService run(String url) {
		DownloadService.enqueueDownload(app, url);
		// enqueueDownload only asks for the service. The test pops that intent and drives create
		// and startCommand with start id 1 itself, keeping the controller for tearDown.
		Intent intent = started.getNextStartedService();
		assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
		service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
		return service.get();
	}

	@Test
	public void startDownloadHandsTheUrlToDownloadManager() {
		String url = "http://127.0.0.1/game.apk";
		DownloadService.startDownload(app, url);
		assertEquals(1, requests().length);
		DownloadManager.Request request = requests()[0];
		assertEquals(Uri.parse(url), shadowOf(request).getUri());
		// The destination is Download/ssfile__ plus the url's hash, with an .apk suffix.
		assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/ssfile__" + UrlHasher.hash(url) + ".apk"));
		assertEquals(app.getString(R.string.fw_service_message_download_start), ShadowToast.getTextOfLatestToast());

		// Without a network the second url is not enqueued, so the count stays 1.
		noNetwork();
		DownloadService.startDownload(app, url + "?2");
		assertEquals(1, requests().length);
		assertEquals(app.getString(R.string.fw_service_error_network_changed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anExistingValidApkInstallsAtOnceAndABrokenOneIsFetchedAgain() throws Exception {
		String url = "http://127.0.0.1/game.apk";
		File file = DownloadService.getDownloadFile(UrlHasher.hash(url));
		// The build's packaged resource archive, read relative to the working directory, passes as
		// a valid apk, so startDownload installs it at once and enqueues nothing.
		Files.copy(Paths.get("target/resources.ap_"), file.toPath());
		DownloadService.startDownload(app, url);
		Intent install = started.getNextStartedActivity();
		assertEquals(Uri.fromFile(file), install.getData());
		assertEquals(APK_TYPE, install.getType());
		assertEquals(0, shadowOf(downloads).getRequestCount());

		// Three bytes are not a valid apk, so the file is deleted and fetched again through
		// DownloadManager.
		Files.write(file.toPath(), new byte[] { 1, 2, 3 });
		DownloadService.startDownload(app, url);
		assertFalse(file.exists());
		assertNull(started.getNextStartedActivity());
		assertEquals(1, shadowOf(downloads).getRequestCount());
	}

	@Test
	public void finishedDownloadsInstallOnlyTheirApksAndAClickOpensTheList() throws Exception {
		DownloadService.startDownload(app, "http://127.0.0.1/game.apk");
		// A download that startDownload did not enqueue, to check that only its own completions
		// install.
		DownloadManager.Request other = new DownloadManager.Request(Uri.parse("http://127.0.0.1/other.apk"));
		other.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "other.apk");
		downloads.enqueue(other);
		DownloadManager.Request[] requests = requests();
		// The first completion arrives while the request's status is not yet successful, so
		// nothing may install.
		broadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(requests[0]).getId()));
		assertNull("installed before it finished", started.getNextStartedActivity());
		for (int i = 0; i < requests.length; i++) {
			shadowOf(requests[i]).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		}

		broadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(requests[0]).getId()));
		Intent install = started.getNextStartedActivity();
		assertEquals(APK_TYPE, install.getType());
		assertEquals(shadowOf(requests[0]).getDestination().getPath(), install.getData().getPath());

		// Completion of the other download must start nothing.
		broadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(requests[1]).getId()));
		assertNull(started.getNextStartedActivity());

		// A click on the download notification opens the system download list.
		broadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
		assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, started.getNextStartedActivity().getAction());
	}

	@Test
	public void serviceFetchesTheFileShowsProgressAndInstalls() throws Exception {
		byte[] body = new byte[200000];
		// The bytes cycle through 0 to 255, so truncation or reordering shows in the byte
		// comparison below.
		for (int i = 0; i < body.length; i++) {
			body[i] = (byte) i;
		}
		DownloadService running = run(serve(body, null));
		// The fetch runs off the test thread, so the test waits until an install activity has been
		// started.
		waitFor(() -> started.peekNextStartedActivity() != null);

		Intent install = started.getNextStartedActivity();
		assertEquals(APK_TYPE, install.getType());
		assertEquals(Uri.fromFile(running.downloadFile), install.getData());
		assertArrayEquals(body, Files.readAllBytes(running.downloadFile.toPath()));
		// Inflating the notification's RemoteViews lets the test read the finish text and check
		// that the progress block is hidden.
		View notification = running.notification.contentView.apply(app, null);
		assertEquals(app.getString(R.string.fw_service_message_download_finish),
				((TextView) notification.findViewById(R.id.down_m_progress_text)).getText().toString());
		assertEquals(View.GONE, notification.findViewById(R.id.app_upgrade_progressblock).getVisibility());
		assertTrue(shadowOf(running).isStoppedBySelf());
	}

	@Test
	public void aUrlAskedForDuringADownloadIsFetchedNext() throws Exception {
		// Holds the first response until countDown, so the first download is still running when
		// the second url arrives.
		gate = new CountDownLatch(1);
		String first = serve(new byte[] { 1, 2, 3 }, null);
		String second = first + "?2";
		run(first);
		// Without the DownloadManager, startDownload queues the url behind the running download.
		shadowOf(app).setSystemService(Context.DOWNLOAD_SERVICE, null);
		DownloadService.startDownload(app, second);
		assertEquals(app.getString(R.string.fw_service_message_download_only_one), ShadowToast.getTextOfLatestToast());
		gate.countDown();

		waitFor(() -> started.peekNextStartedActivity() != null);
		// Once the first file installs, the service asks to be started again for the queued url;
		// the test delivers that start with id 2.
		assertEquals(Uri.fromFile(DownloadService.getDownloadFile(UrlHasher.hash(first))), started.getNextStartedActivity().getData());
		assertEquals(DownloadService.class.getName(), started.getNextStartedService().getComponent().getClassName());
		service.startCommand(0, 2);
		waitFor(() -> started.peekNextStartedActivity() != null);
		assertEquals(Uri.fromFile(DownloadService.getDownloadFile(UrlHasher.hash(second))), started.getNextStartedActivity().getData());
	}

	@Test
	public void gzipBodiesAreUnzippedIntoTheFile() throws Exception {
		// 6000 bytes of repeated text, gzipped and served with a gzip Content-Encoding header.
		byte[] body = "qqface".repeat(1000).getBytes("UTF-8");
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
			gzip.write(body);
		}
		File out = new File(app.getCacheDir(), "game.apk");
		boolean[] completed = { false };
		// downloadToFile is called directly and returns after the transfer, so the file and the
		// callback are checked without waiting.
		DownloadService.downloadToFile(serve(zipped.toByteArray(), "gzip"), out, false, new DownloadCallback() {
			@Override
			public void onProgress(int percent, long readBytes, long totalSize) {
			}

			@Override
			public void onComplete() {
				completed[0] = true;
			}
		});
		assertArrayEquals(body, Files.readAllBytes(out.toPath()));
		assertTrue(completed[0]);
	}

	@Test
	public void serviceStopsWithItsMessageWhenItCannotStart() {
		// One failure per pass: no network, unmounted storage, then too little free space.
		String[] expected = { app.getString(R.string.fw_service_error_network_changed), app.getString(R.string.fw_service_error_storage),
				app.getString(R.string.fw_service_error_storage_space) };
		for (int i = 0; i < expected.length; i++) {
			// Rerunning setUp remounts storage and restores 10000 blocks, so each pass breaks only
			// its own condition.
			setUp();
			if (i == 0) {
				noNetwork();
			} else if (i == 1) {
				ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
			} else {
				ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 100, 100);
			}
			DownloadService running = run("http://127.0.0.1/game.apk");
			// Running the main looper's queued tasks lets the toast appear.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
			assertTrue(shadowOf(running).isStoppedBySelf());
			service.destroy();
			// Set to null so tearDown does not destroy this service again.
			service = null;
			// setUp does not touch connectivity, so a connected Wi-Fi network is put back for the
			// next pass.
			shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
					ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		}
	}

	@Test
	public void aMissingFileAFailedFetchOrUnmountedMediaStopsWithTheFailedMessage() throws Exception {
		// The server sends an empty body. The first pass asks for a path that has no handler, and
		// the second finds the server stopped.
		String url = serve(new byte[0], null);
		for (int toasts = 1; toasts <= 2; toasts++) {
			if (toasts == 2) {
				server.stop(0);
				server = null;
			}
			DownloadService running = run(toasts == 1 ? url.replace("game.apk", "missing.apk") : url);
			// Toasts add up across passes, so pass n waits for n of them; the copy is effectively
			// final, as the lambda needs.
			int shown = toasts;
			waitFor(() -> ShadowToast.shownToastCount() >= shown);
			assertEquals(app.getString(R.string.umeng_common_download_failed), ShadowToast.getTextOfLatestToast());
			assertNull(started.getNextStartedActivity());
			assertTrue(shadowOf(running).isStoppedBySelf());
			service.destroy();
		}

		// A service that is only created, never started, must still show the same failure toast
		// and stop itself when external media is unmounted.
		service = Robolectric.buildService(DownloadService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals(app.getString(R.string.umeng_common_download_failed), ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}
}
