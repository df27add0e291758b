package com.norrito.qqface.activity;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrito.qqface.helper.ImageStore;

import java.io.File;

/**
 * Adapter over faceActivity's items, the paths of the saved faces: each cell shows one image and
 * carries its path as the tag that the context menu reads.
 */
class FaceListAdapter extends BaseAdapter {
	final FaceListActivity faceActivity;
	Activity activity;

	public FaceListAdapter(FaceListActivity faceActivity, Activity activity) {
		this.faceActivity = faceActivity;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return faceActivity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return faceActivity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(activity);
			faceActivity.registerForContextMenu(image);
		}
		String path = (String) getItem(position);
		image.setImageBitmap(ImageStore.decodeSampledBitmap(activity, Uri.fromFile(new File(path)), 120, 120));
		image.setTag(path);
		return image;
	}
}
