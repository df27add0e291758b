/*
 * Progress and completion hooks that downloadToFile reports to while it writes a file.
 */
package com.norrito.qqface.service;

public interface DownloadCallback {
	public void onProgress(int percent, long readBytes, long totalSize);

	public void onComplete();
}
