// Stand-in for the push SDK's message: l is the custom JSON, m the url, r the notification builder id.
package com.umeng.message.a;

public class a_2 {
	public String l;
	public String m;
	public int r;
}
