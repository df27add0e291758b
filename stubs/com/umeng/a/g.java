// Stand-in for the analytics SDK's event and session calls: a plain stand-in that records nothing.
package com.umeng.a;

import android.content.Context;

public class g {
	/** Session pause. */
	public static void a(Context context) {
	}

	/** Session resume. */
	public static void b(Context context) {
	}

	/** An event. */
	public static void a(Context context, String event) {
	}

	/** An event with a value. */
	public static void a(Context context, String event, String value) {
	}
}
