/*
 * Shows the help page, help.html, from the assets folder.
 */
package com.galviza.android.bar;

import com.galviza.android.activity.HtmlDisplayActivity;

public class HelpActivity extends HtmlDisplayActivity {

	@Override
	protected String getAssetFilename() {
		return "help.html";
	}

}
