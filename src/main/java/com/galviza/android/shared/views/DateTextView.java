/*
 * Shows a millisecond timestamp as an MM/dd/yy date, using one formatter with default locale and
 * time zone shared by all instances.
 */
package com.galviza.android.shared.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTextView extends TextView {

	private static final String DATE_FORMAT = "MM/dd/yy";
	private static final DateFormat sFormatter = new SimpleDateFormat(DATE_FORMAT);
    /**
     * Reused by each instance and changed on every setText call.
     */
    Date d = new Date();

	public DateTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DateTextView(Context context) {
		super(context);
	}
	
	/**
	 * For example, 0 shows 01/01/70 in a UTC zone; any exception leaves the view empty.
	 */
	public void setText(long l) {

		try {
        	d.setTime(l);
			super.setText(sFormatter.format(d));
		} catch (Exception e) {
			super.setText("");
		}
	}


}
