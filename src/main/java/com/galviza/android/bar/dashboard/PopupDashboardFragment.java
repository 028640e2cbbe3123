/*
 * Builds the popup dashboard, an inflated layout whose buttons open accessibility settings, the
 * popup preferences, the app-specific settings screen or the premium package's store page, or
 * write a set of default per-app popup configurations. getRoot inflates the layout and uses
 * Prefs.isLite to choose which upgrade views show and whether the controls are enabled. It then
 * routes every button to this fragment's onClick, which dispatches on view id.
 */
package com.galviza.android.bar.dashboard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galviza.android.bar.Prefs;
import com.galviza.android.bar.R;
import com.galviza.android.bar.popup.JsonAppPopupConfiguration;
import com.galviza.android.bar.popup.PopupPreferenceActivity;
import com.galviza.android.bar.service.NotificationHandlerService;

public class PopupDashboardFragment extends Fragment implements
		View.OnClickListener {

	public static PopupDashboardFragment newInstance() {
		return new PopupDashboardFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registers the fragment to take part in the host activity's options menu.
		setHasOptionsMenu(true);

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return getRoot(inflater);
	}

	private View getRoot(LayoutInflater inflater) {
		// Inflated with no parent, so the layout parameters on the layout's root element are not
		// applied; the fragment system attaches the returned view.
		ViewGroup root = (ViewGroup) inflater.inflate(
				R.layout.frg_popup_dashboard, null);

		View premiumView = root.findViewById(R.id.dashboard_prefs_button_ref);

		View buyView = root.findViewById(R.id.dashboard_buy_button_ref);

		// In the lite build both upgrade views show, but every descendant is disabled, those two
		// included; the full build hides only the buy view and enables everything.
		if (Prefs.isLite(getActivity())) {
			premiumView.setVisibility(View.VISIBLE);
			buyView.setVisibility(View.VISIBLE);
			setAllChildrenEnabled(false, root);
		} else {
			premiumView.setVisibility(View.VISIBLE);
			buyView.setVisibility(View.GONE);
			setAllChildrenEnabled(true, root);
		}

		setupListeners(root);

		return root;
	}

	/**
	 * Depth-first walk: each child is set enabled or disabled and then recursed into if it is a
	 * ViewGroup; the root passed in keeps its own state.
	 */
	private void setAllChildrenEnabled(boolean enabled, ViewGroup root) {
		int c = root.getChildCount();
		for (int x = 0; x < c; x++) {
			View v = root.getChildAt(x);

			v.setEnabled(enabled);

			if (v instanceof ViewGroup) {
				setAllChildrenEnabled(enabled, (ViewGroup) v);
			}
		}

	}

	/**
	 * Listeners are set even on disabled views, but a disabled view does not deliver clicks, so in
	 * the lite build none reach onClick.
	 */
	private void setupListeners(View view) {
		View v = view.findViewById(R.id.dash_enablePopup_button_ref);
		v.setOnClickListener(this);

		v = view.findViewById(R.id.dash_commonDefaults_button_ref);
		v.setOnClickListener(this);

		v = view.findViewById(R.id.dash_appSpecificPrefs_button_ref);
		v.setOnClickListener(this);

		v = view.findViewById(R.id.dashboard_buy_button_ref);
		v.setOnClickListener(this);

		v = view.findViewById(R.id.dashboard_prefs_button_ref);
		v.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {

		// TODO better separation PLEASE

		if (view.getId() == R.id.dash_enablePopup_button_ref) {
			onClick_enablePopup();
		} else if (view.getId() == R.id.dash_commonDefaults_button_ref) {
			onClick_putCommonDefaults();
		} else if (view.getId() == R.id.dash_appSpecificPrefs_button_ref) {
			onClick_appSpecificPrefs();
		} else if (view.getId() == R.id.dashboard_buy_button_ref) {
			onClick_upgradePremium();
		} else if (view.getId() == R.id.dashboard_prefs_button_ref) {
			onClick_prefs();
		}
	}

	private void onClick_putCommonDefaults() {
		// Packages and options pair by index, so both arrays must keep matching order and length;
		// a shorter options array throws ArrayIndexOutOfBoundsException. For example, index 1, the
		// downloads provider, gets SINCE_LAST_SHOWN with 5000L.
		String[] packages = {
				"as.volmari.gps.notification",
				"com.android.providers.downloads",
				"com.keyes.screebl.lite",
				"com.keyes.screebl.full" // Make it just go away
		};

		NotificationHandlerService.Options[] options = {
				new NotificationHandlerService.Options(
						NotificationHandlerService.DisplayOption.SINCE_FIRST_SHOWN, 60000L,
						ViewGroup.LayoutParams.WRAP_CONTENT, Toast.LENGTH_SHORT),
				new NotificationHandlerService.Options(
						NotificationHandlerService.DisplayOption.SINCE_LAST_SHOWN, 5000L,
						ViewGroup.LayoutParams.WRAP_CONTENT, Toast.LENGTH_SHORT),
				new NotificationHandlerService.Options(
						NotificationHandlerService.DisplayOption.NEVER_SHOW, 0L,
						ViewGroup.LayoutParams.WRAP_CONTENT, Toast.LENGTH_SHORT),
				new NotificationHandlerService.Options(
						NotificationHandlerService.DisplayOption.NEVER_SHOW, 0L,
						ViewGroup.LayoutParams.WRAP_CONTENT, Toast.LENGTH_SHORT) };

		int c = packages.length;
		for (int x = 0; x < c; x++) {
			JsonAppPopupConfiguration.saveConfig(getActivity(), packages[x],
					options[x]);
		}

		Toast.makeText(
				getActivity(),
				"Created recommended common defaults. Select 'App Specific Settings' to view.",
				Toast.LENGTH_LONG).show();
	}

	private void onClick_prefs() {
		Intent intent = new Intent(getActivity(), PopupPreferenceActivity.class);
		startActivity(intent);
	}

	/**
	 * If no activity handles the market scheme, the exception is only logged and the user sees
	 * nothing.
	 */
	private void onClick_upgradePremium() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("market://details?id=com.galviza.android.bar.premium"));
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			// TODO: Handle cases where marketplace isn't installed
		}
	}

	private void onClick_appSpecificPrefs() {
		Intent intent = new Intent("com.galviza.android.bar.action.APP_PREFS");
		startActivity(intent);
	}

	private void onClick_enablePopup() {
		Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
		startActivity(intent);

		Toast.makeText(getActivity(),
				"Enable accessibility settings. Then check Bird Bar.", Toast.LENGTH_LONG).show();
	}
}
