/*
 * Checks the dashboard's third page, whose buttons lead out of the app. Market, rate and share
 * start view and chooser intents, each falls back to a toast when nothing can handle it, and the
 * email button asks in a dialog before starting a mail chooser. Unlike the popup page tests,
 * click() uses performClick on the dashboard itself and idles the main looper, so posted work has
 * run before the started activity is read.
 */
package com.galviza.android.bar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SocialDashboardTest {
	private DashboardActivity mDashboard;

	@Before
	public void setUp() {
		AppHost.resetSingletons();
		AppHost.bindableService();
		mDashboard = Robolectric.setupActivity(DashboardActivity.class);
		((ViewPager) mDashboard.findViewById(R.id.dashboard_viewPager)).setCurrentItem(2);
		// Selecting position 2 and then idling lets the pager create and attach that page, so its
		// buttons can be found from the activity.
		ShadowLooper.idleMainLooper();
	}

	private Intent click(int id) {
		mDashboard.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
		return shadowOf(mDashboard).getNextStartedActivity();
	}

	@Test
	public void marketRateAndShareOpenTheirIntents() {
		// Each click reads its own intent, because getNextStartedActivity removes the one it
		// returns.
		assertEquals("market://search?q=pub:\"Example Dev\"", click(R.id.dashboard_market_button_ref).getDataString());
		assertEquals("market://details?id=com.galviza.android.bar.lite", click(R.id.dash_rate_button_ref).getDataString());

		// Share is wrapped: the started intent carries the send intent in EXTRA_INTENT, as a
		// chooser does.
		Intent share = click(R.id.dash_share_button_ref).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Check out this Great New Android App: Bird Bar", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(true, share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I use Bird Bar"));
	}

	@Test
	public void withNothingToHandleThemTheyShowToasts() {
		// With checkActivities on, Robolectric throws ActivityNotFoundException for intents that
		// nothing resolves, which drives each button to its toast.
		shadowOf(AppHost.app()).checkActivities(true);

		click(R.id.dash_share_button_ref);
		assertEquals("Could not find any apps to share via.", ShadowToast.getTextOfLatestToast());
		click(R.id.dash_rate_button_ref);
		assertEquals("Could not find the Android Market.", ShadowToast.getTextOfLatestToast());
		// Rate and market show the same text, so the toast record is cleared first; otherwise the
		// rate toast alone would pass the next check.
		ShadowToast.reset();
		click(R.id.dashboard_market_button_ref);
		assertEquals("Could not find the Android Market.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emailDialogSendsOrCancels() {
		click(R.id.dashboard_email_button_ref);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Cancel closes the dialog and starts nothing, so the next started activity is null.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(mDashboard).getNextStartedActivity());

		click(R.id.dashboard_email_button_ref);
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The send button starts a chooser wrapping an rfc822 mail with one recipient, the app's
		// name as subject and an empty body.
		Intent mail = shadowOf(mDashboard).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] {"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Bird Bar", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
