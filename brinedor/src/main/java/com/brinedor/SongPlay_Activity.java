/*
 * Plays one of sixteen bundled tracks picked by an int "position" extra, and shows its heading and
 * lyrics from parallel static arrays. onCreate loads a banner and an interstitial ad, builds the
 * MediaPlayer and calls play(), which only wires the button that toggles playback. While playing,
 * primarySeekBarProgressUpdater reposts itself through handler each second to move the seek bar
 * and the elapsed time, and touching the bar seeks by percentage. A second handler, h, runs
 * myRunnable to show the interstitial after a track ends or the screen pauses, then every ten
 * minutes. onDestroy releases the player and cancels both loops.
 */
package com.brinedor;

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

	/**
	 * Index i of song_heading, song_lyrics and song_playlist describes the same track, so all
	 * three arrays must keep the same length and order.
	 */
	public static String[] song_heading = {"Parables Of Jesus 1","Parables Of Jesus 2","Parables Of Jesus 3","Parables Of Jesus 4",
		"Parables Of Jesus 5","Parables Of Jesus 6","Parables Of Jesus 7","Parables Of Jesus 8","Parables Of Jesus 9","Parables Of Jesus 10",
		"Parables Of Jesus 11","Parables Of Jesus 12","Parables Of Jesus 13","Parables Of Jesus 14","Parables Of Jesus 15",
		"Parables Of Jesus 16"};
        	  	
	public static String[] song_lyrics = 
	{"Parables Of Jesus 1","Parables Of Jesus 2","Parables Of Jesus 3","Parables Of Jesus 4",
		"Parables Of Jesus 5","Parables Of Jesus 6","Parables Of Jesus 7","Parables Of Jesus 8","Parables Of Jesus 9","Parables Of Jesus 10",
		"Parables Of Jesus 11","Parables Of Jesus 12","Parables Of Jesus 13","Parables Of Jesus 14","Parables Of Jesus 15",
		"Parables Of Jesus 16"};
	
	public static int[] song_playlist = {R.raw.a1parablesofjesus1,R.raw.a2parablesofjesus2,R.raw.a3parablesofjesus3,R.raw.a4parablesofjesus4,
		R.raw.a5parablesofjesus5,R.raw.a6parablesofjesus6,R.raw.a7parablesofjesus7,R.raw.a8parablesofjesus8,R.raw.a9parablesofjesus9,
		R.raw.a10parablesofjesus10,R.raw.a11parablesofjesus11,R.raw.a12parablesofjesus12,R.raw.a13parablesofjesus13,R.raw.a14parablesofjesus14,
		R.raw.a15parablesofjesus15,R.raw.a16parablesofjesus16};

	ImageView imgplay,imgabout,imgdownload,imghome;
	TextView txtsong,txttitle,txtstarttime,txtendtime;
	SeekBar seekbar;
	int position;
	
	private MediaPlayer mediaPlayer;
	/**
	 * This stays zero until the play button is first clicked, since only that handler reads
	 * getDuration. The seek and progress code divide or scale by it.
	 */
	private int mediaFileLengthInMilliseconds;
	private final Handler handler = new Handler();
	Runnable notification;
	private InterstitialAd mInterstitial;
	private AdView mAdView;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.songplay_activity);
		
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		mInterstitial = new InterstitialAd(SongPlay_Activity.this);
		mInterstitial.setAdUnitId(getResources().getString(R.string.admob_publisher_interstitial_id));
		
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mInterstitial.loadAd(adRequest1);

		txttitle=findViewById(R.id.text_heading);
		txtsong=findViewById(R.id.text_songyrics);
		txtstarttime=findViewById(R.id.xstarttimer);
		txtendtime=findViewById(R.id.xendtimer);
		seekbar=this.findViewById(R.id.seekBar1);
		imgplay=findViewById(R.id.imgbtnplypause);
		imgabout=findViewById(R.id.about_uspla);
		imghome=findViewById(R.id.ximgvwHome);

		Intent i = getIntent();
		// The starting Intent must carry extras, and a missing "position" key reads as 0, the
		// first track; any value outside 0..15 makes the array reads below throw.
		position = i.getExtras().getInt("position");
		
		txttitle.setText(song_heading[position]);
		// fromHtml turns any markup into styled text, and toString drops the styling, leaving
		// plain text.
		String formattedString = Html.fromHtml(song_lyrics[position]).toString();
        txtsong.setText(formattedString);
        
		// create returns an already prepared player, so start() in the click handler can run
		// directly; nothing plays until the button is pressed.
		mediaPlayer = MediaPlayer.create(this, song_playlist[position]);
        play();
		
		imgabout.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				Intent intentabo = new Intent(getApplicationContext(),About_Activity.class);
				startActivity(intentabo);
			}
		});
		
		imghome.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		
		seekbar.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Seeking happens only while playing, by which time mediaFileLengthInMilliseconds
				// has been set. Example: 245000 ms / 100 = 2450 per percent, so progress 40 seeks
				// to 98000 ms. Returning false lets the SeekBar handle the touch itself.
				if (mediaPlayer.isPlaying()) {
					SeekBar sb = (SeekBar) view;
					int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100) * sb.getProgress();
					mediaPlayer.seekTo(playPositionInMillisecconds);
					

				}
				return false;
			}
		});

		mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() 
		{
			public void onBufferingUpdate(MediaPlayer mp, int percent) 
			{
				seekbar.setSecondaryProgress(percent);
			}
		});

		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
		{
			public void onCompletion(MediaPlayer mp) 
			{
				imgplay.setImageResource(R.drawable.play_btn);
				// Checks for an interstitial 2 s after the track ends. From then on, myRunnable
				// repeats every 10 minutes until onDestroy removes it.
				h.postDelayed(myRunnable, 2000);
			}
		});
			 
	}

	public void play()
	{
		imgplay.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				mediaFileLengthInMilliseconds = mediaPlayer.getDuration(); // gets the song length in milliseconds
				
				// Example: 245000 ms gives 245 s, so 5 seconds and 4 minutes, shown as "04.05";
				// the % 60 on minutes drops any hours.
				int seconds = (mediaFileLengthInMilliseconds / 1000) % 60;
			    int minutes = (mediaFileLengthInMilliseconds / (1000*60)) % 60;
			    String s = String.valueOf(pad(minutes) + "." + String.valueOf(pad(seconds)));
    			txtendtime.setText(s);
				
				if(!mediaPlayer.isPlaying())
				{
					mediaPlayer.start();
					imgplay.setImageResource(R.drawable.pause_btn);
					txtstarttime.clearAnimation();
				}
				else 
				{
					mediaPlayer.pause();
					// While paused, the elapsed time blinks: alpha fades in over 100 ms after a 20
					// ms offset and repeats until the start branch clears it.
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
		            anim.setDuration(100); //You can manage the blinking time with this parameter
		            anim.setStartOffset(20);
		            anim.setRepeatCount(Animation.INFINITE);
		            txtstarttime.startAnimation(anim);
					imgplay.setImageResource(R.drawable.play_btn);	
				}
				// After a start this begins the per-second loop. After a pause it only sets the
				// bar once, because the player is no longer playing.
				primarySeekBarProgressUpdater();				
			}
		});
   }
	
	/**
	 * Progress as a percentage. Example: 98000 / 245000 * 100 = 40. The float cast matters,
	 * because integer division would give 0. While playing, it reposts itself every 1000 ms and
	 * updates the elapsed time. Once paused, the loop ends. notification holds the latest runnable,
	 * so a new loop first removes one still pending and onDestroy can remove it.
	 */
	private void primarySeekBarProgressUpdater() {
		seekbar.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100)); // This math construction give a percentage of "was playing"/"song length"
		if (mediaPlayer.isPlaying()) {
			handler.removeCallbacks(notification);
			notification = new Runnable() {
			public void run() {
				primarySeekBarProgressUpdater();
				// This is read after the recursive call has posted the next tick, and it is
				// formatted like the end time, e.g. 98000 ms gives "01.38".
				int elapsed = mediaPlayer.getCurrentPosition(); 
				int elapsedSecond = (elapsed / 1000) % 60;
			    int elapsedMinute = (elapsed / (1000*60)) % 60;
			    String s1 = String.valueOf(pad(elapsedMinute) + "." + String.valueOf(pad(elapsedSecond)));
				txtstarttime.setText(s1);
			}};
			handler.postDelayed(notification, 1000);
		}
	}
	
	/**
	 * Two digits: 5 becomes "05", 12 stays "12".
	 */
	private Object pad(int number)
	{
	  return  number>=10 ? String.valueOf(number):"0"+String.valueOf(number);
	}
	
	@Override
	public void onPause() 
	{
	  super.onPause();
	  // Each pause schedules an interstitial check 360000 ms (six minutes) later, after which
	  // myRunnable repeats on its own.
	  h.postDelayed(myRunnable, 360000);
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// This runs on the main thread like both runnables, so neither can fire between releasing
		// the player and removing their callbacks.
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
		handler.removeCallbacks(notification);
		h.removeCallbacks(myRunnable);
	}
	
	private Handler h = new Handler();

	private Runnable myRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// If the ad has not loaded yet, nothing shows, but the check is still rescheduled
			// 600000 ms (ten minutes) later.
			if (mInterstitial.isLoaded()) 
			{
				  mInterstitial.show();
		       }

			h.postDelayed(myRunnable, 600000);
		}
	};
	
}
