/*
 * Drives the popup page of DashboardActivity under Robolectric and checks what its buttons start
 * and what they write. Each test begins from a freshly set-up dashboard, and click() hands a
 * button straight to the page fragment's click handler, returning whatever activity that started.
 * The per-app tests follow one path: settings are saved with JsonAppPopupConfiguration.saveConfig,
 * shown and edited on JsonKeyedPreferencesActivity through choose(), written back when the
 * controller pauses, and read again through a new JsonAppPopupConfiguration. The last test checks
 * on its own how LocationInfo maps a location index to a gravity and a label.
 */
package com.galviza.android.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.view.Gravity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galviza.android.bar.applist.AppListActivity;
import com.galviza.android.bar.applist.KeyedPreferenceActivity;
import com.galviza.android.bar.popup.JsonAppPopupConfiguration;
import com.galviza.android.bar.popup.PopupPreferenceActivity;
import com.galviza.android.bar.service.NotificationHandlerService;
import com.galviza.android.bar.service.NotificationHandlerService.DisplayOption;
import com.galviza.android.bar.service.NotificationHandlerService.Options;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PopupDashboardTest {
	private DashboardActivity mDashboard;
	/**
	 * Root view of the dashboard's pager page at position 1; every button used by these tests is
	 * looked up inside it.
	 */
	private View mPage;
	/**
	 * The same fragment seen as a click listener, so a click can reach its handler without passing
	 * through the view.
	 */
	private View.OnClickListener mPageClicks;

	@Before
	public void setUp() {
		AppHost.resetSingletons();
		AppHost.bindableService();
		mDashboard = Robolectric.setupActivity(DashboardActivity.class);
		// The tag "android:switcher:<pager id>:<position>" is the one FragmentPagerAdapter gives
		// its pages, so this finds the fragment at position 1 once setupActivity has laid the
		// pager out.
		Fragment page = mDashboard.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.dashboard_viewPager + ":1");
		mPage = page.getView();
		// The lite build disables the page's controls; these tests begin behind that check.
		mPageClicks = (View.OnClickListener) page;
	}

	/**
	 * Calls onClick directly instead of performClick, which a disabled view would ignore.
	 * Robolectric returns null when nothing was started and removes the returned intent from its
	 * queue, so each call sees only its own start.
	 */
	private Intent click(int id) {
		mPageClicks.onClick(mPage.findViewById(id));
		return shadowOf(mDashboard).getNextStartedActivity();
	}

	/**
	 * Checks every descendant depth first but never the view passed in, so a view with no children
	 * passes without any assertion.
	 */
	private static void assertAllDisabled(View view) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View child = ((ViewGroup) view).getChildAt(i);
				assertFalse(child.isEnabled());
				assertAllDisabled(child);
			}
		}
	}

	@Test
	public void litePageDisablesEveryControlButShowsPrefsAndBuy() {
		// The parent of the enable-popup button holds the page's controls; the prefs and buy
		// buttons are checked only for visibility, not for their enabled state.
		assertAllDisabled((View) mPage.findViewById(R.id.dash_enablePopup_button_ref).getParent());
		assertEquals(View.VISIBLE, mPage.findViewById(R.id.dashboard_prefs_button_ref).getVisibility());
		assertEquals(View.VISIBLE, mPage.findViewById(R.id.dashboard_buy_button_ref).getVisibility());
	}

	@Test
	public void commonDefaultsWriteTheFourAppFiles() {
		// The returned intent is ignored; what this button does is write the files that are read
		// back below through a fresh configuration object.
		click(R.id.dash_commonDefaults_button_ref);

		JsonAppPopupConfiguration configuration = new JsonAppPopupConfiguration(AppHost.app());
		Options gps = configuration.getOptions("as.volmari.gps.notification");
		assertEquals(DisplayOption.SINCE_FIRST_SHOWN, gps.actualTiming);
		// 60000 ms is one minute, counted from the first showing, for the first package.
		assertEquals(60000L, gps.actualTimeMs);
		assertEquals(DisplayOption.SINCE_LAST_SHOWN, configuration.getOptions("com.android.providers.downloads").actualTiming);
		assertEquals(DisplayOption.NEVER_SHOW, configuration.getOptions("com.keyes.screebl.lite").actualTiming);
		assertEquals(DisplayOption.NEVER_SHOW, configuration.getOptions("com.keyes.screebl.full").actualTiming);
		// startsWith leaves room for more text after the first sentence of the toast.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Created recommended common defaults."));
	}

	@Test
	public void enablePopupOpensAccessibilitySettings() {
		assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, click(R.id.dash_enablePopup_button_ref).getAction());
		assertEquals("Enable accessibility settings. Then check Bird Bar.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void appListGroupsAppsWithSettingsFirstAndOpensTheirSettings() throws Exception {
		// Two installed packages, of which only the mail one has a saved configuration before the
		// list opens.
		shadowOf(AppHost.app().getPackageManager()).addPackage("com.example.mail");
		shadowOf(AppHost.app().getPackageManager()).addPackage("com.example.chat");
		JsonAppPopupConfiguration.saveConfig(AppHost.app(), "com.example.mail",
				new Options(DisplayOption.ALWAYS_SHOW, 0L, -2, 0));

		// resolveActivity proves the intent reaches AppListActivity through the package manager,
		// and the same intent then builds that activity.
		Intent appPrefs = click(R.id.dash_appSpecificPrefs_button_ref);
		ResolveInfo target = AppHost.app().getPackageManager().resolveActivity(appPrefs, 0);
		assertEquals(AppListActivity.class.getName(), target.activityInfo.name);
		AppListActivity list = Robolectric.buildActivity(AppListActivity.class, appPrefs).setup().get();
		ListView listView = (ListView) list.findViewById(android.R.id.list);
		// The test does not count on setup alone to fill the list and waits for three rows. A
		// section title shows only on a section's first row, so row 2, still under All Apps, hides
		// it.
		AppHost.idleUntil(() -> listView.getCount() == 3);

		assertEquals(3, listView.getCount());
		View first = listView.getAdapter().getView(0, null, listView);
		assertEquals("Apps with Settings", ((TextView) first.findViewById(R.id.sectionTitle)).getText());
		assertEquals("com.example.mail", ((TextView) first.findViewById(R.id.text)).getText().toString());
		View second = listView.getAdapter().getView(1, null, listView);
		assertEquals("All Apps", ((TextView) second.findViewById(R.id.sectionTitle)).getText());
		View third = listView.getAdapter().getView(2, null, listView);
		assertEquals(View.GONE, third.findViewById(R.id.sectionTitle).getVisibility());
		assertTrue(((android.widget.ImageView) third.findViewById(R.id.icon)).getDrawable() != null);

		// Clicking the app that has settings opens its keyed preference screen, passing the
		// package name as the key and the popup preference XML.
		listView.performItemClick(first, 0, 0);
		Intent opened = shadowOf(list).getNextStartedActivity();
		assertEquals(JsonKeyedPreferencesActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("com.example.mail", opened.getStringExtra(KeyedPreferenceActivity.EXTRA_KEY));
		assertEquals(R.xml.apppopuppreferences, opened.getIntExtra(KeyedPreferenceActivity.EXTRA_XML, 0));
	}

	@SuppressWarnings("deprecation")
	private static void choose(PreferenceActivity activity, int key, Object value) {
		Preference preference = activity.findPreference(AppHost.app().getString(key));
		if (preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value)) {
			if (preference instanceof ListPreference) {
				((ListPreference) preference).setValue((String) value);
			} else {
				((CheckBoxPreference) preference).setChecked((Boolean) value);
			}
		}
	}

	/**
	 * Starts the per-app screen the way the app list does. setup runs it through to resumed, and
	 * the controller is returned so a test can pause it later.
	 */
	private static ActivityController<JsonKeyedPreferencesActivity> openAppSettings(String app) {
		Intent intent = new Intent(AppHost.app(), JsonKeyedPreferencesActivity.class)
				.putExtra(KeyedPreferenceActivity.EXTRA_KEY, app)
				.putExtra(KeyedPreferenceActivity.EXTRA_XML, R.xml.apppopuppreferences);
		return Robolectric.buildActivity(JsonKeyedPreferencesActivity.class, intent).setup();
	}

	@Test
	@SuppressWarnings("deprecation")
	public void perAppSettingsShowTheFileAndWriteItBackOnPause() {
		String app = "com.example.mail";
		// The saved values must appear on the screen: NEVER_SHOW as the timing entry and 30000 as
		// the string of the time entry.
		JsonAppPopupConfiguration.saveConfig(AppHost.app(), app, new Options(DisplayOption.NEVER_SHOW, 30000L, 50, 0));
		ActivityController<JsonKeyedPreferencesActivity> controller = openAppSettings(app);
		JsonKeyedPreferencesActivity activity = controller.get();

		ListPreference timing = (ListPreference) activity.findPreference(AppHost.app().getString(R.string.prefPopupDisplayOptionKey));
		assertEquals("NEVER_SHOW", timing.getValue());
		assertEquals("30000", ((ListPreference) activity.findPreference(AppHost.app().getString(R.string.prefPopupDisplayTimeKey))).getValue());

		choose(activity, R.string.prefPopupDisplayOptionKey, "SINCE_LAST_SHOWN");
		choose(activity, R.string.prefPopupDisplayTimeKey, "5000");
		choose(activity, R.string.prefPopupDisplayHeightKey, "-100");
		// Pausing writes the screen back to the file named CONFIG plus the package name and
		// broadcasts the specific-popup change, which is the first broadcast recorded in this
		// test.
		controller.pause();

		assertTrue(new File(AppHost.app().getFilesDir(), JsonKeyedPreferencesActivity.CONFIG + app).exists());
		assertEquals(NotificationHandlerService.ACTION_SPECIFIC_POPUP_PREF_CHANGED,
				shadowOf(AppHost.app()).getBroadcastIntents().get(0).getAction());
		Options options = new JsonAppPopupConfiguration(AppHost.app()).getOptions(app);
		assertEquals(DisplayOption.SINCE_LAST_SHOWN, options.actualTiming);
		assertEquals(5000L, options.actualTimeMs);
		// The height keeps the chosen -100 while the actual height reads -2, so the two fields do
		// not simply mirror each other.
		assertEquals(-100, options.heightDp);
		assertEquals(-2, options.actualHeightDp);
	}

	@Test
	public void perAppFileWithoutEnabledKeyFallsBackToTheDefaults() {
		// Unlike the test above, no saveConfig comes first, so the file holds only what this
		// screen writes on pause. getOptions still gives null for it, and getOrMakeOptions falls
		// back to ALWAYS_SHOW.
		ActivityController<JsonKeyedPreferencesActivity> controller = openAppSettings("com.example.chat");
		choose(controller.get(), R.string.prefPopupDisplayOptionKey, "NEVER_SHOW");
		controller.pause();

		JsonAppPopupConfiguration configuration = new JsonAppPopupConfiguration(AppHost.app());
		assertEquals(null, configuration.getOptions("com.example.chat"));
		assertEquals(DisplayOption.ALWAYS_SHOW, configuration.getOrMakeOptions("com.example.chat").actualTiming);
	}

	@Test
	@SuppressWarnings("deprecation")
	public void popupPreferencesAreLiteLimitedAndAnnounceChanges() {
		Intent opened = click(R.id.dashboard_prefs_button_ref);
		assertEquals(PopupPreferenceActivity.class.getName(), opened.getComponent().getClassName());
		PopupPreferenceActivity activity = Robolectric.buildActivity(PopupPreferenceActivity.class, opened).setup().get();

		AppHost.assertPremiumOnly(activity.getPreferenceScreen(), "none");

		// Broadcasts sent while the screen opened are cleared, so index 0 below can only be the
		// one caused by the write.
		shadowOf(AppHost.app()).clearBroadcastIntents();
		Prefs.getInstance(AppHost.app()).write(AppHost.app().getString(R.string.prefPopupLocation), "81");
		assertEquals(NotificationHandlerService.ACTION_GENERAL_POPUP_PREF_CHANGED,
				shadowOf(AppHost.app()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void locationInfoGivesEachPopupLocationItsGravityAndText() {
		int[] gravities = {Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.RIGHT | Gravity.CENTER_VERTICAL,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.LEFT | Gravity.CENTER_VERTICAL};
		int[] texts = {R.string.top, R.string.right, R.string.bottom, R.string.left};
		// The two arrays hold four entries each, so MAX_LOCATIONS must not exceed four; indexes 0
		// to 3 map to top, right, bottom and left.
		for (int i = 0; i < LocationInfo.MAX_LOCATIONS; i++) {
			assertEquals(gravities[i], new LocationInfo(i).getGravity());
			assertEquals(texts[i], new LocationInfo(i).getLocationText());
		}
		// Indexes past that range land on top: 4 is checked for its gravity and 7 for its label.
		assertEquals(gravities[0], new LocationInfo(4).getGravity());
		assertEquals(R.string.top, new LocationInfo(7).getLocationText());
	}
}
