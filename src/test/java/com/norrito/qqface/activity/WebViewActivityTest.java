/*
 * Robolectric tests for WebViewActivity, opened the way AppUtils.openWebView opens it from the
 * Application. Before each test, open() builds the activity from the intent that call started and
 * keeps the activity and its WebView in fields. The tests then call the shadow WebView's chrome
 * and web view clients directly and check the action bar title, the window's progress spinner, the
 * last loaded url, intercepted request bodies and DownloadManager requests.
 */
package com.norrito.qqface.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrito.qqface.R;
import com.norrito.qqface.helper.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
	private WebViewActivity activity;
	private WebView webView;

	/** Opened as a push action opens it, from the Application. */
	@Before
	public void open() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		AppUtils.openWebView(app, "Title", "http://127.0.0.1/page");
		// getNextStartedActivity pops the intent that openWebView started. Starting an activity
		// from an Application context needs FLAG_ACTIVITY_NEW_TASK, hence the check.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// setup() takes the activity through create, start and resume, so its layout and WebView
		// exist before the lookup below.
		activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		webView = (WebView) activity.findViewById(R.id.mywebview);
	}

	private ShadowWebView shadow() {
		return shadowOf(webView);
	}

	private boolean spinning() {
		// The spinner is a framework view, so its id is looked up by name in the android package;
		// a missing view counts as not spinning.
		int id = activity.getResources().getIdentifier("progress_circular", "id", "android");
		View spinner = activity.getWindow().getDecorView().findViewById(id);
		return spinner != null && spinner.getVisibility() == View.VISIBLE;
	}

	private String body(WebResourceResponse response) throws Exception {
		// Reads the whole response stream, so the caller must pass a non-null response.
		InputStream in = response.getData();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString("UTF-8");
	}

	@Test
	public void loadsTheUrlUnderItsTitleAndFollowsThePageTitle() {
		assertEquals("Title", activity.getSupportActionBar().getTitle());
		assertEquals("http://127.0.0.1/page", shadow().getLastLoadedUrl());
		assertTrue(spinning());

		shadow().getWebChromeClient().onReceivedTitle(webView, "Page");
		assertEquals("Page", activity.getSupportActionBar().getTitle());
		// A null title must not replace the last one received.
		shadow().getWebChromeClient().onReceivedTitle(webView, null);
		assertEquals("Page", activity.getSupportActionBar().getTitle());

		shadow().getWebViewClient().onPageFinished(webView, "http://127.0.0.1/page");
		assertTrue(!spinning());
	}

	@Test
	public void adHostsAreBlockedAndOtherRequestsGoThrough() throws Exception {
		WebViewClient client = shadow().getWebViewClient();
		for (String url : new String[] { "http://pagead2.googlesyndication.com/ad.js", "http://cpro.baidu.com/x", "http://eiv.baidu.com/y" }) {
			assertEquals("[blocked " + url + "]", body(client.shouldInterceptRequest(webView, url)));
		}
		// A null response means the WebView fetches the url itself.
		assertNull(client.shouldInterceptRequest(webView, "http://127.0.0.1/app.js"));
	}

	@Test
	public void apkLinksDownloadAndOtherLinksLoadInPlace() {
		WebViewClient client = shadow().getWebViewClient();
		// Finishing the first page hides the spinner, so seeing it again after the override shows
		// that the new load restarted it.
		shadow().getWebViewClient().onPageFinished(webView, "http://127.0.0.1/page");
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/next"));
		assertEquals("http://127.0.0.1/next", shadow().getLastLoadedUrl());
		assertTrue(spinning());

		// The apk link is consumed as one download request and not loaded, so the last loaded url
		// stays the previous page.
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/app.apk"));
		DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(downloads).getRequestCount());
		assertEquals("http://127.0.0.1/next", shadow().getLastLoadedUrl());
	}
}
