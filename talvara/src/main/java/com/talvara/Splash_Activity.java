/*
 * Shows a splash screen for about two seconds, then opens the main screen and closes itself. The
 * wait runs on a background thread so the UI thread stays free.
 */
package com.talvara;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Splash_Activity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.splash_activity);
			final Intent i = new Intent(getApplicationContext(), MainActivity.class);
			Thread splashThread = new Thread() {
				@Override
				public void run() {
					int waited = 0;
					try {
						// Sleeps in 100 ms steps, so 20 steps reach 2000 ms.
						while (waited < 2000) {

							sleep(100);
							waited += 100;

						}

					} catch (InterruptedException e) {
						// interrupted: go on to the main screen right away
					} finally {
						// Runs even after an interrupt; finish keeps the splash out of the back
						// stack.
						startActivity(i);
						finish();
						
					}
					
				}
			};
			splashThread.start();
		}
}
