/*
 * Shows the splash layout while a background thread waits about two seconds, then opens
 * MainActivity and finishes itself so that back does not return here.
 */
package com.brinedor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Splash_Activity extends Activity 
{

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.splash_activity);

		Thread splashThread = new Thread()
		{
			@Override
			public void run() 
			{
				int wait = 0;
				try
				{
					// Twenty 100 ms sleeps make up the 2000 ms wait.
					while (wait < 2000)
					{
						sleep(100);
						wait+=100;
					}
				}
				catch (InterruptedException e) 
				{
					// an interrupted wait still moves on to the main screen
				}
				finally
				{
					Intent i = new Intent(getApplicationContext(),MainActivity.class);
					startActivity(i);
					finish();
				}
			}
		};

		splashThread.start();
	}
}
