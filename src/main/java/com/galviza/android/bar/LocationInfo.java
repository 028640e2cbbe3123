/*
 * Maps a popup location index to a gravity and a label resource, using index 0 for top, 1 right, 2
 * bottom and 3 left in both parallel arrays.
 */
package com.galviza.android.bar;

import android.view.Gravity;

/**
 * Corresponds to one of the 4 entries of popup locations.
 */
class LocationInfo
{
	public static final int MAX_LOCATIONS = 4;

	private static final int[] sLocationText = {
		R.string.top, R.string.right, R.string.bottom, R.string.left,
	};

	private static final int[] sGravities = {
		Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.RIGHT | Gravity.CENTER_VERTICAL,
		Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.LEFT | Gravity.CENTER_VERTICAL,
	};

	private int gravityIndex;

	public LocationInfo(int gravityIndex)
	{
		// An index of 4 or more falls back to 0, so new LocationInfo(7) gives top-centre gravity
		// and the top label.
		this.gravityIndex = gravityIndex >= MAX_LOCATIONS ? 0 : gravityIndex;
	}

	public int getGravity()
	{
		return sGravities[gravityIndex];
	}

	public int getLocationText()
	{
		return sLocationText[gravityIndex];
	}
	
}
