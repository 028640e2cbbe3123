/*
 * Gives typed access to the app's shared preferences on top of PreferencesProvider, with one
 * instance shared by all callers. Most keys and defaults come from string and boolean resources;
 * the on flag and the start and boot times use fixed keys. Sizes, anchors, opacity and similar
 * numbers are stored as strings and parsed back with Integer.valueOf, and each matching setter
 * writes String.valueOf so the two sides agree.
 */
package com.galviza.android.bar;

import android.content.Context;
import android.view.ViewGroup;

import com.galviza.android.bar.service.NotificationHandlerService;
import com.galviza.android.shared.preferences.PreferencesProvider;

public class Prefs extends PreferencesProvider
{
	// Preference keys
	public static final String IS_ON_KEY = "on"; // boolean
	public static final String LAST_START_TIME_KEY = "lastruntime"; // long
	public static final String BOOT_TIME_KEY = "boottime"; // long
	public static final String LOCATION_KEY = "location"; // int
	private static final long BOOT_TIME_DEFAULT = 0;

	// Preference defaults
	public static final boolean IS_ON_DEFAULT = false;
	public static final int LOCATION_DEFAULT = 0;

	private static Prefs sInstance;

	private static final long LAST_START_TIME_DEFAULT = 0;

	private Prefs(final Context context)
	{
		super(context);
	}

	public static Prefs getInstance(final Context context)
	{
		// The first caller's Context is kept for good; a different Context passed later is
		// ignored.
		if (sInstance == null)
			sInstance = new Prefs(context);
		return sInstance;
	}

	/***************** Preference getters *******************/

	public boolean shouldBeEnabled()
	{
		return get(IS_ON_KEY, IS_ON_DEFAULT);
	}

	public boolean isStableMode()
	{
		// The default comes from a boolean resource, so it can differ per build without code
		// changes.
		return get(mContext.getString(R.string.prefStableKey), mContext.getResources().getBoolean(R.bool.prefStableDefault));
	}

	public int getTopSize()
	{
		// The value is kept as text, so a stored "48" returns 48, while text that is not a number
		// makes Integer.valueOf throw NumberFormatException.
		return Integer.valueOf(get(mContext.getString(R.string.prefTopSize), mContext.getString(R.string.prefTopSizeDefault)));
	}

	public int getTopAnchor()
	{
		return Integer.valueOf(get(mContext.getString(R.string.prefTopAnchor), mContext.getString(R.string.prefTopAnchorDefault)));
	}

	public int getRightSize()
	{
		return Integer.valueOf(get(mContext.getString(R.string.prefRightSize), mContext.getString(R.string.prefRightSizeDefault)));
	}

	public int getRightAnchor()
	{
		return Integer.valueOf(get(mContext.getString(R.string.prefRightAnchor), mContext.getString(R.string.prefRightAnchorDefault)));
	}

	public int getBottomSize()
	{
		return Integer.valueOf(get(mContext.getString(R.string.prefBottomSize), mContext.getString(R.string.prefBottomSizeDefault)));
	}

	public int getBottomAnchor()
	{
		return Integer.valueOf(get(mContext.getString(R.string.prefBottomAnchor), mContext.getString(R.string.prefBottomAnchorDefault)));
	}

	public int getLeftSize()
	{
		return Integer.valueOf(get(mContext.getString(R.string.prefLeftSize), mContext.getString(R.string.prefLeftSizeDefault)));
	}

	public int getLeftAnchor()
	{
		return Integer.valueOf(get(mContext.getString(R.string.prefLeftAnchor), mContext.getString(R.string.prefLeftAnchorDefault)));
	}

	public int getPopupOpacity()
	{
		return Integer.valueOf(get(mContext.getString(R.string.prefPopupOpacity), mContext.getString(R.string.prefPopupOpacityDefault)));
	}

	public int getPopupDisplayLength()
	{
		return Integer.valueOf(get(mContext.getString(R.string.prefPopupDisplayLengthKey), mContext.getString(R.string.prefPopupLengthDefault)));
	}

	public int getPopupLocation()
	{
		// The parsed number is a location index, as used by LocationInfo, where values of 4 or
		// more map back to top.
		return Integer.valueOf(get(mContext.getString(R.string.prefPopupLocation), mContext.getString(R.string.prefPopupLocationDefault)));
	}

	public boolean getPopupTickerEnabled()
	{
		// The default true is fixed here rather than read from a resource.
		return get(mContext.getString(R.string.prefPopupTickerKey), true);
	}

	// Default to true always.
	public boolean getPopupContentEnabled()
	{
		return get(mContext.getString(R.string.prefPopupContentKey), true);
	}

	/***************** Preference setters *******************/

	public void setTopEnabled(final boolean on)
	{
		// Stored as a boolean, unlike the size and anchor values below, which are stored as
		// strings.
		write(gs(R.string.prefTopLocation), on);
	}

	public void setTopSize(final int size)
	{
		// Written as text so that getTopSize can parse it back, for example 48 becomes "48" and
		// reads back as 48.
		write(gs(R.string.prefTopSize), String.valueOf(size));
	}

	public void setTopAnchor(final int anchor)
	{
		write(gs(R.string.prefTopAnchor), String.valueOf(anchor));
	}

	public void setLeftEnabled(final boolean on)
	{
		write(gs(R.string.prefLeftLocation), on);
	}

	public void setLeftSize(final int size)
	{
		write(gs(R.string.prefLeftSize), String.valueOf(size));
	}

	public void setLeftAnchor(final int anchor)
	{
		write(gs(R.string.prefLeftAnchor), String.valueOf(anchor));
	}

	public void setRightEnabled(final boolean on)
	{
		write(gs(R.string.prefRightLocation), on);
	}

	public void setRightSize(final int size)
	{
		write(gs(R.string.prefRightSize), String.valueOf(size));
	}

	public void setRightAnchor(final int anchor)
	{
		write(gs(R.string.prefRightAnchor), String.valueOf(anchor));
	}

	public void setBottomEnabled(final boolean on)
	{
		write(gs(R.string.prefBottomLocation), on);
	}

	public void setBottomSize(final int size)
	{
		write(gs(R.string.prefBottomSize), String.valueOf(size));
	}

	public void setBottomAnchor(final int anchor)
	{
		write(gs(R.string.prefBottomAnchor), String.valueOf(anchor));
	}

	public void setVisible(final boolean visible)
	{
		write(gs(R.string.prefVisible), visible);
	}

	public void setSensitivity(final int sensitivity)
	{
		write(gs(R.string.prefSensitivity), String.valueOf(sensitivity));
	}

	// Helper, get string
	private String gs(final int stringId)
	{
		return mContext.getString(stringId);
	}

	public long getLastStartTime()
	{
		// Returns 0 when no start time has been written yet.
		return get(LAST_START_TIME_KEY, LAST_START_TIME_DEFAULT);
	}

	public long getLastBootTime()
	{
		return get(BOOT_TIME_KEY, BOOT_TIME_DEFAULT);
	}

	public void setLastStartTime(final long l)
	{
		write(LAST_START_TIME_KEY, l);
	}

	public void setLastBootTime(final long bootTime)
	{
		write(BOOT_TIME_KEY, bootTime);
	}

	public boolean getShowTime()
	{
		return get(gs(R.string.prefShowTime), mContext.getResources().getBoolean(R.bool.prefShowTimeDefault));
	}

	private static Boolean isLite = null;

	// Are we lite? Statically call this; the result is cached after the first call
	public static final boolean isLite(final Context context)
	{
		// Only the Context from the first call is used; every later call returns the cached answer
		// for the process's lifetime.
		if (isLite == null)
			isLite = context.getString(R.string.version_type).equals("lite");
		return isLite;
	}

	public boolean getDisableOngoing()
	{
		return get(gs(R.string.prefsPopupDisableOngoing), mContext.getResources().getBoolean(R.bool.prefsPopupDisableOngoingDefault));
	}

	public NotificationHandlerService.DisplayOption getPopupDisplayOption() {
		NotificationHandlerService.DisplayOption option;
		try {
			// valueOf needs the exact name of an enum constant, so unknown or differently cased
			// text throws IllegalArgumentException and falls back to ALWAYS_SHOW below.
			option = NotificationHandlerService.DisplayOption.valueOf(get(mContext.getString(R.string.prefPopupDisplayOptionKey),
				NotificationHandlerService.DisplayOption.ALWAYS_SHOW.name()));
		}catch(IllegalArgumentException e){
			e.printStackTrace();
			option = NotificationHandlerService.DisplayOption.ALWAYS_SHOW;
		}
		return option;
	}


	public int getPopupDisplaySize() {
		// When nothing is stored, the default is WRAP_CONTENT as text, "-2", which parses to -2
		// rather than a pixel height.
		return Integer.valueOf(get(mContext.getString(R.string.prefPopupDisplayHeightKey),
				String.valueOf(ViewGroup.LayoutParams.WRAP_CONTENT)));
	}



	public long getPopupDisplayTimeMs() {
		// The default "60000" parses to 60000 ms, that is 60 seconds; Long.valueOf throws on
		// non-numeric text.
		return Long.valueOf(get(mContext.getString(R.string.prefPopupDisplayTimeKey),
				"60000"));
	}
}
