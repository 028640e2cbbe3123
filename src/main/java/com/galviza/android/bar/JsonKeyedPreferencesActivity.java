/*
 * Keeps one screen's preference values in an in-memory JSON object and saves them to a private
 * file whose name is CONFIG followed by getKey(), so each key gets its own file. setupData loads
 * that file into mJson, setValueOfPreference copies a stored value into a widget, and
 * persistPreference records a changed value in mJson only. The file is written only in onPause,
 * which then broadcasts a change action, so edits made before a pause stay in memory until then.
 */
package com.galviza.android.bar;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import com.galviza.android.bar.applist.KeyedPreferenceActivity;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonKeyedPreferencesActivity extends KeyedPreferenceActivity
{
	public static final String CONFIG = "apppopupsettings.cfg";

	/**
	 * Starts empty so that reads and writes still work when no file could be loaded.
	 */
	private JSONObject mJson = new JSONObject();

	@Override
	protected void persistPreference(Preference preference, Object newValue)
	{
		String saveKey = preference.getKey();
		try
		{
			// put replaces any earlier value under the same key; if it throws, the previous value
			// is kept.
			mJson.put(saveKey, newValue);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void setValueOfPreference(Preference preference)
	{
		Object value;
		String saveKey = preference.getKey();

		try
		{
			// get throws when the key was never saved, so a preference with no stored value keeps
			// whatever the widget already shows.
			value = mJson.get(saveKey);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return;
		}

		// A checkbox value must be a Boolean for this cast, while text and list values go through
		// toString, so a stored number such as 5 shows as "5"; other preference types are left
		// untouched.
		if (preference instanceof CheckBoxPreference)
		{
			((CheckBoxPreference)preference).setChecked((Boolean)value);
		}
		else if (preference instanceof EditTextPreference)
		{
			((EditTextPreference)preference).setText(value.toString());
		}
		else if (preference instanceof ListPreference)
		{
			((ListPreference)preference).setValue(value.toString());
		}

	}

	@Override
	protected void onPause()
	{
		super.onPause();

		try
		{
			writeToFile();
			// Runs only after writeToFile returns, so a failed write sends no broadcast.
			broadcastChange();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private void writeToFile() throws IOException
	{
		// MODE_PRIVATE replaces the whole file on each save rather than appending.
		OutputStream os = openFileOutput(CONFIG + getKey(), MODE_PRIVATE);
		try
		{
			// The default charset is used here and in setupData's reader, so the bytes written
			// decode back the same way.
			os.write(mJson.toString().getBytes());
		}
		finally
		{
			os.close();
		}
	}

	/**
	 * If the file is missing, unreadable or not valid JSON, mJson keeps its previous contents, which
	 * is empty on first use.
	 */
	@Override
	protected void setupData()
	{
		BufferedReader in = null;
		try
		{
			in = new BufferedReader(new InputStreamReader(openFileInput(CONFIG + getKey())));
			String str = null;

			StringBuffer sb = new StringBuffer();
			// readLine drops line breaks, which loses nothing because toString() emits the object
			// on a single line.
			while ((str = in.readLine()) != null)
			{
				sb.append(str);
			}

			// mJson is replaced only after the whole text parses, so a parse failure leaves the
			// old object in place.
			mJson = new JSONObject(sb.toString());
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (in != null) try
			{
				in.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	private void broadcastChange()
	{
		Intent i = new Intent("com.galviza.android.bar.ACTION_SPECIFIC_POPUP_PREF_CHANGED");
		sendBroadcast(i);
	}
}
