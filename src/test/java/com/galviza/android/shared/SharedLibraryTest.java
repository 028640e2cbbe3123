/*
 * Exercises the shared library pieces under Robolectric: the license page, database backup and
 * restore, splash notes, table creation, date text, logging and stored preferences. setUp calls
 * AppHost.resetSingletons before each test. The backup tests share one set-up: a small database
 * file at a fixed path and mounted external storage. Their helper copyWith clicks a button, waits
 * for the copy to end and returns the status line.
 */
package com.galviza.android.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.galviza.android.activity.LicenseActivity;
import com.galviza.android.bar.AppHost;
import com.galviza.android.shared.backup.BackupActivity;
import com.galviza.android.shared.data.DatabaseUtility;
import com.galviza.android.shared.logging.Log;
import com.galviza.android.shared.preferences.PreferencesProvider;
import com.galviza.android.shared.splashnotes.SplashNotes;
import com.galviza.android.shared.views.DateTextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SharedLibraryTest {

	@Before
	public void setUp() {
		AppHost.resetSingletons();
	}

	@Test
	public void licensePageLoadsItsAssetAndCloses() throws Exception {
		LicenseActivity license = Robolectric.setupActivity(LicenseActivity.class);

		WebView page = (WebView) license.findViewById(R.id.sl2_license_webview);
		// The page loads from the assets folder, and opening the asset proves the file is there,
		// since open throws when it is missing.
		assertEquals("file:///android_asset/sl2_license.html", shadowOf(page).getLastLoadedUrl());
		license.getAssets().open("sl2_license.html").close();
		// button1 comes from the app's R class, not from the shared library's.
		license.findViewById(com.galviza.android.bar.R.id.button1).performClick();
		assertTrue(license.isFinishing());
	}

	private static File database() {
		// BackupActivity copies from this path: the text written here shows up in the backup file
		// below.
		return new File(Environment.getDataDirectory(), "data/com.blau.android.gmoney/databases/gMoneyDatabase");
	}

	/** External storage is mounted, and the database holds "accounts v1". */
	private static void mountStorageBesideADatabase() throws IOException {
		// mkdirs creates the databases folder so that the write can succeed.
		database().getParentFile().mkdirs();
		Files.write(database().toPath(), "accounts v1".getBytes());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Waits until the clicked button is enabled again, which relies on the button being disabled
	 * during the copy and enabled once the result is in; the status line then holds that result.
	 */
	private static String copyWith(BackupActivity activity, int button) throws InterruptedException {
		final TextView status = (TextView) activity.findViewById(R.id.backuprestore_status_textview);
		activity.findViewById(button).performClick();
		AppHost.idleUntil(() -> activity.findViewById(button).isEnabled());
		return status.getText().toString();
	}

	@Test
	public void backupAndRestoreCopyTheDatabase() throws Exception {
		mountStorageBesideADatabase();
		BackupActivity activity = Robolectric.setupActivity(BackupActivity.class);

		assertEquals("Success!", copyWith(activity, R.id.backuprestore_backup_button));
		// Backups are named dgMoney followed by digits and .db, and this single backup makes
		// exactly one.
		File[] backups = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.matches("dgMoney\\d+\\.db"));
		assertEquals(1, backups.length);
		assertEquals("accounts v1", new String(Files.readAllBytes(backups[0].toPath())));

		// A planted dgMoney1.db holding v0 and a live database changed to v2 show which file
		// restore takes: the result is v1, the backup made above.
		Files.write(new File(Environment.getExternalStorageDirectory(), "dgMoney1.db").toPath(), "accounts v0".getBytes());
		Files.write(database().toPath(), "accounts v2".getBytes());
		assertEquals("Success!", copyWith(activity, R.id.backuprestore_restore_button));
		assertEquals("accounts v1", new String(Files.readAllBytes(database().toPath())));

		// With the source database gone, the same backup button reports failure.
		database().delete();
		assertEquals("Backup failed sorry.", copyWith(activity, R.id.backuprestore_backup_button));
	}

	@Test
	public void turningTheScreenDuringACopyHandsTheResultToTheNewScreen() throws Exception {
		mountStorageBesideADatabase();
		ActivityController<BackupActivity> screen = Robolectric.buildActivity(BackupActivity.class).setup();

		screen.get().findViewById(R.id.backuprestore_backup_button).performClick();
		((AsyncTask) ReflectionHelpers.getField(screen.get(), "backupTask")).get();
		BackupActivity turned = screen.recreate().get();
		assertEquals("Success!", ((TextView) turned.findViewById(R.id.backuprestore_status_textview)).getText().toString());
		assertTrue(turned.findViewById(R.id.backuprestore_backup_button).isEnabled());

		// A second recreate, with no copy running, still leaves restore enabled.
		turned = screen.recreate().get();
		assertTrue(turned.findViewById(R.id.backuprestore_restore_button).isEnabled());
	}

	@Test
	public void backupWithoutExternalStorageSaysSo() throws Exception {
		// This test skips mountStorageBesideADatabase, so backup reports the storage as
		// unavailable while restore stays enabled.
		BackupActivity activity = Robolectric.setupActivity(BackupActivity.class);

		assertTrue(copyWith(activity, R.id.backuprestore_backup_button).startsWith("Your external storage is not available."));
		assertTrue(activity.findViewById(R.id.backuprestore_restore_button).isEnabled());
	}

	@Test
	public void splashNotesShowOncePerVersionAndNotesEveryTime() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		int notes = com.galviza.android.bar.R.string.bird_bar_activated_notification_body;
		int manual = com.galviza.android.bar.R.string.version_type;

		// On first use the splash is unseen. Its negative button opens the version_type string as
		// a browsable intent and marks the splash as seen.
		assertFalse(SplashNotes.hasSplashBeenSeen(activity));
		SplashNotes.showSplashNotes(activity, notes, manual);
		AlertDialog splash = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(notes), shadowOf(splash).getMessage());
		splash.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(activity.getString(manual), web.getDataString());
		assertTrue(web.hasCategory(Intent.CATEGORY_BROWSABLE));
		assertFalse(SplashNotes.shouldShow(activity));
		assertTrue(SplashNotes.hasSplashBeenSeen(activity));

		// Once the splash is seen, this call makes no new dialog, so the latest dialog is still
		// the first; showNotes shows a new one every time.
		SplashNotes.showSplashNotes(activity, notes);
		assertEquals(splash, ShadowDialog.getLatestDialog());

		SplashNotes.showNotes(activity, notes);
		AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(again != splash && again.isShowing());
	}

	@Test
	public void createTableMakesATableThatTakesRows() {
		// create(null) gives an in-memory database. The inserted row gets balance 0 only if the
		// third ColumnValue part, DEFAULT 0, reaches the column definition.
		SQLiteDatabase db = SQLiteDatabase.create(null);
		DatabaseUtility.createTable(db, "accounts", new DatabaseUtility.ColumnValue[] {
				new DatabaseUtility.ColumnValue("name", "TEXT", "NOT NULL"),
				new DatabaseUtility.ColumnValue("balance", "INTEGER", "DEFAULT 0")});

		db.execSQL("INSERT INTO accounts (name) VALUES (?)", new Object[] {"cash"});
		Cursor cursor = db.rawQuery("SELECT name, balance FROM accounts", null);
		assertTrue(cursor.moveToFirst());
		assertEquals("cash", cursor.getString(0));
		assertEquals(0, cursor.getInt(1));
		cursor.close();
	}

	@Test
	public void dateTextViewShowsMonthDayYear() {
		Calendar day = Calendar.getInstance();
		// The day is set at noon and must read back as a two-digit month, day and year joined by
		// slashes.
		day.set(2026, Calendar.MARCH, 5, 12, 0);
		DateTextView view = new DateTextView(AppHost.app());

		view.setText(day.getTimeInMillis());

		assertEquals("03/05/26", view.getText().toString());
	}

	@Test
	public void logWritesOnlyWhileLoggingIsOn() {
		// Logging starts off, so this first message never reaches ShadowLog.
		Log.d("shared", "hidden");
		assertTrue(ShadowLog.getLogsForTag("shared").isEmpty());

		Log.setLogging(true);
		Log.d("shared", "shown");
		// The flag is set back off so that code running later sees logging off again.
		Log.setLogging(false);

		assertEquals(1, ShadowLog.getLogsForTag("shared").size());
		assertEquals("shown", ShadowLog.getLogsForTag("shared").get(0).msg);
	}

	@Test
	public void preferencesProviderStoresEachTypeAndReadsArrayEntries() {
		PreferencesProvider prefs = PreferencesProvider.getInstance(AppHost.app());
		prefs.write("flag", true);
		prefs.write("ratio", 0.5f);
		prefs.write("count", 3);
		// 5000000000 is above Integer.MAX_VALUE, which is 2147483647, so only a true long write
		// and read can return it.
		prefs.write("when", 5000000000L);
		prefs.write("name", "bar");

		assertTrue(prefs.get("flag", false));
		assertEquals(0.5f, prefs.get("ratio", 0f), 0f);
		assertEquals(3, prefs.get("count", 0));
		assertEquals(5000000000L, prefs.get("when", 0L));
		assertEquals("bar", prefs.get("name", ""));

		int sizes = com.galviza.android.bar.R.array.prefsSizeText;
		String[] entries = AppHost.app().getResources().getStringArray(sizes);
		// Reading an array through a key: an unset key gives entry 0, a stored index gives that
		// entry, and an index equal to the array length, one past the end, gives an empty string.
		assertEquals(entries[0], prefs.get(sizes, "unset"));
		prefs.write("index", entries.length - 1);
		assertEquals(entries[entries.length - 1], prefs.get(sizes, "index"));
		prefs.write("index", entries.length);
		assertEquals("", prefs.get(sizes, "index"));
	}
}
