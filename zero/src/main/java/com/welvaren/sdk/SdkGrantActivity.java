/*
 * Declares an Activity whose onCreate only calls the superclass, so it adds no behaviour.
 */
package com.welvaren.sdk;

import android.app.Activity;
import android.os.Bundle;

public class SdkGrantActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
