/*
 * Click handler that opens PolicyBriefActivity, building the Intent from the owning HomeActivity's
 * context field and starting it through that activity.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;

class PolicyBriefButtonListener implements View.OnClickListener
{
	final HomeActivity homeActivity;
	
	PolicyBriefButtonListener(HomeActivity homeActivity)
	{
		this.homeActivity = homeActivity;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(homeActivity.context,PolicyBriefActivity.class);
		homeActivity.startActivity(intent);
	  }
}
