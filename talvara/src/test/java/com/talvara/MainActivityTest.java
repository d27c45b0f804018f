/*
 * Drives MainActivity under Robolectric: each test builds it through an ActivityController, clicks
 * its views or presses back, and reads what it started from the shadow's queue of started intents.
 * Tests read the activity's package-visible fields directly and the private mInterstitial by
 * reflection. They cover the grid sizing, the player, about and share intents, the quit and rate
 * dialog, and the interstitial loop on the main looper clock.
 */
package com.talvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new test instance for each test, so each test gets its own controller and
	 * activity.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

	/**
	 * setup() runs create, start, postCreate, resume and visible, in that order.
	 */
	private MainActivity start() {
		return controller.setup().get();
	}

	/**
	 * Each call takes the oldest intent off the queue, so a second call gives the next intent, or
	 * null.
	 */
	private Intent next(MainActivity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void gridHoldsTheTracksInPlayerOrderInSquareCells() {
		// Only create() has run, so the grid has no width yet, and a layout pass now must leave
		// the column count at 0.
		MainActivity activity = controller.create().get();
		GridView grid = activity.gridlsv;
		grid.getViewTreeObserver().dispatchOnGlobalLayout();
		assertEquals(0, activity.adapter.getNumColumns());

		controller.start().resume().visible();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(16, grid.getCount());
		for (int i = 0; i < 16; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(SongPlay_Activity.song_heading[i], ((TextView) cell.findViewById(R.id.text)).getText().toString());
			assertNotNull(((ImageView) cell.findViewById(R.id.image)).getDrawable());
		}
		int spacing = activity.getResources().getDimensionPixelSize(R.dimen.photo_spacing);
		// With, say, a grid 480 px wide, photo_size 100 and photo_spacing 20, this gives 480 / 120
		// = 4 columns, and the height check below gives 480 / 4 - 20 = 100 px.
		int columns = grid.getWidth() / (activity.getResources().getDimensionPixelSize(R.dimen.photo_size) + spacing);
		assertTrue(columns > 0);
		assertEquals(columns, activity.adapter.getNumColumns());
		assertEquals(grid.getWidth() / columns - spacing, grid.getChildAt(0).getHeight());
	}

	@Test
	public void tappingACellOpensThePlayerAtThatPosition() {
		MainActivity activity = start();
		// No view is needed here; position 5 must come through as the intent's position extra.
		activity.gridlsv.performItemClick(null, 5, 5);
		Intent play = next(activity);
		assertEquals(SongPlay_Activity.class.getName(), play.getComponent().getClassName());
		assertEquals(5, play.getIntExtra("position", -1));
	}

	@Test
	public void aboutIconOpensAbout() {
		MainActivity activity = start();
		activity.imgabout.performClick();
		assertEquals(About_Activity.class.getName(), next(activity).getComponent().getClassName());
	}

	@Test
	public void shareIconSendsTheStoreLinkOfThisApp() {
		MainActivity activity = start();
		activity.imgshare.performClick();
		Intent send = next(activity);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/store/apps/details?id=com.talvara"));
	}

	private AlertDialog pressBack(MainActivity activity) {
		// True means the back key was consumed, so the dialog appears instead of the activity
		// finishing.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** The dialog hands a button's click to its listener through the main looper. */
	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backAsksBeforeQuittingAndYesFinishes() {
		MainActivity activity = start();
		AlertDialog dialog = pressBack(activity);
		assertFalse(activity.isFinishing());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateAppOpensTheMarketOrElseTheWebPage() {
		MainActivity activity = start();
		// Negative is the rate button; with no activity check in place, the market intent is
		// recorded as started.
		click(pressBack(activity), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("market://details?id=com.talvara", next(activity).getDataString());

		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.talvara"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		// checkActivities(true) makes startActivity throw for intents that nothing resolves, so
		// the market intent now fails and only the web intent registered above can start.
		shadowOf(activity.getApplication()).checkActivities(true);
		click(pressBack(activity), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(web.getDataString(), next(activity).getDataString());
	}

	private static InterstitialAd interstitial(MainActivity activity) throws Exception {
		Field field = MainActivity.class.getDeclaredField("mInterstitial");
		field.setAccessible(true);
		return (InterstitialAd) field.get(activity);
	}

	@Test
	public void homeInterstitialShowsOnceTheLoopRuns() throws Exception {
		MainActivity activity = start();
		// The stub counts as loaded once loadAd has run with a unit id, and show() clears that, so
		// false after two seconds means the loop has shown the ad.
		assertTrue(interstitial(activity).isLoaded());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(interstitial(activity).isLoaded());
	}

	@Test
	public void closingHomeEndsItsInterstitialLoop() throws Exception {
		MainActivity activity = start();
		// Destroying first must drop the pending loop step, so nothing shows the ad during those
		// two seconds.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(interstitial(activity).isLoaded());
	}
}
