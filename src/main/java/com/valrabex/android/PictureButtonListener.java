/*
 * Click handler that opens PictureActivity, building the Intent from the owning HomeActivity's
 * context field and starting it through that activity.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;

class PictureButtonListener implements View.OnClickListener
{
	final HomeActivity homeActivity;
	
	PictureButtonListener(HomeActivity homeActivity)
	{
		this.homeActivity = homeActivity;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(homeActivity.context,PictureActivity.class);
		homeActivity.startActivity(intent);
	  }
}
