/*
 * Appends the clicked view's tag text to the input field of the activity held by the adapter, so
 * each symbol view needs a non-null tag.
 */
package com.norrito.qqface.activity;

import android.view.View;

class SymbolClickListener implements android.view.View.OnClickListener {
	final SymbolAdapter adapter;

	SymbolClickListener(SymbolAdapter a) {
		adapter = a;
	}

	@Override
	public void onClick(View v) {
		adapter.inputActivity.inputText.append(v.getTag().toString());
	}
}
