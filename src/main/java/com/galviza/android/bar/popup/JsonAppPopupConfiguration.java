/*
 * Loads per-app popup settings from private files named "apppopupsettings.cfg" plus a package
 * name, resolves each one against the global popup preferences, and serves the results by package
 * name. reload rebuilds the defaults from Prefs first, then parses each file, keeping only apps
 * whose stored enabled flag is true; unreadable or malformed files count as disabled. Each Options
 * keeps the raw stored values, where a sentinel means "use the default", beside the resolved
 * values, and saveConfig writes the raw values back in the format reload reads.
 */
package com.galviza.android.bar.popup;

import android.content.Context;

import com.galviza.android.bar.Prefs;
import com.galviza.android.bar.R;
import com.galviza.android.bar.service.NotificationHandlerService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonAppPopupConfiguration {
	private Context mContext;
	private static final int USE_DEFAULT_LENGTH_PREFS = -1;
	/**
	 * This is -100 rather than -1 because the popup handler treats -1 and -2 (MATCH_PARENT and
	 * WRAP_CONTENT) as real heights.
	 */
	private static final int USE_DEFAULT_HEIGHT_DP = -100;
	private static final long USE_DEFAULT_TIME_MS = -1;
	
	/**
	 * After reload this holds only enabled apps, plus any entries getOrMakeOptions adds later; the
	 * next reload discards those added entries.
	 */
	private HashMap<String, NotificationHandlerService.Options> mParameters = new HashMap<String, NotificationHandlerService.Options>();
	private NotificationHandlerService.Options mDefaultOptions;
	
	public JsonAppPopupConfiguration(Context context) {
		mContext = context.getApplicationContext();

		reload();
	}
	
	private void setupDefaults() {
		Prefs prefs = Prefs.getInstance(mContext);
		
		// The stored fields hold the sentinels and the resolved fields hold the current
		// preferences, so copies made for unlisted apps record "use default" while still
		// displaying the preference values.
		mDefaultOptions = new NotificationHandlerService.Options(NotificationHandlerService.DisplayOption.USE_DEFAULT_DISPLAY_TYPE, USE_DEFAULT_TIME_MS, USE_DEFAULT_HEIGHT_DP, USE_DEFAULT_LENGTH_PREFS,
				prefs.getPopupDisplayOption(), prefs.getPopupDisplayTimeMs(), prefs.getPopupDisplaySize(), prefs.getPopupDisplayLength());
	}
	
	public NotificationHandlerService.Options getOptions(String packageName) {
		return mParameters.get(packageName);
	}

	public NotificationHandlerService.Options getOrMakeOptions(String packageName) {
		NotificationHandlerService.Options options;
		if( (options = mParameters.get(packageName)) == null) {
			// Each package gets its own copy rather than sharing mDefaultOptions, because
			// lastShownTime is per-app state; the copy constructor does not carry it over, so it
			// starts at 0.
			options = new NotificationHandlerService.Options(mDefaultOptions);
			mParameters.put(packageName, options);
		}
		
		return options;
	}

	public void reload() {
		mParameters.clear();
		// This must run before the loop, which resolves sentinels against mDefaultOptions.
		setupDefaults();
		
		//reload all the files
		String[] files = mContext.getFilesDir().list(new FilenameFilter() {
			
			@Override
			public boolean accept(File dir, String filename) {
				return filename.startsWith("apppopupsettings.cfg");
			}
		});
		
		
		for(String filename: files) {
			// The text after the prefix is the package name; a file named exactly as the prefix
			// yields an empty package name.
			String packageName = filename.substring("apppopupsettings.cfg".length(), filename.length());

			JSONObject jsonObject = getJsonFromFile(filename);		
	
			boolean enabled = false;
			// A missing key, or the empty object returned for a bad file, throws here and leaves
			// enabled false, so the file is skipped.
			try { enabled = jsonObject.getBoolean(mContext.getString(R.string.prefPopupDisplayEnabledKey));} catch (JSONException e) { e.printStackTrace(); }
			
			//If this doesn't get enabled, there's no point.
			if (enabled) {
				long timeMs = USE_DEFAULT_TIME_MS;
				try { timeMs = jsonObject.getLong(mContext.getString(R.string.prefPopupDisplayTimeKey)); } catch (JSONException e) { e.printStackTrace(); }
				
				int showLength = USE_DEFAULT_LENGTH_PREFS;
				try { showLength = jsonObject.getInt(mContext.getString(R.string.prefPopupDisplayLengthKey)); } catch (JSONException e) { e.printStackTrace(); }
				
				int heightDp = USE_DEFAULT_HEIGHT_DP;
				try { heightDp = jsonObject.getInt(mContext.getString(R.string.prefPopupDisplayHeightKey)); } catch (JSONException e) { e.printStackTrace(); }
	
				NotificationHandlerService.DisplayOption timing = NotificationHandlerService.DisplayOption.USE_DEFAULT_DISPLAY_TYPE;
				
				try {
					timing = NotificationHandlerService.DisplayOption.valueOf(
							jsonObject.getString(mContext.getString(R.string.prefPopupDisplayOptionKey)));
				} catch (JSONException e) {
					e.printStackTrace();
				} catch(IllegalArgumentException e) {
					//Unknown value, keep the default timing
				}
				
				//Convert the defaults to real settings
				NotificationHandlerService.DisplayOption actualTiming = timing;
				// Each setting is resolved on its own: for example, a file with time -1 and height
				// 48, with a preference time of 5000, gives actualTimeMs 5000 and actualHeightDp
				// 48.
				if (actualTiming == NotificationHandlerService.DisplayOption.USE_DEFAULT_DISPLAY_TYPE) {
					actualTiming = mDefaultOptions.actualTiming;
				}
				long actualTimeMs = timeMs;
				if (actualTimeMs == USE_DEFAULT_TIME_MS) {
					actualTimeMs = mDefaultOptions.actualTimeMs;
				}
				int actualHeight = heightDp;
				if (actualHeight == USE_DEFAULT_HEIGHT_DP) {
					actualHeight = mDefaultOptions.actualHeightDp;
				}
				int actualLength = showLength;
				if (actualLength == USE_DEFAULT_LENGTH_PREFS) {
					actualLength = mDefaultOptions.actualShowLength;
				}
				
				// The raw values are kept beside the resolved ones, so saveConfig, which writes
				// the raw fields, keeps "use default" instead of freezing the preference value
				// seen at load time.
				NotificationHandlerService.Options options = new NotificationHandlerService.Options(timing, timeMs, heightDp, showLength, actualTiming, actualTimeMs, actualHeight, actualLength);
				
				mParameters.put(packageName, options);
				
			}
		}		
	}

	private JSONObject getJsonFromFile(String filename) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filename)));
			StringBuffer contents = new StringBuffer();
			String line = null;
			
			while ((line = reader.readLine()) != null) {
				contents.append(line);
			}
			
			return new JSONObject(contents.toString());
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Any read or parse failure ends here; callers get an empty object and see every key as
		// missing.
		return new JSONObject();
	}
	
	
	/**
	 * Writes the raw fields, sentinels included, and always marks the app enabled; the file name
	 * matches the prefix reload filters on, so the next reload picks it up. The in-memory map is
	 * not updated here.
	 */
	public static final void saveConfig(Context ctx, String packageName, NotificationHandlerService.Options options) {
		//store the given options as JSON in a per-package settings file
		JSONObject obj = new JSONObject();
		try {
			obj.put(ctx.getString(R.string.prefPopupDisplayLengthKey), options.showLength);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			obj.put(ctx.getString(R.string.prefPopupDisplayTimeKey), options.timeMs);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			obj.put(ctx.getString(R.string.prefPopupDisplayHeightKey), options.heightDp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			obj.put(ctx.getString(R.string.prefPopupDisplayOptionKey), options.timing.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			obj.put(ctx.getString(R.string.prefPopupDisplayEnabledKey), true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			// MODE_PRIVATE replaces any existing file for this package.
			OutputStream outStream = ctx.openFileOutput("apppopupsettings.cfg" + packageName, Context.MODE_PRIVATE); 
			try {
				outStream.write(obj.toString().getBytes());
			} finally {
				outStream.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
