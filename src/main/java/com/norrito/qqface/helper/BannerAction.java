/*
 * Holds one banner's target (content text or URL, plus a package name) and an action code.
 * performAction turns the code into an app launch, web view, download, market page, share or
 * external link through AppUtils. Each action is followed by a g.a call with an event name and the
 * value that was used.
 */
package com.norrito.qqface.helper;

import android.content.Context;

import com.norrito.qqface.service.DownloadService;
import com.umeng.a.g;

public class BannerAction {
	private String imageUrl = "";
	private String content = "";
	private String packageName = "";
	private int method = -1;
	public String title = "";

	/**
	 * method = 0,  launchApp / openUrl / openMarket
	 * method = 1,  launchApp / downloadUrl / openMarket
	 * method = 2,  shareText
	 * method = 3,  openUrlExternal
	 */
	public void setMethod(int method) {
		this.method = method;
	}
	
	/**
	 * Cases 0 and 1 try three steps in order: launch the installed package, then use content if it
	 * contains "http", then open the market page for a non-empty package. Only the middle step
	 * differs between them. Codes other than 0 to 3, including the initial -1, do nothing.
	 */
	public void performAction(Context context) {
		switch (method) {
			case 0:	//启动应用、打开链接或市场
				if (AppUtils.isAppInstalled(context, packageName) == true) {
					AppUtils.launchApp(context, packageName);
					g.a(context,
							"banner_launchapp", packageName);
					
				} else if (content.contains("http")) {
					// content serves as both the page title and the URL.
					AppUtils.openWebView(context,content,content);
					g.a(context,
							"banner_openurl", content);
				} else if (packageName.length() > 0) {
					AppUtils.openMarket(context, packageName);
					g.a(context,
							"banner_openmarket", packageName);
				}
				break;
			case 1: //下载apk
				if (AppUtils.isAppInstalled(context, packageName) == true) {
					AppUtils.launchApp(context, packageName);
					g.a(context,
							"banner_launchapp", packageName);
					
				} else if (content.contains("http")) {
					DownloadService.startDownload(context,content);
					g.a(context,
							"banner_download", content);
				} else if (packageName.length() > 0) {
					AppUtils.openMarket(context, packageName);
					g.a(context,
							"banner_openmarket", packageName);
				}
				break;
			case 2:	//分享文字
				if (content.length() > 0) {
					// A null file path makes shareImage send the text only.
					AppUtils.shareImage(context, null, content);
					
					g.a(context,
							"banner_share", content);
				}
				break;
			case 3: //打开链接
				if (content.length() > 0) {
					AppUtils.openUri(context, content);
					
					g.a(context,
							"banner_openurl_external", content);
				}
				break;
			default:
				break;
		}
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	@Override
	public String toString() {
		return "image_url:" + imageUrl + ",content:" +
				content + ",packageName:" + packageName +
				",method+" + method;
	}
}
