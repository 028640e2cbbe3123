/*
 * Drives BarService end to end under Robolectric through the dashboard, the settings screens, the
 * receivers and the menu, and inspects the overlay strips the service adds to the window manager.
 * Each test resets the preference singletons, makes a fresh bindable BarService and zeroes the
 * panel counter. Starts requested by the UI are only recorded until AppHost.deliverStarts hands
 * them to that service, so a change shows only after that call. Strips are every window of type
 * TYPE_SYSTEM_ALERT, and their layout params, inner bar view and touch handling are checked
 * against the preferences that built them.
 */
package com.galviza.android.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.StatusBarManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.galviza.android.bar.classic.SwipeLocationPreferenceActivity;
import com.galviza.android.bar.service.NotificationHandlerService;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatusBarManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EdgeStripsTest.RecordingStatusBar.class)
public class EdgeStripsTest {
	/**
	 * The service the dashboard binds to; every deliverStarts call targets this instance, not a
	 * new one.
	 */
	private BarService mService;
	private Prefs mPrefs;

	/** Counts the notification panel's expansions, which Robolectric's status bar leaves out. */
	@Implements(StatusBarManager.class)
	public static class RecordingStatusBar extends ShadowStatusBarManager {
		/**
		 * Static so that tests can read it without reaching the shadow instance; setUp zeroes it
		 * because it survives from one test to the next.
		 */
		static int sExpands;

		@Implementation
		protected void expandNotificationsPanel() {
			sExpands++;
		}
	}

	/** Refuses the strips' window type, as the system does for an app without the overlay right. */
	@Implements(className = "android.view.WindowManagerImpl")
	public static class RefusingWindowManager extends ShadowWindowManagerImpl {
		@Override
		@Implementation
		public void addView(View view, ViewGroup.LayoutParams params) {
			// Only windows of the strips' type are refused; every other type still goes to the
			// normal shadow.
			if (((WindowManager.LayoutParams) params).type == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT) {
				throw new WindowManager.BadTokenException("permission denied for window type 2003");
			}
			super.addView(view, params);
		}
	}

	@Before
	public void setUp() {
		AppHost.resetSingletons();
		RecordingStatusBar.sExpands = 0;
		mService = AppHost.bindableService();
		mPrefs = Prefs.getInstance(AppHost.app());
	}

	private static List<View> strips() {
		// The shadow records each view added to the window manager in the order it was added, and
		// the tests read the strips by index, top first.
		ShadowWindowManagerImpl wm = Shadow.extract(AppHost.app().getSystemService(Context.WINDOW_SERVICE));
		List<View> strips = new ArrayList<View>();
		for (View window : wm.getViews()) {
			if (((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT) {
				strips.add(window);
			}
		}
		return strips;
	}

	/**
	 * Strip sizes are in dp, so expected pixel sizes multiply by this: a sensitivity of 10 at
	 * density 1.5 gives round(15) = 15 pixels.
	 */
	private static float density() {
		return AppHost.app().getResources().getDisplayMetrics().density;
	}

	private DashboardActivity startFromDashboard() {
		DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
		// The start button's startService is only recorded by Robolectric; deliverStarts hands it
		// to mService so the strips appear.
		activity.findViewById(R.id.dashboard_start_button_ref).performClick();
		AppHost.deliverStarts(mService);
		return activity;
	}

	/**
	 * Opens a settings screen from the dashboard of a running service, then empties the started
	 * list, which holds the screen's binding too, so that only a change's restart is left in it.
	 */
	private <T extends Activity> T openSettingsOfARunningService(int buttonId, Class<T> screen) {
		DashboardActivity dashboard = startFromDashboard();
		dashboard.findViewById(buttonId).performClick();
		// The button only starts an activity; the screen is then built from the recorded intent so
		// it gets the same extras.
		Intent opened = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(screen.getName(), opened.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, opened).setup().get();
		shadowOf(AppHost.app()).clearStartedServices();
		return activity;
	}

	@Test
	public void startAddsAStripPerEnabledEdgeAndSwapsTheButtons() {
		// Top is set to size 50 and anchored left, the right edge is off and sensitivity is 10, so
		// three strips come out: top, bottom and left.
		mPrefs.setTopSize(50);
		mPrefs.setTopAnchor(Gravity.LEFT);
		mPrefs.setRightEnabled(false);
		mPrefs.setSensitivity(10);

		DashboardActivity activity = startFromDashboard();

		assertTrue(mService.isEnabled());
		assertTrue(mPrefs.shouldBeEnabled());
		List<View> strips = strips();
		assertEquals(3, strips.size());
		int thickness = Math.round(10 * density());
		WindowManager.LayoutParams top = (WindowManager.LayoutParams) strips.get(0).getLayoutParams();
		assertEquals(Gravity.TOP | Gravity.LEFT, top.gravity);
		assertEquals(thickness, top.height);
		// The bar's length along its edge comes from its weight in a LinearLayout with zero width,
		// so size 50 shows up as weight 50 rather than as a pixel width.
		LinearLayout.LayoutParams topBar = (LinearLayout.LayoutParams) strips.get(0).findViewById(R.id.bar).getLayoutParams();
		assertEquals(50f, topBar.weight, 0f);
		assertEquals(0, topBar.width);
		WindowManager.LayoutParams bottom = (WindowManager.LayoutParams) strips.get(1).getLayoutParams();
		// The bottom and left edges were not set here, and they come out centred along their edge.
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, bottom.gravity);
		WindowManager.LayoutParams left = (WindowManager.LayoutParams) strips.get(2).getLayoutParams();
		assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, left.gravity);
		assertEquals(thickness, left.width);
		assertEquals(View.GONE, activity.findViewById(R.id.dashboard_start_button_ref).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.dashboard_stop_button_ref).getVisibility());
	}

	@Test
	public void stripIsNeverThinnerThanOnePixel() {
		// A sensitivity of 0 would give a strip with no height; the strip must still be 1 pixel
		// tall.
		mPrefs.setSensitivity(0);
		startFromDashboard();

		WindowManager.LayoutParams top = (WindowManager.LayoutParams) strips().get(0).getLayoutParams();
		assertEquals(1, top.height);
	}

	@Test
	public void stopRemovesTheStripsAndStopsTheService() {
		DashboardActivity activity = startFromDashboard();

		// No deliverStarts follows, so the stop has to take effect straight from the click.
		activity.findViewById(R.id.dashboard_stop_button_ref).performClick();

		assertTrue(strips().isEmpty());
		assertFalse(mPrefs.shouldBeEnabled());
		// isStoppedBySelf records that the service called stopSelf.
		assertTrue(shadowOf(mService).isStoppedBySelf());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.dashboard_start_button_ref).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.dashboard_stop_button_ref).getVisibility());
	}

	@Test
	@Config(shadows = RefusingWindowManager.class)
	public void stripsTheSystemRefusesAreLeftOutWhenStopping() {
		// With every overlay refused, start leaves no strips. Stop must still end the service and
		// bring back the start button rather than fail on windows that were never added.
		DashboardActivity activity = startFromDashboard();
		assertTrue(strips().isEmpty());

		activity.findViewById(R.id.dashboard_stop_button_ref).performClick();

		assertTrue(shadowOf(mService).isStoppedBySelf());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.dashboard_start_button_ref).getVisibility());
	}

	@Test
	public void touchingAStripExpandsThePanelAndSometimesShowsTheTime() {
		startFromDashboard();
		View bar = strips().get(0).findViewById(R.id.bar);

		for (int i = 0; i < 100; i++) {
			// A down and an up at (1, 1), repeated 100 times; each touch must expand the panel
			// once, as counted by RecordingStatusBar.
			bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
			bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		}

		assertEquals(100, RecordingStatusBar.sExpands);
		// The lite build shows the time on about 30% of touches.
		int shown = ShadowToast.shownToastCount();
		// The loose bounds of 5 to 60 around an expected 30 keep the check from depending on an
		// exact count.
		assertTrue("time shown " + shown + " times", shown > 5 && shown < 60);

		ShadowToast.reset();
		// With the show-time preference off, no time is shown over 20 touches.
		mPrefs.write(AppHost.app().getString(R.string.prefShowTime), false);
		for (int i = 0; i < 20; i++) {
			bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		}
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void presetsWriteTheirSettingsAndRebuildTheStrips() {
		DashboardActivity activity = startFromDashboard();

		// A preset writes its preferences and requests a start; deliverStarts applies that start
		// so the strips are rebuilt.
		activity.findViewById(R.id.dashboard_topcurve_button_ref).performClick();
		AppHost.deliverStarts(mService);

		assertEquals(3, strips().size());
		// The top-curve preset writes left size 25, anchors the right edge at the top, colours the
		// bar and uses 10 dp strips, three of them.
		assertEquals(25, mPrefs.getLeftSize());
		assertEquals(Gravity.TOP, mPrefs.getRightAnchor());
		View bar = strips().get(0).findViewById(R.id.bar);
		assertEquals(0xCCCCCCCC, ((ColorDrawable) bar.getBackground()).getColor());
		assertEquals(Math.round(10 * density()), strips().get(0).getLayoutParams().height);
		assertEquals("Swipe along the visible top curve to view your notifications.", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.dashboard_stock_button_ref).performClick();
		AppHost.deliverStarts(mService);

		assertEquals(4, strips().size());
		// The stock preset clears the bar background and uses 5 dp strips on all four edges.
		assertNull(strips().get(0).findViewById(R.id.bar).getBackground());
		assertEquals(Math.round(5 * density()), strips().get(0).getLayoutParams().height);
		assertEquals("Swipe from off the screen onto the screen to view your notifications.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@SuppressWarnings("deprecation")
	public void preferencesAreLiteLimitedAndRestartARunningService() {
		PreferencesActivity activity = openSettingsOfARunningService(R.id.dashboard_prefs_button_ref, PreferencesActivity.class);

		AppHost.assertPremiumOnly(activity.getPreferenceScreen(), AppHost.app().getString(R.string.prefShowTime));

		PackageManager pm = AppHost.app().getPackageManager();
		Preference boot = activity.findPreference(AppHost.app().getString(R.string.prefStartOnBoot));
		// The change listeners are called directly, as a tap would call them; turning boot start
		// on must enable OnBootReceiver in the package manager.
		assertTrue(boot.getOnPreferenceChangeListener().onPreferenceChange(boot, true));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				pm.getComponentEnabledSetting(new ComponentName(AppHost.app(), OnBootReceiver.class)));
		Preference camera = activity.findPreference(AppHost.app().getString(R.string.prefCameraButton));
		// Camera on and then off must leave CameraButtonReceiver disabled, so the receiver follows
		// the last value.
		camera.getOnPreferenceChangeListener().onPreferenceChange(camera, true);
		camera.getOnPreferenceChangeListener().onPreferenceChange(camera, false);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				pm.getComponentEnabledSetting(new ComponentName(AppHost.app(), CameraButtonReceiver.class)));

		// Earlier broadcasts are cleared so that the first one left is the one the sensitivity
		// change sends.
		shadowOf(AppHost.app()).clearBroadcastIntents();
		// Changing a preference while the service runs must request a BarService restart and also
		// announce a general popup change.
		mPrefs.setSensitivity(20);

		// peek leaves the intent in the list, so deliverStarts can still hand it to the service.
		assertEquals(BarService.class.getName(), shadowOf(AppHost.app()).peekNextStartedService().getComponent().getClassName());
		AppHost.deliverStarts(mService);
		assertEquals(Math.round(20 * density()), strips().get(0).getLayoutParams().height);
		assertEquals(NotificationHandlerService.ACTION_GENERAL_POPUP_PREF_CHANGED,
				shadowOf(AppHost.app()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	@SuppressWarnings("deprecation")
	public void swipeLocationsAreLiteLimitedAndRestartARunningService() {
		PreferenceActivity activity = openSettingsOfARunningService(R.id.dashboard_swipeLocations_button_ref, SwipeLocationPreferenceActivity.class);

		PreferenceScreen screen = activity.getPreferenceScreen();
		// With "none" as the enabled key, all 12 items must be disabled and marked premium only.
		assertEquals(12, screen.getPreferenceCount());
		AppHost.assertPremiumOnly(screen, "none");

		// Turning bottom off while the service runs leaves three strips once the restart is
		// delivered.
		mPrefs.setBottomEnabled(false);
		AppHost.deliverStarts(mService);

		assertEquals(3, strips().size());
	}

	@Test
	public void stableModeKeepsAForegroundNotificationThatOpensTheDashboard() throws Exception {
		// Stable mode is set before the start, so the service goes to the foreground with a
		// notification.
		mPrefs.write(AppHost.app().getString(R.string.prefStableKey), true);
		startFromDashboard();

		Notification notification = shadowOf(mService).getLastForegroundNotification();
		assertNotNull(notification);
		notification.contentIntent.send();
		Intent opened = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals(DashboardActivity.class.getName(), opened.getComponent().getClassName());

		mPrefs.write(AppHost.app().getString(R.string.prefStableKey), false);
		// With stable mode off, mService.reset followed by a delivered start must take the service
		// out of the foreground.
		mService.reset();
		AppHost.deliverStarts(mService);
		assertTrue(shadowOf(mService).isForegroundStopped());
	}

	@Test
	public void recreatedServiceRestartsOnlyWhenStartedSinceBoot() {
		// Boot time in wall-clock milliseconds is now minus the time since boot. A last start one
		// minute before it counts as before boot, and one minute after it counts as since boot.
		long boot = System.currentTimeMillis() - SystemClock.elapsedRealtime();
		mPrefs.write(Prefs.IS_ON_KEY, true);
		mPrefs.setLastStartTime(boot - 60000);
		// A new instance with the on flag set but a last start before boot must not request a
		// start when it is created.
		Robolectric.buildService(BarService.class).create();
		assertNull(shadowOf(AppHost.app()).getNextStartedService());

		mPrefs.setLastStartTime(boot + 60000);
		// With the last start after boot, the recreated service requests its own start, and
		// delivering that start builds all four strips.
		BarService recreated = Robolectric.buildService(BarService.class).create().get();
		AppHost.deliverStarts(recreated);

		assertEquals(4, strips().size());
	}

	@Test
	public void bootStartsTheServiceAndCameraButtonOpensThePanel() {
		new OnBootReceiver().onReceive(AppHost.app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
		Intent started = shadowOf(AppHost.app()).getNextStartedService();
		assertEquals(BarService.class.getName(), started.getComponent().getClassName());

		// The camera receiver is enabled by hand, as the camera preference would enable it.
		AppHost.app().getPackageManager().setComponentEnabledSetting(new ComponentName(AppHost.app(), CameraButtonReceiver.class),
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
		final boolean[] reachedCameraApp = {false};
		// This receiver records whether the ordered camera broadcast got past the app's receiver;
		// the false flag checked below shows it did not.
		AppHost.app().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				reachedCameraApp[0] = true;
			}
		}, new IntentFilter(Intent.ACTION_CAMERA_BUTTON));
		AppHost.app().sendOrderedBroadcast(new Intent(Intent.ACTION_CAMERA_BUTTON), null);
		ShadowLooper.idleMainLooper();

		assertEquals(1, RecordingStatusBar.sExpands);
		// One press gives one panel expansion and one toast.
		assertEquals(1, ShadowToast.shownToastCount());
		assertFalse(reachedCameraApp[0]);
	}

	@Test
	public void buyOpensThePremiumListingAndSurvivesNoMarket() {
		DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
		activity.findViewById(R.id.dashboard_buy_button_ref).performClick();
		assertEquals("market://details?id=com.galviza.android.bar.premium",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// With checkActivities(true), startActivity throws when nothing resolves the intent, so
		// the second click checks that the dashboard survives having no app to open it.
		shadowOf(AppHost.app()).checkActivities(true);
		activity.findViewById(R.id.dashboard_buy_button_ref).performClick();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void helpOpensItsPageAndCloseFinishesIt() {
		DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
		// The help item starts HelpActivity, which is then built from the recorded intent.
		shadowOf(dashboard).clickMenuItem(R.id.main_menu_help);
		Intent opened = shadowOf(dashboard).getNextStartedActivity();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, opened).setup().get();

		WebView page = (WebView) help.findViewById(R.id.sl2_license_webview);
		assertEquals("file:///android_asset/help.html", shadowOf(page).getLastLoadedUrl());
		help.findViewById(R.id.button1).performClick();
		assertTrue(help.isFinishing());
	}

	/**
	 * Picks the debug menu item, confirms its dialog and returns the text of the mail intent
	 * wrapped in the chooser that follows.
	 */
	private static String sendDebugLog(DashboardActivity dashboard) {
		shadowOf(dashboard).clickMenuItem(R.id.main_menu_debug);
		// The looper is idled after each click so that posted work has run before the dialog, and
		// later the chooser, is read.
		ShadowLooper.idleMainLooper();
		android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent chooser = shadowOf(dashboard).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		return mail.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void debugItemMailsTheLogOrItsFallback() throws Exception {
		DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
		// With no debug.log file, the mail carries the fallback text.
		assertEquals("Some error occurred getting the log.", sendDebugLog(dashboard));

		// Once debug.log is written in private storage, the mail body is the file's content
		// unchanged.
		try (FileOutputStream log = AppHost.app().openFileOutput("debug.log", Context.MODE_PRIVATE)) {
			log.write("onCreate\nonStartCommand: entry\n".getBytes());
		}
		assertEquals("onCreate\nonStartCommand: entry\n", sendDebugLog(dashboard));
	}
}
