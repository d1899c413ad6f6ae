/*
 * Shows the rpcontent layout and nothing else. It keeps no state and binds no listeners.
 */
package com.valrabex.android;

import android.app.Activity;
import android.os.Bundle;

import gdn.agripolicy.android.R;

public class PBDescriptionActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rpcontent);

	}

}
