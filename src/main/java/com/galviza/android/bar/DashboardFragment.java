/*
 * Builds the app's main screen: start and stop buttons, preset layouts, preference screens, help,
 * an upgrade link and, in debug builds, a menu item that emails the service's debug log. The
 * fragment binds to the service through a ServiceManager in onCreate and unbinds in onDestroy,
 * acting as both the connection callback and the state listener. Service connect, start and stop
 * events all funnel into setButtonsBasedOnStatus, which shows either the start or the stop button.
 * Preset buttons write edge settings into Prefs and then ask the manager to start; the preference
 * screens return through onActivityResult, which starts again when the service is on.
 */
package com.galviza.android.bar;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galviza.android.bar.classic.SwipeLocationPreferenceActivity;
import com.galviza.android.bar.utility.ServiceManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The dashboard is the main view the user sees.
 * User preferences are available from here.
 */
public class DashboardFragment extends Fragment implements View.OnClickListener, ServiceConnection, ServiceManager.ServiceStateChangeListener {
	
    /**
     * Shared by both preference screens so either one's result triggers the same restart check.
     */
    private static final int REQUEST_PREFS = 10;
    private ServiceManager mServiceManager;
    
	private static final int DIALOG_EMAIL = 132;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
        setHasOptionsMenu(true);

        // This fragment is passed as the connection callback, so onServiceConnected and
        // onServiceDisconnected arrive here.
        mServiceManager = new ServiceManager(getActivity(), this);
        mServiceManager.doBindService();
                
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		return getRoot(inflater);
	}
	
	private View getRoot(LayoutInflater inflater) {
        final View root = inflater.inflate(R.layout.dashboard_fragment, null);
        
        View premiumView = root.findViewById(R.id.dashboard_prefs_button_ref);
        View buyView = root.findViewById(R.id.dashboard_buy_button_ref);

	    // Both versions show the preferences button; only lite shows the buy button.
	    if(Prefs.isLite(getActivity())) {
	        premiumView.setVisibility(View.VISIBLE);
	        buyView.setVisibility(View.VISIBLE);
	    }
	    else {
            premiumView.setVisibility(View.VISIBLE);
            buyView.setVisibility(View.GONE);
	    }

	    setupListeners(root);
	    
        return root;
	}
	
	/**
	 * Every button routes to the single onClick dispatcher below.
	 */
	private void setupListeners(View root) {
        View v = root.findViewById(R.id.dashboard_start_button_ref);
        v.setOnClickListener(this);
        root.findViewById(R.id.dashboard_stop_button_ref).setOnClickListener(this);
        root.findViewById(R.id.dashboard_prefs_button_ref).setOnClickListener(this);
        root.findViewById(R.id.dashboard_topcurve_button_ref).setOnClickListener(this);
        root.findViewById(R.id.dashboard_stock_button_ref).setOnClickListener(this);
        root.findViewById(R.id.dashboard_buy_button_ref).setOnClickListener(this);
        root.findViewById(R.id.dashboard_swipeLocations_button_ref).setOnClickListener(this);
	}
	
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //Start by inflating the menu
        inflater.inflate(R.menu.main, menu);

        MenuItem helpItem = menu.findItem(R.id.main_menu_help);
        helpItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        helpItem.setIcon(R.drawable.ic_menu_help_holo_light);
        
        // The debug item is shown only when the debug boolean resource is true, the same flag that
        // makes the service write debug.log.
        if(getResources().getBoolean(R.bool.debug)) {
            MenuItem debugItem = menu.findItem(R.id.main_menu_debug);
            debugItem.setVisible(true);
            debugItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            debugItem.setIcon(R.drawable.stat_sys_adb);
        }
    }
    
    /**
     * Reads the app-private file in 1 KB chunks until end of stream and decodes it whole. Throws
     * IOException if the file is absent.
     */
    private String readFileAsString(String filePath)
            throws IOException {
        FileInputStream fis = getActivity().openFileInput(filePath);
        ByteArrayOutputStream fileData = new ByteArrayOutputStream(1000);
        byte[] buf = new byte[1024];
        int numRead = 0;
        try {
            while((numRead=fis.read(buf)) != -1){
                fileData.write(buf, 0, numRead);
            }
        } finally {
            fis.close();
        }
        return fileData.toString();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // Reads debug.log, the file the service appends to in debug mode; if reading fails the
        // placeholder text is sent instead.
        if(item.getItemId() == R.id.main_menu_debug) {
            String logBody = "Some error occurred getting the log.";
            
            try {
                logBody = readFileAsString("debug.log");
            } catch (IOException e) {
                e.printStackTrace();
            }
            
            String recipients[] = new String[]{"logs@support.example"};
            
            DialogFragment newFragment = EmailDialogFragment.newInstance(recipients, logBody, "Bird Bar Debug Log");
            // The dialog lets the user confirm before a mail chooser opens.
            newFragment.show(getFragmentManager(), "dialog");
        }
        else if (item.getItemId() == R.id.main_menu_help) {
            Intent i = new Intent(getActivity(), HelpActivity.class);
            startActivity(i);
        }
        else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
    
	@Override
	public void onDestroy() {		
		super.onDestroy();
		// Pairs with the bind in onCreate, so the connection lasts for the fragment's whole life.
		mServiceManager.doUnbindService();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
		// Returning from either preference screen starts again only when the service reports
		// itself on, so a stopped service stays stopped.
		case REQUEST_PREFS:
			if(mServiceManager.isOn())
				mServiceManager.start();
			break;
		}
		
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {		
		setButtonsBasedOnStatus(mServiceManager.isOn());
		
		// The listener is registered only once the connection exists, so start and stop callbacks
		// follow the bound service.
		mServiceManager.setStateChangeListener(this);
	}
	
	private void setButtonsBasedOnStatus(boolean isItOn) {
		// Callbacks can arrive before the view is created or after it is gone, so they are ignored
		// without a view.
		if(getView() != null) {
			findViewById(R.id.dashboard_start_button_ref).setEnabled(!isItOn);			
			// Only one of the two buttons is visible at a time, chosen from the on state.
			findViewById(R.id.dashboard_start_button_ref).setVisibility(isItOn?View.GONE:View.VISIBLE);			
			findViewById(R.id.dashboard_stop_button_ref).setEnabled(isItOn);
			findViewById(R.id.dashboard_stop_button_ref).setVisibility(isItOn?View.VISIBLE:View.GONE);
		}
	}
	
	private void disableButtons() {
		setButtonsBasedOnStatus(false);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Losing the connection shows the start button as if the service were off.
		disableButtons();
	}

	@Override
	public void onServiceStart() {
		setButtonsBasedOnStatus(mServiceManager.isOn());
	}

	@Override
	public void onServiceStop() {
		setButtonsBasedOnStatus(mServiceManager.isOn());
	}

	/**
	 * Convenience method to find views without requiring
	 * a reference to the root view.
	 * 
	 * @param id Id to find
	 * @return View
	 */
	private View findViewById(int id) {
	    return getView().findViewById(id);
	}

	
	public static DashboardFragment newInstance() {
	    return new DashboardFragment();
	}
	
	public void onClick_help(View v) {
        Intent i = new Intent(getActivity(), HelpActivity.class);
        startActivity(i);
	}
	
	public void onClick_premiumPreferences(View v) {
        Intent i = new Intent(getActivity(), PreferencesActivity.class);
        startActivityForResult(i, REQUEST_PREFS);
	}
	
	public void onClick_upgradePremium(View v) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://details?id=com.galviza.android.bar.premium"));
			
			startActivity(i);
		}
		catch (ActivityNotFoundException anf) {
			// With no app able to open the store link, the exception is printed and nothing is
			// shown to the user.
			anf.printStackTrace();
		}
		
	}
	
	public void onClick_start(View v) {
		mServiceManager.start();
	}

	public void onClick_stop(View v) {
		mServiceManager.stop();
	}

	/**
	 * Top curve preset: a full-width top strip plus quarter-length side strips anchored at the
	 * top, no bottom strip, visible bars and sensitivity 10.
	 */
	public void onClick_topCurvePreferences(View v) {
		Prefs prefs = Prefs.getInstance(getActivity());
		prefs.setTopEnabled(true);
		prefs.setTopSize(100);
		prefs.setTopAnchor(Gravity.CENTER_HORIZONTAL);
		prefs.setLeftEnabled(true);
		prefs.setLeftSize(25);
		prefs.setLeftAnchor(Gravity.TOP);
		prefs.setRightEnabled(true);
		prefs.setRightSize(25);
		prefs.setRightAnchor(Gravity.TOP);
		prefs.setBottomEnabled(false);
		prefs.setVisible(true);
		prefs.setSensitivity(10);
		
		mServiceManager.start();
		
		Toast toast = Toast.makeText(getActivity(), "Swipe along the visible top curve to view your notifications.", Toast.LENGTH_LONG);
		toast.show();
	}
	
	/**
	 * Stock preset: all four edges at full length and centred, invisible bars and sensitivity 5.
	 */
	public void onClick_stockPreferences(View v) {
		Prefs prefs = Prefs.getInstance(getActivity());
		prefs.setTopEnabled(true);
		prefs.setTopSize(100);
		prefs.setTopAnchor(Gravity.CENTER_HORIZONTAL);
		prefs.setLeftEnabled(true);
		prefs.setLeftSize(100);
		prefs.setLeftAnchor(Gravity.CENTER_VERTICAL);
		prefs.setRightEnabled(true);
		prefs.setRightSize(100);
		prefs.setRightAnchor(Gravity.CENTER_VERTICAL);
		prefs.setBottomEnabled(true);
		prefs.setBottomSize(100);
		prefs.setBottomAnchor(Gravity.CENTER_HORIZONTAL);
		prefs.setVisible(false);
		prefs.setSensitivity(5);
		
		// Starting after writing the presets lets the service pick up the new edge settings when
		// it rebuilds.
		mServiceManager.start();
		
		Toast toast = Toast.makeText(getActivity(), "Swipe from off the screen onto the screen to view your notifications.", Toast.LENGTH_LONG);
		toast.show();
	}

	@Override
    public void onClick(View v) {
        if(v.getId() == R.id.dashboard_start_button_ref) {
            onClick_start(v);
        }
        else if(v.getId() == R.id.dashboard_stop_button_ref) {
            onClick_stop(v);
        }
        else if(v.getId() == R.id.dashboard_prefs_button_ref) {
            onClick_premiumPreferences(v);
        }
        else if(v.getId() == R.id.dashboard_topcurve_button_ref) {
            onClick_topCurvePreferences(v);
        }
        else if(v.getId() == R.id.dashboard_stock_button_ref) {
            onClick_stockPreferences(v);
        }
        else if(v.getId() == R.id.dashboard_buy_button_ref) {
            onClick_upgradePremium(v);
        }
        else if (v.getId() == R.id.dashboard_swipeLocations_button_ref) {
            onClick_swipeLocations();
        }
    }
	
	private void onClick_swipeLocations()  {
		
		Intent i = new Intent(getActivity(), SwipeLocationPreferenceActivity.class);
		// Uses the same request code as the preferences screen, so returning from here also
		// triggers the restart check.
		startActivityForResult(i, REQUEST_PREFS);
	}
}
