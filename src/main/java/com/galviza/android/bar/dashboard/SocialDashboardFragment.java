/*
 * Builds the social dashboard, an inflated layout with four buttons that all route to this
 * fragment's onClick. onClick dispatches on view id to open the publisher's store search, rate
 * this app, share a text about it, or show an email dialog.
 */
package com.galviza.android.bar.dashboard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galviza.android.bar.EmailDialogFragment;
import com.galviza.android.bar.R;

public class SocialDashboardFragment extends Fragment implements
		View.OnClickListener {

	public static SocialDashboardFragment newInstance() {
		return new SocialDashboardFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return getRoot(inflater);
	}
	
	private View getRoot(LayoutInflater inflater) {
		// Inflated with no parent, so the root element's layout parameters are ignored; the
		// fragment system attaches the returned view.
		View root = inflater.inflate(R.layout.frg_social_dashboard, null);
		
		setupListeners(root);
		
		return root;
		
	}
	
	
	private void setupListeners(View view) {
		View v = view.findViewById(R.id.dashboard_market_button_ref);
		v.setOnClickListener(this);
		
		v = view.findViewById(R.id.dash_rate_button_ref);
		v.setOnClickListener(this);
		
		v = view.findViewById(R.id.dash_share_button_ref);
		v.setOnClickListener(this);
		
		v = view.findViewById(R.id.dashboard_email_button_ref);
		v.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// TODO better separation PLEASE
		
		if (v.getId() == R.id.dashboard_market_button_ref) {
			onClick_market();
		} else if (v.getId() == R.id.dash_rate_button_ref) {
			onClick_rate();
		} else if (v.getId() == R.id.dash_share_button_ref) {
			onClick_share();
		} else if (v.getId() == R.id.dashboard_email_button_ref) {
			onClick_email();
		}

	}


	private void onClick_email() {
		// Passes a one-entry recipient array, an empty string and the app name, then shows the
		// dialog through the fragment manager under the tag dialog.
		DialogFragment newFragment = EmailDialogFragment.newInstance(new String[] {"feedback@mail.example"}, "", "Bird Bar");
		newFragment.show(getFragmentManager(), "dialog");
	}

	private void onClick_share() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/*");
		intent.putExtra(Intent.EXTRA_SUBJECT,
		"Check out this Great New Android App: Bird Bar");
		intent.putExtra(Intent.EXTRA_TEXT,
		"I use Bird Bar to check out my notifications while I'm playing fullscreen games or watching videos without having to leave the app I'm in. You should check it out at https://market.android.com/details?id=com.galviza.android.bar.lite for the free version!");
		intent.putExtra(Intent.EXTRA_TITLE,
		"Check out this Great New Android App: Bird Bar");
		try {
			// createChooser always shows a picker instead of a saved default; if nothing can
			// handle the intent, the ActivityNotFoundException becomes a short toast.
			getActivity().startActivity(Intent.createChooser(intent, "Share Using:"));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(getActivity(),
			"Could not find any apps to share via.", Toast.LENGTH_SHORT)
			.show();
		}
	}

	private void onClick_rate() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The package name comes from the running activity's component, so the same code opens
			// the listing of whichever package is installed.
			intent.setData(Uri.parse("market://details?id=" + getActivity().getComponentName().getPackageName()));
			startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(getActivity(),
					"Could not find the Android Market.", Toast.LENGTH_SHORT)
					.show();
		}
	}

	private void onClick_market() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Searches the store by publisher; as in onClick_rate, an ActivityNotFoundException
			// when no store app handles the URI becomes a toast.
			intent.setData(Uri.parse("market://search?q=pub:\"Example Dev\""));
			startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(getActivity(),
					"Could not find the Android Market.", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
