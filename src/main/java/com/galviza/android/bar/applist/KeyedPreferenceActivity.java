package com.galviza.android.bar.applist;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;

/**
 * A preference screen whose values the subclass reads and stores. The intent supplies a key
 * (EXTRA_KEY) and the XML resource id (EXTRA_XML).
 */
public abstract class KeyedPreferenceActivity extends PreferenceActivity {
	public static final String EXTRA_KEY = "com.galviza.android.bar.key";
	public static final String EXTRA_XML = "com.galviza.android.bar.xml";
	private String mKey;

	private Preference.OnPreferenceChangeListener mOnPreferenceChangeListener = new Preference.OnPreferenceChangeListener() {

		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			persistPreference(preference, newValue);
			// Returning true lets the widget accept the new value once the subclass has stored it.
			return true;
		}

	};

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getPreferenceManager().setSharedPreferencesName("null");
		mKey = getIntent().getStringExtra(EXTRA_KEY);

		// Runs before inflation, so subclass data is ready when setValueOfPreference is called for
		// each preference.
		setupData();

		// Without EXTRA_XML the resource id falls back to 0.
		addPreferencesFromResource(getIntent().getIntExtra(EXTRA_XML, 0));
		// For all preferences, attach an OnPreferenceChangeListener so
		// changes are handed to the subclass to persist.
		setListenersForAll(getPreferenceScreen());
	}

	protected abstract void persistPreference(Preference preference,
			Object newValue);

	/**
	 * Recurses into nested groups. Only leaf preferences get the listener and an initial value.
	 */
	@SuppressWarnings("deprecation")
	private void setListenersForAll(PreferenceGroup aGroup) {
		int c = aGroup.getPreferenceCount();
		for (int x = 0; x < c; x++) {
			Preference preference = aGroup.getPreference(x);
			if (preference instanceof PreferenceGroup) {
				PreferenceGroup group = (PreferenceGroup) preference;
				setListenersForAll(group);
			} else {
				// We don't automatically persist anything--we'll persist when
				// our subclass tells us to
				preference.setPersistent(false);
				preference
						.setOnPreferenceChangeListener(mOnPreferenceChangeListener);
				setValueOfPreference(preference);
			}
		}
	}

	/**
	 * Subclass should implement this to read preferences and set them in
	 * preferences.
	 */
	protected abstract void setValueOfPreference(Preference preference);

	/**
	 * Returning false leaves the click unconsumed.
	 */
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {
		// Do nothing.
		return false;
	}

	/**
	 * Allow subclass to perform any data setup up front. Called in onCreate.
	 */
	protected void setupData() {

	}

	public String getKey() {
		return mKey;
	}

}
