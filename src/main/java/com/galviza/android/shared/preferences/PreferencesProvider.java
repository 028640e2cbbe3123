package com.galviza.android.shared.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Wrapper around Shared Preferences.
 * 
 * Simply call write(key, value) to write a preference. Call get(key, default)
 * to get a preference as whatever type it is.
 * 
 * For string arrays, see the get(array, key) call.
 */
public class PreferencesProvider {

	/**
	 * Type tags that pick which typed put call the private write makes. Each public write overload
	 * passes the tag matching its value.
	 */
	private final static int BOOLEAN = 0;
	private final static int FLOAT  = 1;
	private final static int INT  	= 2;
	private final static int LONG  	= 3;
	private final static int STRING = 4;
	
	private static PreferencesProvider sInstance = null;

	private SharedPreferences mPreferences;
	protected Context mContext;
	
	/**
	 * Keeps the application context, not the one passed in, so the shared instance does not hold a
	 * caller's activity.
	 */
	protected PreferencesProvider(Context context) {
		mContext = context.getApplicationContext();
		mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
	}
    
    /**
     * The first caller's context creates the single instance. Contexts passed on later calls are
     * ignored.
     */
    public static PreferencesProvider getInstance(Context context) {
    	if (sInstance == null) {
    		sInstance = new PreferencesProvider(context);
    	}
    	return sInstance;
    }
	
	public boolean write(String key, boolean value) {
		return write(key, value, BOOLEAN);
	}
	public boolean write(String key, float value) {
		return write(key, value, FLOAT);
	}
	public boolean write(String key, int value) {
		return write(key, value, INT);
	}
	public boolean write(String key, long value) {
		return write(key, value, LONG);
	}
	public boolean write(String key, String value) {
		return write(key, value, STRING);
	}
	
	/**
	 * The overload that chose the tag also boxed the value, so each cast matches its tag. Returns
	 * the result of the synchronous commit, which is true when the change was stored.
	 */
	private boolean write(String key, Object value, int type) {
		SharedPreferences.Editor editor = mPreferences.edit();
		
		switch(type) {
		case BOOLEAN:
			editor.putBoolean(key, (Boolean)value);
			break;
		case FLOAT:
			editor.putFloat(key, (Float)value);
			break;
		case INT:
			editor.putInt(key, (Integer)value);
			break;
		case LONG:
			editor.putLong(key, (Long)value);
			break;
		case STRING:
			editor.putString(key, (String)value);
			break;
		default:
			throw new IllegalArgumentException("Unrecognized type: " + value.toString());
		}
		return editor.commit();
	}	
	
	public boolean get(String key, boolean defValue) {
		return mPreferences.getBoolean(key, defValue);
	}
	public float get(String key, float defValue) {
		return mPreferences.getFloat(key, defValue);
	}
	public int get(String key, int defValue) {
		return mPreferences.getInt(key, defValue);
	}
	public long get(String key, long defValue) {
		return mPreferences.getLong(key, defValue);
	}
	public String get(String key, String defValue) {
		return mPreferences.getString(key, defValue);
	}

	/**
	 * Returns the entry of the given string array at the index stored under key,
	 * or an empty string if the index is out of range.
	 */
	public String get(int array, String key) {
		String value = "";
		try {
			// A missing key gives index 0, the first array entry.
			int index = get(key, 0);
			value = mContext.getResources().getStringArray(array)[index];
		} catch(IndexOutOfBoundsException e) {
		}
		return value;
	}
	
}
