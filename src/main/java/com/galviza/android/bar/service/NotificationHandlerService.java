package com.galviza.android.bar.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.galviza.android.bar.Prefs;
import com.galviza.android.bar.R;
import com.galviza.android.bar.popup.JsonAppPopupConfiguration;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

/**
 * Accessibility service that mirrors each notification as a Toast popup, rate-limited per package
 * by that package's Options.
 */
public class NotificationHandlerService extends AccessibilityService {
	
	public static final String ACTION_GENERAL_POPUP_PREF_CHANGED = "com.galviza.android.bar.ACTION_GENERAL_POPUP_PREF_CHANGED";
	public static final String ACTION_SPECIFIC_POPUP_PREF_CHANGED = "com.galviza.android.bar.ACTION_SPECIFIC_POPUP_PREF_CHANGED";
	
	private volatile boolean mConfigured = false;
	private boolean mDisableOngoing;
	Prefs mPrefs;
	
	private HashMap<String, Long> lastEventTimeHashMap = new HashMap<String, Long>();
	
	SoftReference<LayoutInflater> mLayoutInflater;
    SoftReference<ViewGroup> mGiantView; 
    JsonAppPopupConfiguration mConfiguration;

    @Override
	public void onCreate() {
    	super.onCreate();
    	
    	// Setup reads files, so it runs off the main thread. mConfigured is volatile and set last,
    	// so an event that sees it sees the setup too; events that arrive before then are dropped.
    	Thread t = new Thread() {
    		@Override
    		public void run() {
		    	loadPreferences();
		    	registerPreferenceChangedReceivers();
		    	mConfiguration = new JsonAppPopupConfiguration(NotificationHandlerService.this);
		    	
		    	mConfigured = true;
    		}
    	};
    	t.start();
    }

	/**
	 * One receiver is registered for both actions and dispatches on the action name.
	 */
	BroadcastReceiver mPreferenceChangedReceiver;
    private void registerPreferenceChangedReceivers() {
    	IntentFilter filter = new IntentFilter(ACTION_GENERAL_POPUP_PREF_CHANGED);
    	mPreferenceChangedReceiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				final String action = intent.getAction();
				
				if (ACTION_GENERAL_POPUP_PREF_CHANGED.equals(action)) {
					loadPreferences();
				}
				// The general settings are resolved into the configuration's defaults, so both
				// actions rebuild it. Locks the same object as handleNotificationStateChanged, so
				// the map is not cleared in the middle of a lookup.
				synchronized(mConfiguration) {
					mConfiguration.reload();
				}
			}
		};
    	
    	registerReceiver(mPreferenceChangedReceiver, filter);
    	
    	IntentFilter filterSpecific = new IntentFilter(ACTION_SPECIFIC_POPUP_PREF_CHANGED);
    	registerReceiver(mPreferenceChangedReceiver, filterSpecific);
    }
    
    private void unregisterPreferenceChangedReceiver() {
    	unregisterReceiver(mPreferenceChangedReceiver);
    }

    @Override
    public void onDestroy() {
    	unregisterPreferenceChangedReceiver();
    	super.onDestroy();
    }
    
    private void loadPreferences() {
    	mPrefs = Prefs.getInstance(this);
    	mDisableOngoing = mPrefs.getDisableOngoing();
    }

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
		Log.d("NotificationSyndication", "onAccessibilityEvent");
		
		switch (event.getEventType()) {
		case AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED:
			handleNotificationStateChanged(event);
			break;
		}
		
	}

	private void handleNotificationStateChanged(AccessibilityEvent event) {
		if (!mConfigured) return;
		
		synchronized(mConfiguration) {
			// elapsedRealtime is monotonic and counts time asleep, so wall-clock changes don't
			// affect the windows.
			final long sinceBoot = SystemClock.elapsedRealtime();
			final String packageName = event.getPackageName().toString();
			final Options options = mConfiguration.getOrMakeOptions(packageName);
			
			//TODO still need a zero timing event.
			if (options.lastShownTime == 0) {
				options.lastShownTime = sinceBoot;
			}
			
			//if this is set to never, just stop now.
			final DisplayOption type = options.actualTiming;
			// The check below groups as NEVER_SHOW || (SINCE_FIRST_SHOWN && inside window),
			// because && binds tighter. SINCE_FIRST_SHOWN leaves the timestamp alone, while
			// SINCE_LAST_SHOWN moves it on every suppressed event. Example with timeMs 5000 and
			// events at 0, 3000 and 6000: each event lands inside the previous window, so nothing
			// shows until there is a 5 s gap.
			final long timeMs = options.actualTimeMs;
			final int length = options.actualShowLength;
			
			
			//if we're set to show after the beginning and we're still in the bounds, do nothing - its been handled
			if(type == DisplayOption.NEVER_SHOW ||
					type == DisplayOption.SINCE_FIRST_SHOWN &&
					options.lastShownTime + timeMs > sinceBoot) {
				
			} else if (type == DisplayOption.SINCE_LAST_SHOWN &&
					options.lastShownTime + timeMs > sinceBoot) {
				//still within bounds of the last one, restart the wait without showing
				options.lastShownTime = sinceBoot;
			} else {
				
				// Reached for ALWAYS_SHOW, or once the window has passed. The new window starts
				// now.
				options.lastShownTime = sinceBoot;
	
				// Read from mPrefs on each event, so general preference changes apply to the next
				// popup.
				final int GRAVITY = mPrefs.getPopupLocation();
			    final boolean SHOW_NOTIFICATION_TICKER = mPrefs.getPopupTickerEnabled();
			    final boolean SHOW_NOTIFICATION_CONTENT = mPrefs.getPopupContentEnabled();
			    
			    ViewGroup giantView;
			    // The inflated view is cached behind a SoftReference. If the GC clears it under
			    // memory pressure, it is inflated again below.
			    if(mGiantView != null && (giantView = mGiantView.get()) != null ) {
			    	mGiantView.get();
			    } else {
			    	//Inflating views is very expensive. Cache all of this away and re-use.
			    	//Not sure if this is precisely the proper/easiest/most efficient way to do it though
			    	
			    	LayoutInflater layoutInflater;
			    	if(mLayoutInflater == null || (layoutInflater = mLayoutInflater.get()) == null) {
			    		layoutInflater = LayoutInflater.from(this);
			    		mLayoutInflater = new SoftReference<LayoutInflater>(layoutInflater);
			    	}
		        
			    	giantView = (ViewGroup) layoutInflater.inflate(R.layout.view_notification_display, null);
			    	mGiantView = new SoftReference<ViewGroup>(giantView);
			    }
		        
			    final Notification notification = (Notification) event.getParcelableData();
			    
			    //Events without a notification (e.g. toasts) have nothing to show
			    if (notification == null) {
			    	return;
			    }
			    
			    //If this is ongoing and we're disabling ongoing, go away!
			    if (mDisableOngoing && (notification.flags & Notification.FLAG_ONGOING_EVENT) == Notification.FLAG_ONGOING_EVENT) {
			    	return;
			    }
			    
			    if (notification.tickerText != null && SHOW_NOTIFICATION_TICKER) {
			        Log.d("NotificationSyndication", "Ticket Text: " + notification.tickerText.toString());

			        // The ticker view is hidden rather than removed, so it stays at child index 0.
			        TextView tv = (TextView) giantView.findViewById(R.id.notification_ticker);
			        tv.setVisibility(View.VISIBLE);

			        tv.setText(notification.tickerText);
			    } else {
			    	TextView tv= (TextView) giantView.findViewById(R.id.notification_ticker);
			        tv.setVisibility(View.GONE);
			    }
	
			    //Remove the previous popup's content view, but not the ticker view.
			    if(giantView.getChildCount() > 1) {
			    	// Index 0 is the ticker. Index 1, if present, is the previous popup's
			    	// content view, so the cached view holds at most one content view.
			    	giantView.removeViewAt(1);
			    }
	
			    if (notification.contentView != null && SHOW_NOTIFICATION_CONTENT) {
			    	Log.d("NotificationSyndication", "Content View:" + notification.contentView.toString());
	
			        final RemoteViews rv = notification.contentView;
			        
			        //get the view so we can modify the styles (color)
			        View v = rv.apply(this, null);
			        Log.d("NotificationSyndication", v.toString());
	
			        if(v instanceof ViewGroup) {
			        	// Only content views that are ViewGroups get recolored.
			        	setAllChildrenToWhite((ViewGroup) v);
			        }
			        
			        if(options.actualHeightDp == ViewGroup.LayoutParams.MATCH_PARENT || options.actualHeightDp == ViewGroup.LayoutParams.WRAP_CONTENT) {
			        	giantView.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			        } else {
				        DisplayMetrics metrics = new DisplayMetrics();
				        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				        wm.getDefaultDisplay().getMetrics(metrics);
	
				        //Add the view
				        giantView.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, (int) (options.actualHeightDp * metrics.density));
			        }
			        
			    }
			    
			    // The Toast serves as the popup window, with the shared cached view as its
			    // content.
			    Toast t = new Toast(this);
			    t.setGravity(GRAVITY, 0, 0);
			    t.setView(giantView);
			    // Passed straight to Toast.setDuration, which takes LENGTH_SHORT or LENGTH_LONG.
			    t.setDuration(length);
			    t.show();
			    
			    if(notification.contentIntent != null) {
			    	 Log.d("NotificationSyndication", "Content Intent: " + notification.contentIntent.toString());
			    }
			    
			    if (event.getText() != null) {
			    	Log.d("NotificationSyndication", "Trying to show getText: " + event.getText().size());
			    	
			    	
				    List<CharSequence> eventText = event.getText();
	
				    StringBuffer sb = new StringBuffer();
	
				    // Joins the event text with single spaces for logging only: ["a", "b"] becomes
				    // "a b".
				    final int count = eventText.size();
				    for(int i=0; i < count; i ++) {
				    	sb.append(eventText.get(i));
				    	sb.append(' ');
				    }
				    
				    //Kill off that last space
				    if (sb.length() > 0) sb.deleteCharAt(sb.length()-1);
	
				    
				    Log.d("NotificationSyndication", "Event getText: " + sb.toString());
			    } else {
			    	Log.d("NotificationSyndication", "event getText Was null");
			    }
				}
		}
	}

	
	/**
	 * Walks the whole tree and recolors only TextViews. Other views are left as they are.
	 */
	private void setAllChildrenToWhite(ViewGroup view) {
		//walk through them all :-( and set them to white
		final int count = view.getChildCount();
		for (int x = 0; x < count; x++) {
			View child = view.getChildAt(x);
			
			if (child instanceof ViewGroup) {
				setAllChildrenToWhite((ViewGroup)child);
			} else if (child instanceof TextView) {
				((TextView) child).setTextColor(Color.WHITE);
			}
		}
	}
	
	@Override
	public void onInterrupt() {
		//Nothing to interrupt
	}

	/**
	 * Limits delivered events to notification state changes.
	 */
	private void setServiceInfo(int feedbackType) {
		AccessibilityServiceInfo info = new AccessibilityServiceInfo();
		info.eventTypes = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;
		info.feedbackType = feedbackType;
		setServiceInfo(info);
	}

	@Override
	protected void onServiceConnected() {
		//Now, we can enable our accessibility service
		super.onServiceConnected();

		setServiceInfo(AccessibilityServiceInfo.FEEDBACK_AUDIBLE | AccessibilityServiceInfo.FEEDBACK_VISUAL | AccessibilityServiceInfo.FEEDBACK_GENERIC);
	}

	public static enum DisplayOption {
		ALWAYS_SHOW, SINCE_LAST_SHOWN, SINCE_FIRST_SHOWN, NEVER_SHOW, USE_DEFAULT_DISPLAY_TYPE;
	}
	
	
	/**
	 * The raw fields may hold "use default" sentinels, and the actual* fields hold resolved
	 * values. lastShownTime is the only mutable field: it is in elapsedRealtime milliseconds, and
	 * 0 means not seen yet.
	 */
	public static class Options {
		public final DisplayOption timing;
		public final long timeMs;
		public final int heightDp;
		public final int showLength;
		public final long actualTimeMs;
		public final int actualHeightDp;
		public final int actualShowLength;
		public final DisplayOption actualTiming;

		//Holds both the stored settings and the settings resolved against the defaults
		public Options(DisplayOption timing, long timeMs, int heightDp, int showLength, DisplayOption actualTiming, long actualTimeMs, int actualHeightDp, int actualShowLength) {
			this.timing = timing;
			this.timeMs = timeMs;
			this.heightDp = heightDp;
			this.showLength = showLength;
			this.actualHeightDp = actualHeightDp;
			this.actualShowLength = actualShowLength;
			this.actualTimeMs = actualTimeMs;
			this.actualTiming = actualTiming;

		}
		
		/**
		 * The copy does not carry lastShownTime, so it starts at 0.
		 */
		public Options(Options d) {
			this(d.timing,d.timeMs,d.heightDp,d.showLength,d.actualTiming,d.actualTimeMs, d.actualHeightDp,d.actualShowLength);
		}
		
		//Uses the same values for the stored and the resolved settings
		public Options(DisplayOption actualTiming, long actualTimeMs, int actualHeightDp, int actualShowLength) {
			this(actualTiming, actualTimeMs, actualHeightDp, actualShowLength, actualTiming, actualTimeMs, actualHeightDp, actualShowLength);
		}

		// Last time this notification was shown
		long lastShownTime;
	}
}
