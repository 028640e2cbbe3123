/*
 * Shows a release-notes dialog once per app version code and records the viewing under a boolean
 * default-preferences key made from "viewedNotes" plus the version code. showSplashNotes checks
 * shouldShow, then shows the dialog with a listener that calls setShown. showNotes shows the same
 * dialog with a listener that does nothing. showDialog adds a second button only when a manual id
 * other than NO_MANUAL_ID is given; that button opens the URL string resource in a browser and
 * then forwards to the same listener. hasSplashBeenSeen, shouldShow and setShown all read or write
 * the same per-version key.
 */
package com.galviza.android.shared.splashnotes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;

public class SplashNotes {
	
	/**
	 * Sentinel for no manual button; any other value is treated as a string resource id holding
	 * the manual URL.
	 */
	private static final int NO_MANUAL_ID = -1;

	/**
	 * Returns true once the flag for the current version is set, and also whenever the package
	 * lookup throws.
	 */
	public static boolean hasSplashBeenSeen(Context context) {
		boolean seen = false;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			
			// Version code 12 gives "viewedNotes12", so each new version code starts unseen.
			String notesPref = "viewedNotes" + pi.versionCode;
			
			if (settings.getBoolean(notesPref, false)) {
				seen = true;			
			}			
		} catch (Exception e) {
			// Any failure in the lookup reports the notes as seen, whereas getNotesPreferenceKey
			// falls back to the version 0 key instead.
			return true;
		}		
		return seen;
	}

	private static void showDialog(final Context context, int releaseNotesId, DialogInterface.OnClickListener clickListener, final int manualUrlId) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
		.setTitle("Release Notes")
		.setMessage(context.getText(releaseNotesId))
		.setPositiveButton("Ok", clickListener);
		
		// With NO_MANUAL_ID the dialog has only the Ok button.
		if (manualUrlId != NO_MANUAL_ID) {
			builder.setNegativeButton("Web Manual", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Intent intent = new Intent(Intent.ACTION_VIEW, 
							Uri.parse(context.getString(manualUrlId)));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					
					context.startActivity(intent);

					
					// This is the caller's listener, so in showSplashNotes opening the manual also
					// marks the notes seen, while in showNotes it does nothing.
					clickListener.onClick(dialog, whichButton);   //mark as seen once manual is viewed
				}
			});
		}
		builder.create().show();
	}

	/**
	 * Passes NO_MANUAL_ID, so the dialog gets only the Ok button.
	 */
	private static void showDialogWithManual(final Context context, int releaseNotesId, DialogInterface.OnClickListener clickListener) {
		showDialog(context, releaseNotesId, clickListener, NO_MANUAL_ID);
	}

	/**
	 * Same as showDialog, with the manual id and listener arguments swapped.
	 */
	private static void showDialogWithManual(final Context context, int releaseNotesId, final int manualUrlId, DialogInterface.OnClickListener clickListener) {
		showDialog(context, releaseNotesId, clickListener, manualUrlId);
	}

	/**
	 * Shows the release notes without marking them as "seen".
	 */
	public static void showNotes(final Context context, int releaseNotesId) {
		showNotes(context, releaseNotesId, NO_MANUAL_ID);
	}
	
	public static void showNotes(final Context context, int releaseNotesId, int manualUrlId) {
		// Clicking a button only dismisses the dialog; no flag is written, so the splash state is
		// unchanged.
		DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		};

		showDialog(context, releaseNotesId, onClickListener, manualUrlId);
	}
	
	/**
	 * Shows the release notes if not yet seen for this version, and marks them
	 * as "seen" once the user clicks a button.
	 */
	public static void showSplashNotes(final Context context, int releaseNotesId, int manualUrlId) {
		// The flag is written only from a button click, so dismissing the dialog another way, such
		// as with back, leaves it unset and the notes show again on the next call.
		if (shouldShow(context)) {
			DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					setShown(context);
				}
			};

			showDialog(context, releaseNotesId, onClickListener, manualUrlId);
			
		}
		
	}
	
    public static void setShown(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

		String notesPref = getNotesPreferenceKey(context);
		
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(notesPref, true);
		// The commit result is ignored, so a failed write means the notes are shown again later.
		editor.commit();		
    }

    public static boolean shouldShow(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

		String notesPref = getNotesPreferenceKey(context);
		
		// return the result (should show release dialog)
		return !settings.getBoolean(notesPref, false);
	}

    private static String getNotesPreferenceKey(Context context) {
		String notesPref;
		
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			
			notesPref = "viewedNotes" + pi.versionCode;			
		} catch (PackageManager.NameNotFoundException e) {
			// All callers then share the single "viewedNotes0" flag while the package cannot be
			// found.
			e.printStackTrace();
			//If we can't identify the package, fall back to the key for version 0
			notesPref = "viewedNotes" + "0";
		}
		return notesPref;
	}

public static void showSplashNotes(Context context, int releaseNotesId) {
	showSplashNotes(context, releaseNotesId, NO_MANUAL_ID);
}
	
}
