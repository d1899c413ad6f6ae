/*
 * Click handler that opens BlogActivity, building the Intent from the owning HomeActivity's
 * context field and starting it through that activity.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;

class BlogButtonListener implements View.OnClickListener
{
	final HomeActivity homeActivity;
	
	BlogButtonListener(HomeActivity homeActivity)
	{
		this.homeActivity = homeActivity;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(homeActivity.context,BlogActivity.class);
		homeActivity.startActivity(intent);
	  }
}
