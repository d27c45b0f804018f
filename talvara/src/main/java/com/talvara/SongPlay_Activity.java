/*
 * Plays one of sixteen raw audio tracks, chosen by the "position" extra. The same index picks the
 * heading and the lyric text from parallel static arrays. The play button toggles between start
 * and pause, shows the track length and starts a handler loop. While audio plays, the loop updates
 * the seek bar and elapsed time every second. Touching the seek bar during playback seeks to the
 * matching percentage. An interstitial loaded on create is offered 2 seconds after the track
 * completes and 6 minutes after each onPause. onDestroy releases the player and removes both
 * pending callbacks.
 */
package com.talvara;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SongPlay_Activity extends Activity {
	TextView txttitle, txtendtime, txtstarttime, txtsong;
	ImageView imgplay, imgdownload, imgabout, imghome;

	final private Handler handler = new Handler();
	private MediaPlayer mediaPlayer;
	SeekBar seekbar;
	/**
	 * Set only when the play button is tapped, so it is 0 until the first tap; seek and progress
	 * code run only after that.
	 */
	private int mediaFileLengthInMilliseconds;
	int position;
	/**
	 * Holds the latest scheduled progress runnable so it can be removed before a new loop starts
	 * and in onDestroy.
	 */
	Runnable notification;

	/**
	 * song_heading, song_lyrics and song_playlist are parallel: index k in each describes the same
	 * track, and a position outside 0 to 15 throws ArrayIndexOutOfBoundsException in onCreate.
	 */
	public static String[] song_heading = { "Sura Fathiha ", "Sura Naas",
		"Sura Falak", "Sura Ihlas",
		"Sura Al Masadh", "Sura An Nasr ", "Al Kafiroon",
		"Sura Al Kawser ", "Al Maoon", "Sura Kuraish",
		"Sura Al Feel", "Sura Al Humazah", "Sura Ath Thakasur",
		"Sura Al Aadhiyath ", "Sura Az Zilzaal ",
		"Sura Al Bayyinah " };

/**
 * Entries go through Html.fromHtml before display, so any markup in them is reduced to plain text.
 */
public static String[] song_lyrics = { "Sura Fathiha ", "Sura Naas",
		"Sura Falak", "Sura Ihlas",
		"Sura Al Masadh", "Sura An Nasr ", "Al Kafiroon",
		"Sura Al Kawser ", "Al Maoon", "Sura Kuraish",
		"Sura Al Feel", "Sura Al Humazah", "Sura Ath Thakasur",
		"Sura Al Aadhiyath ", "Sura Az Zilzaal ",
		"Sura Al Bayyinah " };
	public static int[] song_playlist = {R.raw.a1surafathiha,R.raw.a2suranaas,R.raw.a3surafalak,
			R.raw.a4suraihlas,R.raw.a5suraalmasadh,R.raw.a6suraannasr,R.raw.a7alkafiroon,
			R.raw.a8suraalkawser,R.raw.a9almaoon,R.raw.a10surakuraish,R.raw.a11suraalfeel,
			R.raw.a12suraalhumazah,R.raw.a13suraaththakasur,R.raw.a14suraalaadhiyath,R.raw.a15suraazzilzaal,R.raw.a16suraalbayyinah};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.songplay_activity);
		
		mAdView = findViewById(R.id.adView);
	        
	        AdRequest adRequest2 = new AdRequest.Builder()
					.build();
			mAdView.loadAd(adRequest2);

	        mInterstitial = new InterstitialAd(this);
	        mInterstitial.setAdUnitId(getResources().getString(R.string.admob_publisher_interstitial_id));
	        AdRequest adRequest = new AdRequest.Builder()
					.build();
			mInterstitial.loadAd(adRequest);
		
		txttitle = findViewById(R.id.text_heading);
		txtsong = findViewById(R.id.text_songyrics);
		txtstarttime = findViewById(R.id.xstarttimer);
		txtendtime = findViewById(R.id.xendtimer);
		seekbar = findViewById(R.id.seekBar1);
		imgplay = findViewById(R.id.imgbtnplypause);
		imgabout = findViewById(R.id.about_uspla);
		imghome = findViewById(R.id.ximgvwHome);
		Intent i = this.getIntent();
		// getInt yields 0 when the extras lack the "position" key, so a missing key plays the
		// first track.
		position = i.getExtras().getInt("position");
		txttitle.setText(song_heading[position]);
		String formattedString = Html.fromHtml(song_lyrics[position]).toString();
		txtsong.setText(formattedString);
		// create() returns a prepared player; playback does not start here, since play() only
		// wires the button.
		mediaPlayer = MediaPlayer.create(SongPlay_Activity.this, song_playlist[position]);
		play();
		

		imgabout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentabo = new Intent(getApplicationContext(),About_Activity.class);
				startActivity(intentabo);

			}
		});
		imghome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				onBackPressed();				
					
			}
		});
		

		seekbar.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				// Seeking happens only while playing. Returning false lets the SeekBar handle the
				// touch and move its thumb in either state.
				if (mediaPlayer.isPlaying()) {
					SeekBar sb = (SeekBar) view;
					// The duration is divided by 100 before multiplying: 200000 ms at progress 25
					// gives 2000 * 25 = 50000 ms.
					int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100)
							* sb.getProgress();
					mediaPlayer.seekTo(playPositionInMillisecconds);
				}
				return false;
			}
		});
		mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
					public void onBufferingUpdate(MediaPlayer mp, int percent) {
						// The buffering percent goes to the secondary progress, on the same 0 to
						// 100 scale as the primary progress.
						seekbar.setSecondaryProgress(percent);
					}
				});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				// After completion isPlaying is false, so the next progress run sets the bar once
				// more and does not reschedule.
				imgplay.setImageResource(R.drawable.play_btn);
				
			h.postDelayed(myRunnable, 2000);
			}
			
		});
	}

	public void play() {
		imgplay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The duration is read again on each tap and shown as minutes.seconds in the
				// end-time label.
				mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
				int second = (mediaFileLengthInMilliseconds / 1000) % 60;
				int minute = (mediaFileLengthInMilliseconds / (1000 * 60)) % 60;
				// For example, 185000 ms gives minute 3 and second 5, which displays as "03.05".
				String duration = String.valueOf(pad(minute) + "."
						+ String.valueOf(pad(second)));
				
				txtendtime.setText(duration);
			
				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.start();
					imgplay.setImageResource(R.drawable.pause_btn);
					txtstarttime.clearAnimation();
				} else {
					
					mediaPlayer.pause();
				    // While paused the elapsed-time label fades in over 100 ms after a 20 ms
				    // offset, repeating until the next start clears the animation.
				    Animation anim = new AlphaAnimation(0.0f, 1.0f);
				    anim.setDuration(100); //You can manage the blinking time with this parameter
				    anim.setStartOffset(20);
				    anim.setRepeatCount(Animation.INFINITE);
			
				    txtstarttime.startAnimation(anim);
					
					imgplay.setImageResource(R.drawable.play_btn);
				}
				// Called after both branches; after a pause it updates the bar once and, since
				// nothing plays, schedules no further runs.
				primarySeekBarProgressUpdater();
			}
		});
	}

	private void primarySeekBarProgressUpdater() {
		// The float cast avoids integer division to 0: 50000 / 200000 = 0.25, times 100 gives
		// progress 25.
		seekbar.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100));
		if (mediaPlayer.isPlaying()) {
			// Each run calls this method again, which posts a fresh runnable 1 s later while
			// playing and stops posting once paused. notification keeps the latest one, so a
			// new loop first removes one still pending and onDestroy can remove it.
			handler.removeCallbacks(notification);
			notification = new Runnable() {
				public void run() {
					primarySeekBarProgressUpdater();
					
					// Elapsed time uses the same format as the end time, for example 65000 ms
					// displays as "01.05".
					int elapsed = mediaPlayer.getCurrentPosition();
					int elapsedSecond = (elapsed / 1000) % 60;
					int elapsedMinute = (elapsed / (1000 * 60)) % 60;

					String elapsedTime = String.valueOf(pad(elapsedMinute) + "."
							+ String.valueOf(pad(elapsedSecond)));
					txtstarttime.setText(elapsedTime);
				}
				
				
			};
			handler.postDelayed(notification,1000);
			
		}

	}

	/**
	 * Returns the number as a string, with a leading zero when below 10; the result is only ever
	 * concatenated into text.
	 */
	private Object pad(int number) {
		if (number >= 10)
			return String.valueOf(number);
		else
			return "0" + String.valueOf(number);
	}

	private AdView mAdView;
	private InterstitialAd mInterstitial;
	private Handler h = new Handler();
	 /**
	  * Shows the interstitial only when loaded, then reposts itself every 600000 ms until
	  * onDestroy removes it.
	  */
	 private Runnable myRunnable = new Runnable() {
	     public void run() {
	     	if (mInterstitial.isLoaded()) {
					mInterstitial.show();
				}
	     	h.postDelayed(myRunnable, 600000);
	     }
	 };

	@Override
	  public void onPause() {
	      super.onPause();  // Always call the superclass method first

	      // Each pause posts another run for 6 minutes later; runs already pending stay queued
	      // alongside it.
	      h.postDelayed(myRunnable, 360000);
	}
	public void onDestroy() {
		super.onDestroy();
		
		 
	        // The field is set to null after release, and both handlers' pending runnables are
	        // removed.
	        mediaPlayer.stop();
	        mediaPlayer.release();
	        mediaPlayer = null;
		handler.removeCallbacks(notification);
		h.removeCallbacks(myRunnable);
	}
}
