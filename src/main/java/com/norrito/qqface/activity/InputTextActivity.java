/*
 * Lets the user edit a short text and hand it back to the caller. The field is seeded from the
 * launching intent's "text" extra. A symbol grid and a clipboard view get handlers that receive
 * this activity. The done action returns the field's contents under the same "text" key with
 * RESULT_OK.
 */
package com.norrito.qqface.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.norrito.qqface.R;
import com.norrito.qqface.widget.MyGridView;

public class InputTextActivity extends BaseActivity {

	EditText inputText;
	private MyGridView faceGrid;

	/**
	 * Ignores null, cuts longer input to its first 20 characters and puts the cursor at the end;
	 * for example, a 25-character string keeps characters 0 to 19. It needs inputText, so it works
	 * only after onCreate has found the field.
	 */
	public void setInputText(String txt) {
		if (txt != null) {
			if (txt.length() > 20) {
				txt = txt.substring(0, 20);
			}
			inputText.setText(txt);
			inputText.setSelection(txt.length());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.action_input_text);

		inputText = (EditText) findViewById(R.id.activity_text_edit_text);

		// 表情
		faceGrid = (MyGridView) findViewById(R.id.activity_text_face_gridview);
		faceGrid.setAdapter(new SymbolAdapter(this, this));
		if (getIntent() != null) {
			// A missing extra gives null, which setInputText ignores.
			String inputStr = getIntent().getStringExtra("text");
			setInputText(inputStr);
		}
		View listView = findViewById(R.id.activity_text_clipboard);
		listView.setOnClickListener(new PasteClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, R.string.menu_input_done, Menu.NONE, R.string.menu_input_done).setIcon(R.drawable.ic_action_confirm)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item.getItemId() == R.string.menu_input_done) {
			// Leaving by back or home sets no result, so only this path reports RESULT_OK.
			Intent intent = new Intent();
			intent.putExtra("text", inputText.getText().toString());
			setResult(RESULT_OK, intent);
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
}
