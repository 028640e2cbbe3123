package com.galviza.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.galviza.android.shared.R;

/**
 * A simple activity that just displays a web page from an assets folder.
 * Subclasses supply the filename and this serves up that file.
 */
public abstract class HtmlDisplayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.sl2_license_activity);
				
		WebView wv = (WebView) findViewById(R.id.sl2_license_webview);
		// The filename is appended to the asset URL, so it is relative to the assets folder and
		// may include subfolders.
		wv.loadUrl("file:///android_asset/" + getAssetFilename());
	}

	/**
	 * Closes this page.
	 */
	public void onClick_close(View v) {
		finish();
	}
	
	/**
	 * Filename of web page to load, stored in assets folder
	 * 
	 * @return filename
	 */
	protected abstract String getAssetFilename();
}
