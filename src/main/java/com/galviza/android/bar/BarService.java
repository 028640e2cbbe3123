/*
 * Runs a service that lays thin invisible touch strips along the screen edges as system overlay
 * windows, and opens the notification bar when one is touched. onCreate checks whether the service
 * was running since the last boot and, if so, restarts itself. onStartCommand then reads the edge,
 * size, anchor and sensitivity preferences and builds one overlay per enabled edge through
 * addView, keeping them in mViews. stopIt, stopService and onDestroy take the overlays down. The
 * "on" preference and the registered ServiceStateChangeListener are updated on each start and stop
 * so a bound UI can follow the state.
 */
package com.galviza.android.bar;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.galviza.android.bar.utility.ServiceManager;
import com.galviza.android.bar.utility.Trigger;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

public class BarService extends Service {
	/**
	 * Indicates what mode this instance of the service should run in. If true,
	 * then it's specifically for the lite version of the app. If false, it's for
	 * premium.
	 */
	private boolean isLite = false;

	/**
	 * ID for the foreground notification.
	 */
	private static final int ID_NOTIFICATION = 8888;
	
	private static final String TAG = "BarService";
	
	/**
	 * Handed to every local client in onBind, so bound callers get this same instance through
	 * getService.
	 */
	private final IBinder mBinder = new LocalBinder();
	private Prefs mPrefs;
	private ServiceManager.ServiceStateChangeListener mListener = null;

	/**
	 * Overlay windows currently added; entries may be null when the window manager refused a
	 * window.
	 */
	private Vector<View> mViews = new Vector<View>();
	private boolean isEnabled = false;
	private boolean mWasStartedFromOnCreate = false; //used to prevent being triggered twice.
	private long mCreateTime; //used to prevent being triggered twice. Improvement on above
	private boolean mIsDebug;

	public class LocalBinder extends Binder {
		public BarService getService() {
			return BarService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * Writes "on" as false, notifies the listener and removes every overlay before the service
	 * stops itself and leaves the foreground.
	 */
	public void stopIt() {
		isEnabled = false;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		sp.edit().putBoolean("on", false).commit();

		if (mListener != null) {
			mListener.onServiceStop();
		}

		cleanUpViews();
		
		stopSelf();
		
		stopForeground();
	}

	/**
	 * Override stopService so that we know when the system or potentially
	 * anything internal calls this. Marks the service as off and notifies
	 * the listener before delegating.
	 */
	@Override
	public boolean stopService(Intent name) {		
		// Marks the service off but leaves the overlays alone; only stopIt and onDestroy remove
		// them.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		sp.edit().putBoolean("on", false).commit();
		
		isEnabled = false;
		
		if (mListener != null) {
			mListener.onServiceStop();
		}
				
		if(mIsDebug)
			appendToLog("stopService");
		
		return super.stopService(name);
	}  

	public final boolean isEnabled() {
		return isEnabled;
	}

	private View loadView(Context c) {
		LayoutInflater i = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		return i.inflate(R.layout.view_bar_linear, null);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// Lite mode limits how often the time is shown in the touch handler.
		isLite = getString(R.string.version_type).equals("lite");
			
		mPrefs = Prefs.getInstance(this);

		mIsDebug = getResources().getBoolean(R.bool.debug);
		if(mIsDebug)
			appendToLog("onCreate");		

		// Wall-clock time minus time since boot gives the boot moment, e.g. 10,000,000 - 4,000,000
		// = 6,000,000 ms.
		long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();  //elapsedRealTime is time since reboot

		mPrefs.setLastBootTime(bootTime);
		
		if (mPrefs.shouldBeEnabled()) {
			long lastStartTime = mPrefs.getLastStartTime();
			// A start time of 5,000,000 against a boot at 6,000,000 belongs to an earlier boot, so
			// the service stays idle.
			if(lastStartTime > bootTime) {//only start if last start time was after reboot					
				mWasStartedFromOnCreate = true;

				if(mIsDebug)
					appendToLog("onCreate: starting");

				// onStartCommand compares against this to ignore a second start arriving within
				// one second.
				mCreateTime = System.currentTimeMillis();
				Intent i = new Intent(this, BarService.class);
				startService(i);

				return;
			}
		}

		if(mIsDebug)
			appendToLog("onCreate: not starting");
	}

	/**
	 * Appends a line and newline to the default log place 'debug.log'
	 * @param line
	 */
	private synchronized void appendToLog(String line)
	{
		Log.d("BarDebug", line);

		CharSequence date = DateFormat.format("MM/dd/yy hh:mmaa ss", System.currentTimeMillis());
		line = date + ": " + line;

		FileOutputStream o = null;
		try {
			o = openFileOutput("debug.log", Context.MODE_APPEND);

			try {
				o.write(line.getBytes());
				o.write('\n');
			} finally {
				o.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every overlay is detached before the list is emptied, so a rebuild never leaves an older
	 * window on screen.
	 */
	private void cleanUpViews() {
		int number = mViews.size();
		for (int x = 0; x < number; x++) {
			removeView(mViews.get(x));
		}
		
		mViews.clear();
	}

	/**
	 * Not guaranteed to be called but it'll get us when it can.
	 */
	@Override
	public void onDestroy() {
		
		if(mIsDebug)
			appendToLog("onDestroy");

		
		cleanUpViews();
	}

	private void removeView(View v) {
		if (v != null) {
			WindowManager w = (WindowManager) getSystemService(WINDOW_SERVICE);
			w.removeView(v);
		}
	}

	/**
	 * True only when every bit of flag is already in holder, e.g. flag 0x2 with holder 0x6 gives
	 * 0x6, which equals holder.
	 */
	public boolean flagEnabled(int flag, int holder) {
		int result = flag | holder;
		return result == holder;
	}

	private View addView(int location, int weight, boolean horiz) {
		//Load view
		View v = loadView(this);
		View bar = v.findViewById(R.id.bar);

		//Show view
		int width;
		int height;

		WindowManager wm = ((WindowManager) getSystemService(WINDOW_SERVICE));
		Display display = wm.getDefaultDisplay();

		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		// Sensitivity is the strip thickness in dp, read as a string that defaults to "5".
		int sensitivity = Integer.valueOf(mPrefs.get(getString(R.string.prefSensitivity), "5"));
		//convert sensitivity to pixels (mult by density)
		sensitivity = Math.round(sensitivity * metrics.density);
		// Scaling 5 dp by density 1.5 gives 7.5, rounded to 8 px; the floor of 1 px keeps the
		// strip from vanishing when the setting is 0.
		sensitivity = Math.max(sensitivity, 1);

		((LinearLayout)v).setWeightSum(100);

		// Horizontal strips span the full width and are sensitivity pixels tall; the bar's weight
		// out of the sum of 100 sets its share of the length, e.g. 25 covers a quarter.
		if (horiz) {
			width = LayoutParams.MATCH_PARENT;
			height = sensitivity;
			((LinearLayout) v).setOrientation(LinearLayout.HORIZONTAL);
			LayoutParams lp = new LinearLayout.LayoutParams(0, height, weight);
			bar.setLayoutParams(lp);
		} else {
			width = sensitivity;
			height = LayoutParams.MATCH_PARENT;
			((LinearLayout) v).setOrientation(LinearLayout.VERTICAL);
			LayoutParams lp = new LinearLayout.LayoutParams(width, 0, weight);
			bar.setLayoutParams(lp);
		}

		// A system alert overlay that takes no key focus, so input keeps going to the app
		// underneath while the strip still gets touches.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				width,
				height,
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.TRANSLUCENT);
		// The gravity pins the window to its edge, and the same value placed on the layout
		// positions the shorter bar along that edge.
		params.gravity = location;
		v.setLayoutParams(params);

		bar.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						Trigger.triggerNotificationBar(BarService.this);
						
						if (mPrefs.getShowTime()) {
							// The lite version shows the time on about 30% of touches, when
							// Math.random() falls below 0.3.
							if(!isLite() || (Math.random() < .3)) //Limit percent of time for lite version. Use Math.random
								Trigger.triggerTime(BarService.this);
						}
					}
				// Returning false leaves the touch unconsumed.
				return false;
			}
			
		});
		
		((LinearLayout)v).setGravity(location);

		// The visible option paints the bar with a fixed colour so the user can see where to
		// swipe.
		if (mPrefs.get(getString(R.string.prefVisible), false)) {
			bar.setBackgroundColor(0xCCCCCCCC);
		}

		return addView(v, params);
	}

	/**
	 * Adds the window through the window service, which removeView also uses. Any failure is caught
	 * and only printed, and the strip is not shown: null is returned then, which removeView skips.
	 */
	private View addView(View v, WindowManager.LayoutParams params) {
		try {
			((WindowManager) getSystemService(WINDOW_SERVICE)).addView(v, params);
			return v;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	@Override
	public int onStartCommand(Intent i, int flags, int startId) {
		if(mIsDebug)
			appendToLog("onStartCommand: entry");
		
		Prefs prefs = Prefs.getInstance(this);
		prefs.setLastStartTime(System.currentTimeMillis());
		
		// mCreateTime stays 0 unless onCreate started the service, so a normal start passes the
		// one-second test; a null intent passes only when onCreate set the flag, which is cleared
		// here so the next duplicate is skipped.
		if((System.currentTimeMillis() - mCreateTime > 1000 && i!=null) || mWasStartedFromOnCreate){ //prevents being triggered twice
			mWasStartedFromOnCreate = false;
		
			if(mIsDebug)
				appendToLog("onStartCommand: actually starting");		
			

			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			sp.edit().putBoolean("on", true).commit();

			Log.d(TAG, "onStart");

			isEnabled = true;

			if (mListener != null) {
				mListener.onServiceStart();
			}

			// Clearing first keeps a repeated start from stacking a second set of overlays.
			cleanUpViews();

			prefs = Prefs.getInstance(this);

			// Each edge defaults to enabled; edges are built in the order top, right, bottom,
			// left.
			if (sp.getBoolean(getString(R.string.prefTopLocation), true)) {
				mViews.add(addView(Gravity.TOP | prefs.getTopAnchor(), prefs.getTopSize(), true));
			}
			if (sp.getBoolean(getString(R.string.prefRightLocation), true)) {
				mViews.add(addView(Gravity.RIGHT | prefs.getRightAnchor(), prefs.getRightSize(), false));
			}
			if (sp.getBoolean(getString(R.string.prefBottomLocation), true)) {
				mViews.add(addView(Gravity.BOTTOM | prefs.getBottomAnchor(), prefs.getBottomSize(), true));
			}
			if (sp.getBoolean(getString(R.string.prefLeftLocation), true)) {
				mViews.add(addView(Gravity.LEFT | prefs.getLeftAnchor(), prefs.getLeftSize(), false));
			}

			// Stable mode runs the service in the foreground with a notification; otherwise any
			// foreground state is dropped.
			if(prefs.isStableMode())
				setForeground();
			else
				stopForeground();
		}
		else if(mIsDebug) {
			appendToLog("onStartCommand: not starting, too soon after being started by create");
		}
        
        // Sticky, so the system recreates the service after killing it and may call this with a
        // null intent.
        return START_STICKY;
	}

	private boolean isLite() {
		return isLite;
	}
	
	public void setForeground() {
        startForeground(ID_NOTIFICATION, getActiveNotification());
	}
	
	public void stopForeground() {
        stopForeground(true);
	}

	public void toggleTransparency() {

	}

    public void toggleOn() {
        // Flips the "on" flag held in Prefs and either stops the service or sends it a fresh
        // start.
        if(mPrefs.get("on",  false)) {
            mPrefs.write("on", false);
            
            stopIt();
            
            isEnabled = false;
        }
        else {
            mPrefs.write("on", true);
            
            Intent i = new Intent(this, BarService.class);
            startService(i);
        }
    }

	/**
	 * A fresh start runs onStartCommand again, which rebuilds the overlays from the current
	 * preferences, unless it lands within a second of an onCreate restart.
	 */
	public void reset() {
	    Intent i = new Intent(this, BarService.class);
	    startService(i);
	}
	
	/**
	 * The notification opens DashboardActivity when tapped.
	 */
	private Notification getActiveNotification() {
        Notification n = new Notification(R.drawable.icon, getString(R.string.bird_bar_enabled_ticker_text), System.currentTimeMillis());
        
        Intent notificationIntent = new Intent(this, DashboardActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        
        n.setLatestEventInfo(this, getString(R.string.app_name), getString(R.string.bird_bar_activated_notification_body), contentIntent);
        
	    return n;
	}
	
	/**
	 * Only one listener is held; a new one replaces the previous.
	 */
	public void setServiceStateChangeListener(ServiceManager.ServiceStateChangeListener listener) {
		mListener = listener;
	}
}
