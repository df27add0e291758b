/*
 * Shows the image files of the app's photo folder in a grid and lets the user delete them or, when
 * launched to pick content, return one. loadFiles fills the shared items list with absolute paths
 * sorted by FileDateComparator and notifies the adapter. The context menu records the long-pressed
 * view's tag as selectedPath, which the chosen menu item then uses. Action bar list navigation
 * reloads or clears the same list.
 */
package com.norrito.qqface.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.OnNavigationListener;
import com.norrito.qqface.R;
import com.norrito.qqface.helper.ImageStore;
import com.norrito.qqface.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FaceListActivity extends BaseActivity implements OnNavigationListener {
	protected MyGridView gridView;
	private FaceListAdapter adapter;
	protected com.a.a_2 loader;
	protected List items = new ArrayList();
	protected int maxItems = 200;
	String selectedPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as window features must be.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_qqfacemgr);
		getSupportActionBar().setTitle(R.string.activity_face_title);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		gridView = (MyGridView) findViewById(R.id.activity_qqfacemgr_gridview);
		loader = new com.a.a_2(this);
		adapter = new FaceListAdapter(this, this);
		gridView.setAdapter(adapter);

		loadFiles();
		// Entry 0 lists this folder's faces again, the other clears the grid.
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		getSupportActionBar().setListNavigationCallbacks(
				ArrayAdapter.createFromResource(this, R.array.face_lists, R.layout.sherlock_spinner_item), this);
	}

	private void clearFiles() {
		items.clear();
		adapter.notifyDataSetChanged();
	}

	/**
	 * A missing folder or a null listing leaves the list empty, which shows the empty toast
	 * instead of failing.
	 */
	private void loadFiles() {
		items.clear();
		File dir = ImageStore.getAppPhotoDir();
		if (dir != null && dir.exists()) {
			File[] files = dir.listFiles();
			if (files == null) {
				files = new File[0];
			}
			Arrays.sort(files, new FileDateComparator(this));
			for (int i = 0; i < files.length; i++) {
				items.add(files[i].getAbsolutePath());
			}
		}
		if (items.size() <= 0) {
			Toast.makeText(this, getString(R.string.count_empty), Toast.LENGTH_SHORT).show();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Each grid cell's tag must hold its file path; a cell without a tag throws here.
		selectedPath = v.getTag().toString();
		// The use entry appears only for ACTION_PICK or ACTION_GET_CONTENT launches.
		if (isPickAction()) {
			menu.add(Menu.NONE, R.string.action_use, Menu.NONE, R.string.action_use);
		}
		menu.add(Menu.NONE, R.string.action_remove, Menu.NONE, R.string.action_remove);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// choose a image and return
		case R.string.action_use:
			returnPickedFile(selectedPath);
			break;
		// delete the file locate at the selected path
		case R.string.action_remove:
			ImageStore.deleteImage(context, selectedPath);
			// Removes the first list entry equal to the path, whether or not deleteImage removed
			// the file.
			items.remove(selectedPath);
			adapter.notifyDataSetChanged();
			break;
		}
		return super.onContextItemSelected(item);
	}

	protected void returnPickedFile(String path) {
		Intent resultData = new Intent();
		File f = new File(path);
		Uri u = Uri.fromFile(f);
		resultData.setData(u);
		setResult(RESULT_OK, resultData);
		finish();
	}

	protected boolean isPickAction() {
		Intent i = getIntent();
		String action = i.getAction();
		if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		if (itemPosition == 0) {
			loadFiles();
		} else {
			clearFiles();
		}
		// Returning false reports the event as not consumed; the list has already been updated.
		return false;
	}
}
