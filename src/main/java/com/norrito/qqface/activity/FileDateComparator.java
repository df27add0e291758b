package com.norrito.qqface.activity;

import java.io.File;
import java.util.Comparator;

/**
 * Newest file first, by last-modified time.
 */
class FileDateComparator implements Comparator<File> {
	final FaceListActivity activity;

	FileDateComparator(FaceListActivity a) {
		activity = a;
	}

	@Override
	public int compare(File f1, File f2) {
		return Long.compare(f2.lastModified(), f1.lastModified());
	}
}
