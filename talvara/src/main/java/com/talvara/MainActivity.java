/*
 * Shows a sixteen-cell grid of titled images on the home screen and starts SongPlay_Activity with
 * the tapped cell's index as the "position" extra. Bitmaps are decoded from drawables into
 * GridItem_Activity entries whose list order is the grid order. A banner ad and an interstitial
 * are requested on create. A handler loop checks the interstitial 2 seconds later and then every
 * 10 minutes, until onDestroy removes the pending run. Column count and item height are computed
 * once from the measured grid width, and Back is replaced by a quit dialog with a rate option.
 */
package com.talvara;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Timer;

public class MainActivity extends Activity {
	GridView gridlsv;
	ImageView imgabout = null;
	ImageView imgshare = null;
	/**
	 * Built in onCreate over gridArray; the layout listener also stores the computed column count
	 * and item height in it.
	 */
	GridAdapter_Activity adapter;
	/**
	 * Index in this list equals the grid position sent to SongPlay_Activity, so it must stay
	 * aligned with that screen's song_heading, song_lyrics and song_playlist arrays.
	 */
	ArrayList<GridItem_Activity> gridArray = new ArrayList<GridItem_Activity>();
	/**
	 * Pixel values from dimension resources; their sum is the minimum width one column occupies.
	 */
	private int mPhotoSize, mPhotoSpacing;
	/**
	 * Cancelled when quitting through the dialog and again in onDestroy.
	 */
	Timer t = new Timer();
	private InterstitialAd mInterstitial;
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Has to come before setContentView, since requesting a window feature after content is
		// added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.mainscreen_activity);

			mAdView = findViewById(R.id.adView);
		        
		        AdRequest adRequest2 = new AdRequest.Builder()
						.build();
				// The banner request is independent of the interstitial below; each gets its own
				// AdRequest.
				mAdView.loadAd(adRequest2);

		        mInterstitial = new InterstitialAd(this);
		        mInterstitial.setAdUnitId(getResources().getString(R.string.admob_publisher_interstitial_id));
		        AdRequest adRequest = new AdRequest.Builder()

						.build();
				mInterstitial.loadAd(adRequest);			
				// Starts the interstitial loop; if the ad is not yet loaded at 2 seconds, the next
				// chance is 10 minutes later.
				h.postDelayed(myRunnable, 2000);
			// Each drawable is decoded synchronously on the main thread during onCreate, before
			// the grid has been laid out.
			Bitmap Icon1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.a1surafathiha);
			Bitmap Icon2 = BitmapFactory.decodeResource(getResources(),
					R.drawable.a2suranaas);
			Bitmap Icon3 = BitmapFactory.decodeResource(getResources(),
					R.drawable.a3surafalak);
			Bitmap Icon4 = BitmapFactory.decodeResource(getResources(),
					R.drawable.a4suraihlas);

			Bitmap Icon5 = BitmapFactory.decodeResource(getResources(),
					R.drawable.a5suraalmasadh);
			Bitmap Icon6 = BitmapFactory.decodeResource(getResources(),
					R.drawable.a6suraannasr);
			Bitmap Icon7 = BitmapFactory.decodeResource(getResources(),
					R.drawable.a7alkafiroon);
			Bitmap Icon8 = BitmapFactory.decodeResource(getResources(),
					R.drawable.a8suraalkawser);
			Bitmap Icon9 = BitmapFactory.decodeResource(getResources(),
					R.drawable.a9almaoon);
			Bitmap Icon10 = BitmapFactory.decodeResource(getResources(),
					R.drawable.a10surakuraish);
			Bitmap Icon11 = BitmapFactory.decodeResource(getResources(),
					R.drawable.a11suraalfeel);
			Bitmap Icon12 = BitmapFactory.decodeResource(getResources(),
					R.drawable.a12suraalhumazah);
			Bitmap Icon13 = BitmapFactory.decodeResource(getResources(),
					R.drawable.a13suraaththakasur);
			Bitmap Icon14 = BitmapFactory.decodeResource(getResources(),
					R.drawable.a14suraalaadhiyath);
			Bitmap Icon15 = BitmapFactory.decodeResource(getResources(),
					R.drawable.a15suraazzilzaal);
			Bitmap Icon16 = BitmapFactory.decodeResource(getResources(),
					R.drawable.a16suraalbayyinah);
		
			// These titles match song_heading in SongPlay_Activity entry for entry, including the
			// trailing spaces, so a cell's caption equals the heading shown on the playback
			// screen.
			gridArray.add(new GridItem_Activity(Icon1, "Sura Fathiha "));
			gridArray.add(new GridItem_Activity(Icon2, "Sura Naas"));
			gridArray.add(new GridItem_Activity(Icon3, "Sura Falak"));
			gridArray.add(new GridItem_Activity(Icon4, "Sura Ihlas"));
			gridArray.add(new GridItem_Activity(Icon5, "Sura Al Masadh"));
			gridArray.add(new GridItem_Activity(Icon6, "Sura An Nasr "));
			gridArray.add(new GridItem_Activity(Icon7, "Al Kafiroon"));
			gridArray.add(new GridItem_Activity(Icon8, "Sura Al Kawser "));
			gridArray.add(new GridItem_Activity(Icon9, "Al Maoon"));
			gridArray.add(new GridItem_Activity(Icon10, "Sura Kuraish"));
			gridArray.add(new GridItem_Activity(Icon11, "Sura Al Feel"));
			gridArray.add(new GridItem_Activity(Icon12, "Sura Al Humazah"));
			gridArray.add(new GridItem_Activity(Icon13, "Sura Ath Thakasur"));
			gridArray.add(new GridItem_Activity(Icon14, "Sura Al Aadhiyath "));
			gridArray.add(new GridItem_Activity(Icon15, "Sura Az Zilzaal "));
			gridArray.add(new GridItem_Activity(Icon16, "Sura Al Bayyinah "));
		

			gridlsv = findViewById(R.id.gridview);
			imgabout = findViewById(R.id.about_us);
			imgshare = findViewById(R.id.shareimg);

			adapter = new GridAdapter_Activity(this, R.layout.gridphoto_item,
					gridArray);
			gridlsv.setAdapter(adapter);
			mPhotoSize = getResources().getDimensionPixelSize(
					R.dimen.photo_size);
			mPhotoSpacing = getResources().getDimensionPixelSize(
					R.dimen.photo_spacing);
			// Runs on every layout pass since it is never unregistered; the zero-columns guard
			// limits the sizing to the first pass where a column fits.
			gridlsv.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							if (adapter.getNumColumns() == 0) {
								// Integer division already rounds down: a 720-pixel grid with
								// photo size 200 and spacing 8 gives 720 / 208 = 3 columns.
								final int numColumns = (int) Math
										.floor(gridlsv.getWidth()
												/ (mPhotoSize + mPhotoSpacing));
								// A grid narrower than one photo plus spacing, including width 0
								// before measurement, yields 0 columns; nothing is set and the
								// next layout retries.
								if (numColumns > 0) {
									// For the same example, 720 / 3 - 8 = 232, used as both column
									// width and item height.
									final int columnWidth = (gridlsv
											.getWidth() / numColumns)
											- mPhotoSpacing;
									adapter.setNumColumns(numColumns);
									adapter.setItemHeight(columnWidth);
								}
							}
						}
					});

			gridlsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intentplay = new Intent(getApplicationContext(),
							SongPlay_Activity.class);
					// SongPlay_Activity indexes its three static arrays with this value directly.
					intentplay.putExtra("position", position);
					// Written to the log at error level for every tap.
					Log.e("position", "" + position);
					
					{
						startActivity(intentplay);
					}

				}
			});
			imgabout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intentabout = new Intent(getApplicationContext(),
							About_Activity.class);
					startActivity(intentabout);

				}
			});
			imgshare.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent sendIntent=new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					// The link in the shared text is built from getPackageName() at runtime.
					sendIntent.putExtra(Intent.EXTRA_TEXT, "I Would Like to Share With You.You Can Download This Application from PlayStore \n https://play.google.com/store/apps/details?id="+getPackageName());
					sendIntent.setType("text/plain");
					startActivity(sendIntent);
				}
			});
		}
	

	/**
	 * Returning true for Back stops the default finish; only the dialog's Yes button finishes the
	 * activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
			alert.setTitle(getString(R.string.app_name));
			alert.setIcon(R.drawable.app_icon);
			alert.setMessage("Are You Sure You Want To Quit?");
			alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// finish() leads to onDestroy, where the ad callback is also removed.
					t.cancel();
					finish();
				}
			});
			alert.setNegativeButton("Rate App",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The market: URI targets the store app; if no activity handles it,
							// the catch opens the web listing over http instead.
							String appName = getPackageName();//your application package name
						    try {
						        startActivity(new Intent(Intent.ACTION_VIEW, Uri
						                .parse("market://details?id="+ appName)));
						    } catch (ActivityNotFoundException anfe) {
						        startActivity(new Intent(
						                Intent.ACTION_VIEW,
						                Uri.parse("http://play.google.com/store/apps/details?id="
						                        + appName)));
						    }
						
					}
					});
					alert.show();
					
				
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * Created during field initialization on the main thread, so posted runnables run on the main
	 * looper.
	 */
	private Handler h = new Handler();
 private Runnable myRunnable = new Runnable() {
     public void run() {
    	 // The runnable reposts itself whether or not an ad was shown, so checks continue every
    	 // 600000 ms (10 minutes).
    	 if (mInterstitial.isLoaded()) {
				mInterstitial.show();
			}
     	h.postDelayed(myRunnable, 600000);
     }
 };

	@Override
	protected void onDestroy() {
		super.onDestroy();
		t.cancel();
		// Without this removal the 10-minute loop would keep calling into a destroyed activity.
		h.removeCallbacks(myRunnable);
	}
	
}
