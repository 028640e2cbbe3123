/*
 * Shows the swipe-location preference screen while holding a bound ServiceManager and listening to
 * the default SharedPreferences for the activity's whole life. Most preference changes restart the
 * service if it is on and then send a broadcast so other components can react.
 */
package com.galviza.android.bar.classic;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.galviza.android.bar.R;
import com.galviza.android.bar.preferences.PremiumPreferenceActivity;
import com.galviza.android.bar.utility.ServiceManager;

public class SwipeLocationPreferenceActivity extends PremiumPreferenceActivity
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	private ServiceManager mManager;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Bound here and unbound in onDestroy, so the binding lasts exactly as long as the
		// activity.
		mManager = new ServiceManager(this);
		mManager.doBindService();

		PreferenceManager.getDefaultSharedPreferences(this)
				.registerOnSharedPreferenceChangeListener(this);

		addPreferencesFromResource(R.xml.prefs_swipelocations);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onDestroy() {

		mManager.doUnbindService();

		PreferenceManager.getDefaultSharedPreferences(this)
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	private void trySettings() {
		if (mManager.isOn()) {
			mManager.start();
		}
	}

	@Override
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {
		// Changes to the keys on, lastruntime and boottime are ignored; any other key restarts the
		// service (only if isOn reports true) and broadcasts.
		if (!key.equals("on") && !key.equals("lastruntime")
				&& !key.equals("boottime")) {
			trySettings();
			broadcastChange();
		}
	}

	private void broadcastChange() {
		Intent i = new Intent("com.galviza.android.bar.ACTION_GENERAL_POPUP_PREF_CHANGED");
		sendBroadcast(i);
	}
}
