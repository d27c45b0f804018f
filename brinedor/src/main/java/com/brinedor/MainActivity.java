/*
 * Builds a home screen with a grid of sixteen titled images and opens SongPlay_Activity for the
 * tapped cell, passing its grid index as the "position" extra. Each image is decoded from a
 * drawable and wrapped with its title in a GridItem_Activity that the adapter displays. A banner
 * ad and an interstitial ad load in onCreate. A handler loop offers the interstitial 2 seconds
 * later and then every 10 minutes until onDestroy removes it. Column count and item height are set
 * once from the grid's measured width, and Back opens a quit dialog that also offers the app's
 * store page.
 */
package com.brinedor;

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

	GridAdapter_Activity adapter;
	/**
	 * Entries appear in the grid in insertion order, so an entry's list index is the value sent as
	 * the "position" extra when its cell is tapped.
	 */
	ArrayList<GridItem_Activity> gridArray  = new ArrayList<GridItem_Activity>();
	GridView gridlsv;
	ImageView imgabout,imgshare;
	/**
	 * Pixel sizes read from dimension resources in onCreate; their sum is the width one grid
	 * column needs.
	 */
	private int mPhotoSize, mPhotoSpacing;
	/**
	 * Cancelled both when the user confirms quitting and in onDestroy.
	 */
	Timer t = new Timer();
	/**
	 * Loaded once in onCreate; myRunnable shows it only while isLoaded reports true.
	 */
	private InterstitialAd mInterstitial;
	private AdView mAdView;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{

		// requestWindowFeature has to run before setContentView adds content, otherwise the
		// framework throws; removing the title bar here keeps the custom layout at the top.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainscreen_activity);
		
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(R.string.admob_publisher_interstitial_id));
		
		AdRequest adRequest2 = new AdRequest.Builder().build();
		mInterstitial.loadAd(adRequest2);
		// The first check runs 2 seconds after create; if the interstitial has not finished
		// loading by then, nothing shows and the next check comes 10 minutes later.
		h.postDelayed(myRunnable, 2000);

		// All sixteen bitmaps are decoded on the main thread during onCreate, before the grid is
		// laid out; adding an item means decoding another drawable here and adding an entry below.
		Bitmap Icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.a1parablesofjesus1);
		Bitmap Icon2 = BitmapFactory.decodeResource(getResources(), R.drawable.a2parablesofjesus2);
		Bitmap Icon3 = BitmapFactory.decodeResource(getResources(), R.drawable.a3parablesofjesus3);
		Bitmap Icon4 = BitmapFactory.decodeResource(getResources(), R.drawable.a4parablesofjesus4);
		Bitmap Icon5 = BitmapFactory.decodeResource(getResources(), R.drawable.a5parablesofjesus5);
		Bitmap Icon6 = BitmapFactory.decodeResource(getResources(), R.drawable.a6parablesofjesus6);
		Bitmap Icon7 = BitmapFactory.decodeResource(getResources(), R.drawable.a7parablesofjesus7);
		Bitmap Icon8 = BitmapFactory.decodeResource(getResources(), R.drawable.a8parablesofjesus8);
		Bitmap Icon9 = BitmapFactory.decodeResource(getResources(), R.drawable.a9parablesofjesus9);
		Bitmap Icon10 = BitmapFactory.decodeResource(getResources(), R.drawable.a10parablesofjesus10);
		Bitmap Icon11 = BitmapFactory.decodeResource(getResources(), R.drawable.a11parablesofjesus11);
		Bitmap Icon12 = BitmapFactory.decodeResource(getResources(), R.drawable.a12parablesofjesus12);
		Bitmap Icon13 = BitmapFactory.decodeResource(getResources(), R.drawable.a13parablesofjesus13);
		Bitmap Icon14 = BitmapFactory.decodeResource(getResources(), R.drawable.a14parablesofjesus14);
		Bitmap Icon15 = BitmapFactory.decodeResource(getResources(), R.drawable.a15parablesofjesus15);
		Bitmap Icon16 = BitmapFactory.decodeResource(getResources(), R.drawable.a16parablesofjesus16);
		
		// Order here fixes the grid order, so the k-th add (counting from 0) is the cell whose tap
		// sends position k.
		gridArray.add(new GridItem_Activity(Icon1,"Parables Of Jesus 1"));
		gridArray.add(new GridItem_Activity(Icon2,"Parables Of Jesus 2"));
		gridArray.add(new GridItem_Activity(Icon3,"Parables Of Jesus 3"));
		gridArray.add(new GridItem_Activity(Icon4,"Parables Of Jesus 4"));
		gridArray.add(new GridItem_Activity(Icon5,"Parables Of Jesus 5"));
		gridArray.add(new GridItem_Activity(Icon6,"Parables Of Jesus 6"));
		gridArray.add(new GridItem_Activity(Icon7,"Parables Of Jesus 7"));
		gridArray.add(new GridItem_Activity(Icon8,"Parables Of Jesus 8"));
		gridArray.add(new GridItem_Activity(Icon9,"Parables Of Jesus 9"));
		gridArray.add(new GridItem_Activity(Icon10,"Parables Of Jesus 10"));
		gridArray.add(new GridItem_Activity(Icon11,"Parables Of Jesus 11"));
		gridArray.add(new GridItem_Activity(Icon12,"Parables Of Jesus 12"));
		gridArray.add(new GridItem_Activity(Icon13,"Parables Of Jesus 13"));
		gridArray.add(new GridItem_Activity(Icon14,"Parables Of Jesus 14"));
		gridArray.add(new GridItem_Activity(Icon15,"Parables Of Jesus 15"));
		gridArray.add(new GridItem_Activity(Icon16,"Parables Of Jesus 16"));
		
		gridlsv=findViewById(R.id.gridview);
		imgabout=findViewById(R.id.about_us);
		imgshare=findViewById(R.id.shareimg);
		
		adapter = new GridAdapter_Activity(this,R.layout.gridphoto_item, gridArray);
		gridlsv.setAdapter(adapter);

		mPhotoSize = getResources().getDimensionPixelSize(R.dimen.photo_size);
		mPhotoSpacing = getResources().getDimensionPixelSize(R.dimen.photo_spacing);
		// The listener is never removed, so it runs on every layout pass; the getNumColumns() == 0
		// test makes the sizing happen only once, on the first pass where at least one column
		// fits.
		gridlsv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (adapter.getNumColumns() == 0) {
					// The division is between ints, so the result is already rounded down: a
					// 1080-pixel grid with photo size 300 and spacing 10 gives 1080 / 310 = 3
					// columns.
					final int numColumns = (int) Math.floor(gridlsv.getWidth() / (mPhotoSize + mPhotoSpacing));
					// While the grid is still narrower than one photo plus spacing, for example at
					// width 0 before measurement, numColumns is 0, nothing is set and a later
					// layout pass retries.
					if (numColumns > 0) {
						// Continuing the example, 1080 / 3 - 10 = 350, and that width is also used
						// as the item height so cells come out square.
						final int columnWidth = (gridlsv.getWidth() / numColumns) - mPhotoSpacing;
						adapter.setNumColumns(numColumns);
						adapter.setItemHeight(columnWidth);
					}
				}
			}
		});
		
		
		gridlsv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			{
					Intent intentplay = new Intent(getApplicationContext(), SongPlay_Activity.class);
					// SongPlay_Activity reads this 0-based index back under the same "position"
					// key.
					intentplay.putExtra("position", position);
					// Logged at error level under the tag "position" for every tap.
					Log.e("position", ""+position);
					startActivity(intentplay);
			}
		});
		
		imgabout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
			    Intent intentabout = new Intent(getApplicationContext(), About_Activity.class);
				startActivity(intentabout);
			}
		}); 

		imgshare.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent sendIntent = new Intent();
			    sendIntent.setAction(Intent.ACTION_SEND);
			    // The shared text ends with a store link built from getPackageName(), so it
			    // follows whatever package id the build uses.
			    sendIntent.putExtra(Intent.EXTRA_TEXT, "I Would Like to Share With You.You Can Download This Application from PlayStore \n https://play.google.com/store/apps/details?id="+getPackageName());
			    sendIntent.setType("text/plain");
			    startActivity(sendIntent);
			}
		});
	}
	
	/**
	 * Created during field initialization on the main thread, so runnables posted to it run on the
	 * main looper and may touch views and the ad.
	 */
	private Handler h = new Handler();

	private Runnable myRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// Whether or not an ad was shown, the runnable reposts itself, keeping a 600000 ms (10
			// minute) cycle alive until onDestroy removes it.
			if (mInterstitial.isLoaded()) 
			{
				  mInterstitial.show();
		       }
			h.postDelayed(myRunnable, 600000);
		}
	};
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Removing the pending runnable stops the ad loop from calling into this activity after it
		// is destroyed.
		t.cancel();
		h.removeCallbacks(myRunnable);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    // Back is consumed by returning true and replaced by a dialog; every other key goes to the
	    // default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK) 
	    { 
	    	AlertDialog.Builder alert=new AlertDialog.Builder(this);
	    	alert.setTitle(getString(R.string.app_name));
	    	alert.setIcon(R.drawable.app_icon);
	    	alert.setMessage("Are You Sure You Want To Quit?");
	        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
	        {
	            public void onClick(DialogInterface dialog, int whichButton) 
	            {                            
	            	// finish() leads to onDestroy, which also removes the pending ad callback.
	            	t.cancel();
	                finish();
	            }
	        });

	        // The negative button rates the app instead of cancelling; closing the dialog any
	        // other way leaves the activity open.
	        alert.setNegativeButton("Rate App", new DialogInterface.OnClickListener() 
	        {
				  public void onClick(DialogInterface dialog, int which) 
				  {
					  String appName = getPackageName();
					   
					  // The market: URI opens the store app first; when no activity can handle it,
					  // ActivityNotFoundException switches to the same listing over http.
					  try 
					  {
					   Intent viewIntent =
					   new Intent("android.intent.action.VIEW",Uri.parse("market://details?id=" + appName));
					   startActivity(viewIntent);
					  } 
					  catch(ActivityNotFoundException anfe) 
					  {
						  Intent in=new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName));
				          startActivity(in);
					  }
				 }
	        });
        alert.show(); 
        return true;
	    } 
	    else 
	    {
	        return super.onKeyDown(keyCode, event);
	    }
	}
}
