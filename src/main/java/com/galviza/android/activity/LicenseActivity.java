package com.galviza.android.activity;

/**
 * Very simple activity to show the license which is stored in assets.
 */
public class LicenseActivity extends HtmlDisplayActivity {

	@Override
	protected String getAssetFilename() {
		// Resolved relative to the assets folder.
		return "sl2_license.html";
	}

}
