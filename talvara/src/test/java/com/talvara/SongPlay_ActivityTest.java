/*
 * Opens SongPlay_Activity on track 3, with a track length registered in Robolectric's MediaPlayer
 * shadow, then steps the main looper clock. The tests check the play and pause button, the elapsed
 * and total time text, the seek bar, the interstitial shown after completion or after leaving, and
 * that destroying the player stops its posted work. Views are read as package-visible fields, and
 * mInterstitial by reflection.
 */
package com.talvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SongPlay_ActivityTest {

	private static final int POSITION = 3;
	private ActivityController<SongPlay_Activity> controller;

	/** Tells Robolectric's MediaPlayer the track's length, then opens the player as MainActivity does. */
	private SongPlay_Activity start(int lengthMs) {
		Application app = RuntimeEnvironment.getApplication();
		// The shadow player only knows a duration for a source registered here, so this URI must
		// match the one SongPlay_Activity plays; the 0 is the preparation delay.
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + SongPlay_Activity.song_playlist[POSITION]),
				new ShadowMediaPlayer.MediaInfo(lengthMs, 0));
		controller = Robolectric.buildActivity(SongPlay_Activity.class, new Intent(app, SongPlay_Activity.class).putExtra("position", POSITION));
		return controller.setup().get();
	}

	private static void idle(int seconds) {
		// Advances the main looper clock and runs all work that falls due, so each second runs one
		// step of the per-second update.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static int shown(SongPlay_Activity activity) {
		// The resource id that the play button's drawable came from tells play_btn from pause_btn.
		return shadowOf(activity.imgplay.getDrawable()).getCreatedFromResId();
	}

	private static InterstitialAd interstitial(SongPlay_Activity activity) throws Exception {
		Field field = SongPlay_Activity.class.getDeclaredField("mInterstitial");
		field.setAccessible(true);
		return (InterstitialAd) field.get(activity);
	}

	@Test
	public void showsHeadingAndLyricsOfThatTrack() {
		SongPlay_Activity activity = start(185000);
		assertEquals(SongPlay_Activity.song_heading[POSITION], activity.txttitle.getText().toString());
		assertEquals(SongPlay_Activity.song_lyrics[POSITION], activity.txtsong.getText().toString());
	}

	@Test
	public void playShowsTotalTimeAndMovesElapsedTimeAndSeekBarEachSecond() {
		SongPlay_Activity activity = start(185000);
		activity.imgplay.performClick();
		assertEquals(R.drawable.pause_btn, shown(activity));
		// 185000 ms is 185 s, which is 3 min 5 s, shown as 03.05.
		assertEquals("03.05", activity.txtendtime.getText().toString());
		idle(1);
		assertEquals("00.01", activity.txtstarttime.getText().toString());
		idle(9);
		assertEquals("00.10", activity.txtstarttime.getText().toString());
		// 10 s of 185 s is 5.4 percent, which a bar running from 0 to 100 shows as 5.
		assertEquals(5, activity.seekbar.getProgress());
	}

	@Test
	public void pauseStopsTheTrackShowsPlayAndBlinksTheElapsedTime() {
		SongPlay_Activity activity = start(185000);
		activity.imgplay.performClick();
		idle(1);
		activity.imgplay.performClick();
		assertEquals(R.drawable.play_btn, shown(activity));
		assertNotNull(activity.txtstarttime.getAnimation());
		idle(3);
		// Three more seconds leave the text at 00.01, so time spent paused does not advance it.
		assertEquals("00.01", activity.txtstarttime.getText().toString());
	}

	@Test
	public void touchingTheSeekBarWhilePlayingSeeksToThatShare() {
		SongPlay_Activity activity = start(185000);
		activity.imgplay.performClick();
		activity.seekbar.setProgress(50);
		long now = SystemClock.uptimeMillis();
		// The touch lands at 0,0, yet the expected time follows the progress of 50 set above, so
		// the seek uses the bar's progress, not the touch point.
		activity.seekbar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		idle(1);
		// 185000 / 100 * 50 = 92500 ms, one second on.
		assertEquals("01.33", activity.txtstarttime.getText().toString());
	}

	@Test
	public void completionShowsPlayAgainAndTheInterstitialTwoSecondsLater() throws Exception {
		// A 3000 ms track ends within the three idle seconds below.
		SongPlay_Activity activity = start(3000);
		activity.imgplay.performClick();
		idle(3);
		assertEquals(R.drawable.play_btn, shown(activity));
		assertTrue(interstitial(activity).isLoaded());
		idle(2);
		assertFalse(interstitial(activity).isLoaded());
	}

	@Test
	public void leavingThePlayerShowsTheInterstitialSixMinutesLater() throws Exception {
		SongPlay_Activity activity = start(185000);
		controller.pause();
		// Six minutes is 360 s: at 359 s the ad is still unshown, and the next second shows it.
		idle(359);
		assertTrue(interstitial(activity).isLoaded());
		idle(1);
		assertFalse(interstitial(activity).isLoaded());
	}

	@Test
	public void closingThePlayerEndsItsUpdatesAndInterstitialLoop() throws Exception {
		SongPlay_Activity activity = start(185000);
		activity.imgplay.performClick();
		// Half a second in, the track is paused and then played again, so both paths have posted
		// work before destroy; 360 s later nothing must have shown the ad.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		activity.imgplay.performClick();
		activity.imgplay.performClick();
		controller.pause().stop().destroy();
		idle(360);
		assertTrue(interstitial(activity).isLoaded());
	}

	@Test
	public void homeIconGoesBackAndAboutIconOpensAbout() {
		SongPlay_Activity activity = start(185000);
		activity.imgabout.performClick();
		assertEquals(About_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.imghome.performClick();
		assertTrue(activity.isFinishing());
	}
}
