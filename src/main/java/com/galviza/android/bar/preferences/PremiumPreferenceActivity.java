/*
 * In the lite version, disables every leaf preference whose key is not in a fixed allow list and
 * prefixes its summaries with the "premium only" text; groups are relabelled, left enabled and
 * walked recursively. The work happens in addPreferencesFromResource, so subclasses must call it
 * after super.onCreate, which sets up the label and the allow list.
 */
package com.galviza.android.bar.preferences;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;

import com.galviza.android.bar.Prefs;
import com.galviza.android.bar.R;

import java.util.Vector;

/**
 * 
 * Base preference activity that disables premium-only preferences in the lite version
 * 
 */
public class PremiumPreferenceActivity extends PreferenceActivity {
	private String mPremiumOnly;
	private final Vector<String> mLiteEnabledList = new Vector<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPremiumOnly = getString(R.string.premium_only);
		
		// This is the allow list; only this key stays usable in the lite version.
		mLiteEnabledList.add(getString(R.string.prefShowTime));
	}
	
	@Override
	public void addPreferencesFromResource(int preferencesResId) {
		super.addPreferencesFromResource(preferencesResId);
		
		if(Prefs.isLite(this)) {
			//Step through and do our magic to disable premium stuff
			fixLiteSummariesForGroup(getPreferenceScreen());
		}
	}

	private void fixLiteSummariesForGroup(PreferenceGroup preferenceGroup) {
		final int count = preferenceGroup.getPreferenceCount();
		
		for(int x = 0; x < count; x++) {
			Preference preference = preferenceGroup.getPreference(x);
				
			if(preference instanceof PreferenceGroup) {
				PreferenceGroup group = (PreferenceGroup) preference;
				// Group keys are not checked against the allow list; only the group's summary
				// changes, and its children are handled by the recursive call.
				group.setSummary(getPremiumText(preference.getSummary()));
				fixLiteSummariesForGroup(group);
			} else {
				if(!mLiteEnabledList.contains(preference.getKey())) {
					preference.setEnabled(false);
					preference.setSummary(
							getPremiumText(preference.getSummary()));

					// A checkbox shows summaryOn or summaryOff in place of the plain summary when
					// they are set, so each is prefixed separately; null ones stay null.
					if(preference instanceof CheckBoxPreference) {
						CheckBoxPreference cb = (CheckBoxPreference) preference;
						CharSequence chars = cb.getSummaryOn();
						
						if (chars != null) {
							cb.setSummaryOn(getPremiumText(chars));
						}

						chars = cb.getSummaryOff();
						
						if (chars != null) {
							cb.setSummaryOff(getPremiumText(chars));
						}
					}
				}
			}
			
		}
	}
	
	private String getPremiumText(CharSequence summary) {
		// A summary of "Foo" becomes mPremiumOnly + " - Foo". A null summary becomes mPremiumOnly
		// alone.
		return summary == null ? mPremiumOnly :
			mPremiumOnly + " - " + summary;
		
	}
}
