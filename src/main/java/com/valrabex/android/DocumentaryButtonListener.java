/*
 * Click handler that opens DocumentaryActivity, building the Intent from the owning HomeActivity's
 * context field and starting it through that activity.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;

class DocumentaryButtonListener implements View.OnClickListener
{
	final HomeActivity homeActivity;
	
	DocumentaryButtonListener(HomeActivity homeActivity)
	{
		this.homeActivity = homeActivity;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(homeActivity.context,DocumentaryActivity.class);
		homeActivity.startActivity(intent);
	  }
}
