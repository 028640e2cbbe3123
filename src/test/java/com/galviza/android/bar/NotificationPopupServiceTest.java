/*
 * Tests NotificationHandlerService by feeding it accessibility notification events and counting
 * the toasts it shows, which are the popups. Each test starts a fresh service and idles the main
 * looper until the service's mConfigured field turns true, because configuration finishes on
 * another thread. Per-app options are saved as JSON files before the start, or after it followed
 * by a broadcast that makes the service reload them. The system clock is advanced by hand to step
 * through the timing windows.
 */
package com.galviza.android.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.galviza.android.bar.popup.JsonAppPopupConfiguration;
import com.galviza.android.bar.service.NotificationHandlerService;
import com.galviza.android.bar.service.NotificationHandlerService.DisplayOption;
import com.galviza.android.bar.service.NotificationHandlerService.Options;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NotificationPopupServiceTest {
	private NotificationHandlerService mService;

	@Before
	public void setUp() throws Exception {
		AppHost.resetSingletons();
	}

	private void startService() throws InterruptedException {
		mService = Robolectric.setupService(NotificationHandlerService.class);
		// idleUntil returns after about 5 s even if the flag is still false, so a service that
		// never configures shows up only through later assertions.
		AppHost.idleUntil(() -> ReflectionHelpers.<Boolean>getField(mService, "mConfigured"));
	}

	private static Notification notification(String ticker) {
		// The ticker becomes the popup's title, and the content view adds a body reading "Content
		// of" plus the ticker.
		Notification notification = new Notification(R.drawable.icon, ticker, System.currentTimeMillis());
		RemoteViews content = new RemoteViews(AppHost.app().getPackageName(), R.layout.view_notification_display);
		content.setTextViewText(R.id.notification_ticker, "Content of " + ticker);
		notification.contentView = content;
		return notification;
	}

	private int post(String packageName, Notification notification) {
		int before = ShadowToast.shownToastCount();
		AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
		event.setPackageName(packageName);
		event.setParcelableData(notification);
		mService.onAccessibilityEvent(event);
		// Returns how many toasts this one event showed, so each call tells whether that event
		// popped up.
		return ShadowToast.shownToastCount() - before;
	}

	/**
	 * Writes the per-app file the service reads when it configures, so it must run before
	 * startService or be followed by the specific-change broadcast.
	 */
	private static void save(String packageName, DisplayOption timing, long timeMs, int heightDp) {
		JsonAppPopupConfiguration.saveConfig(AppHost.app(), packageName, new Options(timing, timeMs, heightDp, -1));
	}

	@Test
	public void notificationShowsAsAPopupWithTickerAndContent() throws Exception {
		startService();

		assertEquals(1, post("com.example.mail", notification("New mail")));

		Toast toast = ShadowToast.getLatestToast();
		// The default popup is placed at the top centre and shown for a long duration.
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, toast.getGravity());
		assertEquals(Toast.LENGTH_LONG, toast.getDuration());
		ViewGroup popup = (ViewGroup) toast.getView();
		assertEquals("New mail", ((TextView) popup.getChildAt(0)).getText().toString());
		ViewGroup content = (ViewGroup) popup.getChildAt(1);
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, content.getLayoutParams().height);
		TextView body = (TextView) content.getChildAt(0);
		assertEquals("Content of New mail", body.getText().toString());
		assertEquals(Color.WHITE, body.getCurrentTextColor());

		// The first toast's view still has 2 children after another post, so the content is
		// replaced rather than appended.
		post("com.example.mail", notification("Second mail"));
		assertEquals(2, popup.getChildCount());

		// A notification without a content view shows its ticker alone, not the last content.
		Notification plain = notification("No content view");
		plain.contentView = null;
		assertEquals(1, post("com.example.mail", plain));
		assertEquals(1, popup.getChildCount());
		assertEquals("No content view", ((TextView) popup.getChildAt(0)).getText().toString());
	}

	@Test
	public void perAppHeightSizesTheContent() throws Exception {
		// A height of 100 dp becomes (int)(100 * density) pixels, for example 150 at density 1.5.
		save("com.example.chat", DisplayOption.ALWAYS_SHOW, 0L, 100);
		startService();

		post("com.example.chat", notification("Hi"));

		ViewGroup popup = (ViewGroup) ShadowToast.getLatestToast().getView();
		float density = AppHost.app().getResources().getDisplayMetrics().density;
		assertEquals((int) (100 * density), popup.getChildAt(1).getLayoutParams().height);
	}

	@Test
	public void displayOptionsHoldPopupsBackInsideTheirWindow() throws Exception {
		// Three packages, each with one display rule; the two timed rules use a 5000 ms window.
		save("never", DisplayOption.NEVER_SHOW, 0L, -2);
		save("first", DisplayOption.SINCE_FIRST_SHOWN, 5000L, -2);
		save("last", DisplayOption.SINCE_LAST_SHOWN, 5000L, -2);
		startService();

		assertEquals(0, post("never", notification("a")));

		// The first event opens the window; events inside it stay hidden, the first after it shows.
		assertEquals(0, post("first", notification("a")));
		assertEquals(0, post("last", notification("a")));
		ShadowSystemClock.advanceBy(Duration.ofMillis(3000));
		assertEquals(0, post("first", notification("b")));
		assertEquals(0, post("last", notification("b")));
		// For "first" the window opens at 0, the event at 3000 is hidden, and the one at 6000
		// shows because 6000 - 0 >= 5000. For "last" the events at 0, 3000 and 6000 are hidden,
		// each one restarting the wait, and the one at 11000 shows, 5000 after the last hidden
		// event.
		ShadowSystemClock.advanceBy(Duration.ofMillis(3000));
		assertEquals(1, post("first", notification("c")));
		// Each hidden event restarts the quiet wait.
		assertEquals(0, post("last", notification("c")));
		ShadowSystemClock.advanceBy(Duration.ofMillis(5000));
		assertEquals(1, post("last", notification("d")));
	}

	@Test
	public void ongoingAndEmptyEventsShowNothing() throws Exception {
		startService();
		Notification ongoing = notification("Playing");
		ongoing.flags |= Notification.FLAG_ONGOING_EVENT;

		// Ongoing notifications are dropped by default, and an event with no notification data
		// shows nothing.
		assertEquals(0, post("com.example.music", ongoing));
		assertEquals(0, post("com.example.music", null));
	}

	@Test
	public void preferenceBroadcastsReloadTheSettings() throws Exception {
		startService();
		Notification ongoing = notification("Playing");
		ongoing.flags |= Notification.FLAG_ONGOING_EVENT;

		// Turning off the ongoing filter takes effect only after the general broadcast has been
		// handled on the main looper.
		Prefs.getInstance(AppHost.app()).write(AppHost.app().getString(R.string.prefsPopupDisableOngoing), false);
		AppHost.app().sendBroadcast(new Intent(NotificationHandlerService.ACTION_GENERAL_POPUP_PREF_CHANGED));
		ShadowLooper.idleMainLooper();
		assertEquals(1, post("com.example.music", ongoing));

		save("com.example.music", DisplayOption.NEVER_SHOW, 0L, -2);
		// Saving a per-app file alone changes nothing until the specific-change broadcast makes
		// the service reload it.
		assertEquals(1, post("com.example.music", ongoing));
		AppHost.app().sendBroadcast(new Intent(NotificationHandlerService.ACTION_SPECIFIC_POPUP_PREF_CHANGED));
		ShadowLooper.idleMainLooper();
		assertEquals(0, post("com.example.music", ongoing));

		// A general change reaches an app with no per-app file.
		assertEquals(1, post("com.example.other", ongoing));
		Prefs.getInstance(AppHost.app()).write(AppHost.app().getString(R.string.prefPopupDisplayOptionKey), DisplayOption.NEVER_SHOW.name());
		AppHost.app().sendBroadcast(new Intent(NotificationHandlerService.ACTION_GENERAL_POPUP_PREF_CHANGED));
		ShadowLooper.idleMainLooper();
		assertEquals(0, post("com.example.other", ongoing));

		// onDestroy must unregister the service's receivers, leaving none for the general action.
		mService.onDestroy();
		assertTrue(shadowOf(AppHost.app()).getReceiversForIntent(
				new Intent(NotificationHandlerService.ACTION_GENERAL_POPUP_PREF_CHANGED)).isEmpty());
	}
}
