/*
 * Builds one AppEntry per installed application off the main thread, with its label, its icon and
 * a type. The type is 1 when a file named CONFIG plus the package name exists in the app's files
 * dir, and 0 otherwise. The loader keeps its last result in mApps, and onStartLoading hands that
 * result back instead of loading again. deliverResult stores every result but passes it on only
 * while the loader is started, and stopping the loader cancels any load that is running.
 */
package com.galviza.android.bar.applist;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.content.AsyncTaskLoader;

import com.galviza.android.bar.JsonKeyedPreferencesActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Loads the installed apps off the main thread. Apps that have a per-app popup file (type 1) come
 * first, then the rest (type 0), each group sorted by label.
 */
public class AppListLoader extends AsyncTaskLoader<List<AppListLoader.AppEntry>> {
	private List<AppEntry> mApps;

	public AppListLoader(Context context) {
		super(context);
	}

	@Override
	public List<AppEntry> loadInBackground() {
		final Context context = getContext();
		final PackageManager pm = context.getPackageManager();
		List<AppEntry> entries = new ArrayList<AppEntry>();

		for (ApplicationInfo info : pm.getInstalledApplications(0)) {
			boolean hasSettings = new File(context.getFilesDir(),
					JsonKeyedPreferencesActivity.CONFIG + info.packageName).exists();
			entries.add(new AppEntry(info.packageName, info.loadLabel(pm).toString(),
					info.loadIcon(pm), hasSettings ? 1 : 0));
		}

		Collections.sort(entries, new Comparator<AppEntry>() {
			@Override
			public int compare(AppEntry a, AppEntry b) {
				if (a.getType() != b.getType()) {
					// A higher type sorts first: with a of type 1 and b of type 0 this gives 0 - 1
					// = -1, so a comes before b. Types are only 0 or 1, so the subtraction cannot
					// overflow.
					return b.getType() - a.getType();
				}
				return a.getLabel().compareToIgnoreCase(b.getLabel());
			}
		});
		return entries;
	}

	@Override
	public void deliverResult(List<AppEntry> apps) {
		// The result is stored even when stopped, so the next onStartLoading can deliver it
		// without a reload.
		mApps = apps;
		if (isStarted()) {
			super.deliverResult(apps);
		}
	}

	@Override
	protected void onStartLoading() {
		if (mApps != null) {
			deliverResult(mApps);
		} else {
			forceLoad();
		}
	}

	@Override
	protected void onStopLoading() {
		cancelLoad();
	}

	public static class AppEntry {
		private final String mPackageName;
		private final String mLabel;
		private final Drawable mIcon;
		private final int mType;

		public AppEntry(String packageName, String label, Drawable icon, int type) {
			mPackageName = packageName;
			mLabel = label;
			mIcon = icon;
			mType = type;
		}

		public String getPackageName() {
			return mPackageName;
		}

		public String getLabel() {
			return mLabel;
		}

		public Drawable getIcon() {
			return mIcon;
		}

		public int getType() {
			return mType;
		}
	}
}
