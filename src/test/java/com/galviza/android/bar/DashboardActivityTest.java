/*
 * Checks under Robolectric that the dashboard's pager offers three pages of the expected fragment
 * types, that each page shows its own buttons, and that with the service not yet started the start
 * button is visible and stop is hidden.
 */
package com.galviza.android.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.galviza.android.bar.dashboard.PopupDashboardFragment;
import com.galviza.android.bar.dashboard.SocialDashboardFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
	@Before
	public void setUp() {
		// Clears the preference singletons and registers a bindable BarService so that the
		// dashboard can bind to it while it starts.
		AppHost.resetSingletons();
		AppHost.bindableService();
	}

	@Test
	public void startShowsTheThreePagesWithTheirButtons() {
		DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.dashboard_viewPager);

		assertEquals(3, pager.getAdapter().getCount());
		// instantiateItem returns the fragment the pager holds for that position, so the type at
		// each position can be checked directly.
		assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof DashboardFragment);
		View start = activity.findViewById(R.id.dashboard_start_button_ref);
		assertEquals(View.VISIBLE, start.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.dashboard_stop_button_ref).getVisibility());

		pager.setCurrentItem(1);
		assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof PopupDashboardFragment);
		assertNotNull(activity.findViewById(R.id.dash_commonDefaults_button_ref));
		pager.setCurrentItem(2);
		assertTrue(pager.getAdapter().instantiateItem(pager, 2) instanceof SocialDashboardFragment);
		assertNotNull(activity.findViewById(R.id.dash_share_button_ref));
	}
}
