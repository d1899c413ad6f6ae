/*
 * Click handler that opens NewsActivity, building the Intent from the owning HomeActivity's
 * context field and starting it through that activity.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;

class NewsButtonListener implements View.OnClickListener
{
	final HomeActivity homeActivity;
	
	NewsButtonListener(HomeActivity homeActivity)
	{
		this.homeActivity = homeActivity;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(homeActivity.context,NewsActivity.class);
		homeActivity.startActivity(intent);
	  }
}
