/*
 * Base for the app's activities: it keeps itself as a Context for subclasses, closes on the action
 * bar home button, and calls g when paused and resumed.
 */
package com.norrito.qqface.activity;

import android.content.Context;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.umeng.a.g;

public class BaseActivity extends SherlockActivity {
	protected Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set here, so subclasses may use context only after calling super.onCreate.
		context = this;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (android.R.id.home == item.getItemId()) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		g.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		g.b(this);
	}
}
