/*
 * Shows the general popup preferences from prefs_popup. While the activity lives it listens to the
 * default shared preferences and broadcasts ACTION_GENERAL_POPUP_PREF_CHANGED after each change.
 */
package com.galviza.android.bar.popup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.galviza.android.bar.R;
import com.galviza.android.bar.preferences.PremiumPreferenceActivity;
import com.galviza.android.bar.service.NotificationHandlerService;

/**
 * The general popup settings. Any change is announced so the popup service reloads them.
 */
public class PopupPreferenceActivity extends PremiumPreferenceActivity
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PreferenceManager.getDefaultSharedPreferences(this)
				.registerOnSharedPreferenceChangeListener(this);

		addPreferencesFromResource(R.xml.prefs_popup);
	}

	@Override
	public void onDestroy() {
		// This pairs with the registration in onCreate; without it the listener would keep
		// receiving changes after the screen is gone.
		PreferenceManager.getDefaultSharedPreferences(this)
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {
		// The key is not checked, so a change to any default preference sends the broadcast, not
		// only a popup one.
		sendBroadcast(new Intent(NotificationHandlerService.ACTION_GENERAL_POPUP_PREF_CHANGED));
	}
}
