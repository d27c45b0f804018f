/*
 * Shows the about screen from a fixed layout with the title bar removed.
 */
package com.talvara;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class About_Activity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, since window features can't be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);
		    setContentView(R.layout.about_activity);
		    
		
	}
	
}
