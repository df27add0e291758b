// Stand-in for the image loader library that FaceListActivity creates; nothing else of it is called.
package com.a;

import android.content.Context;

public class a_2 {
	public a_2(Context context) {
	}
}
