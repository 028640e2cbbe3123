/*
 * Hosts the three dashboard pages in a ViewPager whose FragmentPagerAdapter builds each page's
 * fragment from its position when the pager first needs it.
 */
package com.galviza.android.bar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.galviza.android.bar.dashboard.PopupDashboardFragment;
import com.galviza.android.bar.dashboard.SocialDashboardFragment;

/**
 * The launcher screen: pages through the swipe, popup and social dashboards.
 */
public class DashboardActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashboard);

		ViewPager pager = (ViewPager) findViewById(R.id.dashboard_viewPager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				// Positions 0 and 1 map to DashboardFragment and PopupDashboardFragment; any other
				// position gets the social dashboard, and with getCount fixed at 3 that can only
				// be position 2.
				switch (position) {
				case 0:
					return DashboardFragment.newInstance();
				case 1:
					return PopupDashboardFragment.newInstance();
				default:
					return SocialDashboardFragment.newInstance();
				}
			}

			@Override
			public int getCount() {
				return 3;
			}
		});
	}
}
