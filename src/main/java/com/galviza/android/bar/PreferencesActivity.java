/*
 * Shows the general settings screen from R.xml.preferences and holds a ServiceManager binding for
 * as long as the activity exists. The start-on-boot and camera-button switches enable or disable
 * their receiver components in the package manager. Changes to any other shared preference restart
 * the service if it is running and broadcast a general change action. onDestroy undoes both the
 * binding and the listener registration made in onCreate.
 */
package com.galviza.android.bar;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.galviza.android.bar.preferences.PremiumPreferenceActivity;
import com.galviza.android.bar.utility.ServiceManager;

import java.util.Vector;

public class PreferencesActivity extends PremiumPreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
	private ServiceManager mManager;
	private final Vector<String> mLiteEnabledList = new Vector<String>();

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mLiteEnabledList.add(getString(R.string.prefShowTime));

		mManager = new ServiceManager(this);
		mManager.doBindService();

		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// Listens to the same default preferences file the screen edits, so each saved setting
		// reaches onSharedPreferenceChanged.
		sp.registerOnSharedPreferenceChangeListener(this);

		addPreferencesFromResource(R.xml.preferences);

		Preference pref = findPreference(getString(R.string.prefStartOnBoot));
		pref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
		{
			public boolean onPreferenceChange(final Preference preference, final Object newValue)
			{
				final PackageManager pm = getPackageManager();
				// While the component is disabled, the system does not deliver broadcasts to
				// OnBootReceiver, so the service is not started at boot; DONT_KILL_APP avoids
				// killing the running app when the state changes.
				if ((Boolean)newValue)
					pm.setComponentEnabledSetting(new ComponentName(PreferencesActivity.this, OnBootReceiver.class),
							PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
				else
					pm.setComponentEnabledSetting(new ComponentName(PreferencesActivity.this, OnBootReceiver.class),
							PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
				// Returning true lets the preference store the new value, which also fires
				// onSharedPreferenceChanged.
				return true;
			}
		});

		pref = findPreference(getString(R.string.prefCameraButton));
		pref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			public boolean onPreferenceChange(final Preference preference, final Object newValue)
			{
				final PackageManager pm = getPackageManager();
				if ((Boolean)newValue)
					pm.setComponentEnabledSetting(new ComponentName(PreferencesActivity.this, CameraButtonReceiver.class),
																PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
				else
					pm.setComponentEnabledSetting(new ComponentName(PreferencesActivity.this, CameraButtonReceiver.class),
																PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
				return true;
			}

		});
	}

	@Override
	public void onDestroy()
	{
		// Released here because onCreate bound the service and registered the listener; leaving
		// them would keep this activity referenced after it is gone.
		mManager.doUnbindService();
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	private void trySettings()
	{
		// Calls start() only when isOn() reports true, so a settings change never starts a stopped
		// service.
		if (mManager.isOn())
			mManager.start();
	}

	public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key)
	{
		// These three keys hold on/off and timing state rather than display settings, so writing
		// them causes neither a restart nor a broadcast.
		if (!key.equals(Prefs.IS_ON_KEY) && !key.equals(Prefs.LAST_START_TIME_KEY) && !key.equals(Prefs.BOOT_TIME_KEY))
		{
			trySettings();
			broadcastChange();
		}
	}

	private void broadcastChange()
	{
		Intent i = new Intent("com.galviza.android.bar.ACTION_GENERAL_POPUP_PREF_CHANGED");
		sendBroadcast(i);
	}
}
