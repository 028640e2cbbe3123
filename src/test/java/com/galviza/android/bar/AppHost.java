package com.galviza.android.bar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.galviza.android.shared.preferences.PreferencesProvider;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays Android's part for the tests and the start: creates BarService when it is bound, hands its
 * binder to bindService, and delivers each startService to it.
 */
public final class AppHost {
	private AppHost() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The preference singletons outlive a test in Robolectric's sandbox; each test starts without them. */
	public static void resetSingletons() {
		ReflectionHelpers.setStaticField(Prefs.class, "sInstance", null);
		ReflectionHelpers.setStaticField(PreferencesProvider.class, "sInstance", null);
	}

	/** Creates BarService and makes it the answer to bindService, as BIND_AUTO_CREATE does. */
	public static BarService bindableService() {
		ServiceController<BarService> controller = Robolectric.buildService(BarService.class).create();
		shadowOf(app()).setComponentNameAndServiceForBindService(
				new ComponentName(app(), BarService.class), controller.get().onBind(null));
		return controller.get();
	}

	/** Runs the main looper until work that finished on another thread has arrived, for up to 5 s. */
	public static void idleUntil(BooleanSupplier arrived) throws InterruptedException {
		ShadowLooper.idleMainLooper();
		for (int i = 0; i < 250 && !arrived.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}

	/** In the lite build every item but the one with enabledKey is disabled and marked premium only. */
	public static void assertPremiumOnly(PreferenceScreen screen, String enabledKey) {
		String premium = app().getString(R.string.premium_only);
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			Preference preference = screen.getPreference(i);
			boolean liteItem = preference.getKey().equals(enabledKey);
			assertEquals(preference.getKey(), liteItem, preference.isEnabled());
			assertEquals(preference.getKey(), !liteItem, String.valueOf(preference.getSummary()).startsWith(premium));
		}
	}

	/**
	 * Hands every pending intent in Robolectric's started-service list to the service's
	 * onStartCommand. That list holds bindService intents too, so a test that checks a restart
	 * clears it before the change.
	 */
	public static void deliverStarts(BarService service) {
		int startId = 1;
		Intent intent;
		while ((intent = shadowOf(app()).getNextStartedService()) != null) {
			service.onStartCommand(intent, 0, startId++);
		}
		ShadowLooper.idleMainLooper();
	}
}
