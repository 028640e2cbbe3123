/*
 * Shows the installed apps in a list fragment that fills its adapter from an AppListLoader through
 * the support LoaderManager. The loader's results replace the adapter's data, and a reset clears
 * it. A tap opens JsonKeyedPreferencesActivity with the tapped app's package name as its key and
 * the per-app popup preference XML as its screen.
 */
package com.galviza.android.bar.applist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galviza.android.bar.JsonKeyedPreferencesActivity;
import com.galviza.android.bar.R;
import com.galviza.android.bar.applist.AppListLoader.AppEntry;

import java.util.List;

/**
 * Lists the installed apps; tapping one opens its popup settings.
 */
public class AppListActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_appslist);

		// Only on a first create, because after recreation the fragment manager restores the
		// fragment itself and adding it again would put a second list in the container.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment1, new AppListFragment()).commit();
		}
	}

	public static class AppListFragment extends ListFragment implements
			LoaderManager.LoaderCallbacks<List<AppEntry>> {
		private AppListAdapter mAdapter;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			return inflater.inflate(R.layout.fragment_applist, container, false);
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

			// The adapter is set before initLoader because a loader that already holds data can
			// report it through onLoadFinished straight away.
			mAdapter = new AppListAdapter(getActivity());
			setListAdapter(mAdapter);
			getLoaderManager().initLoader(0, null, this);
		}

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			Intent intent = new Intent(getActivity(), JsonKeyedPreferencesActivity.class);
			// The package name is the preference key, so each app's settings are kept apart from
			// every other app's.
			intent.putExtra(KeyedPreferenceActivity.EXTRA_KEY, mAdapter.getItem(position).getPackageName());
			intent.putExtra(KeyedPreferenceActivity.EXTRA_XML, R.xml.apppopuppreferences);
			startActivity(intent);
		}

		@Override
		public Loader<List<AppEntry>> onCreateLoader(int id, Bundle args) {
			return new AppListLoader(getActivity());
		}

		@Override
		public void onLoadFinished(Loader<List<AppEntry>> loader, List<AppEntry> data) {
			mAdapter.setData(data);
		}

		@Override
		public void onLoaderReset(Loader<List<AppEntry>> loader) {
			// The loader's list is no longer valid here, so the adapter is emptied rather than
			// left holding it.
			mAdapter.setData(null);
		}
	}
}
