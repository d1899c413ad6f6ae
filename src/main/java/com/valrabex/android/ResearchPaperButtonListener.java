/*
 * Click handler that opens ResearchPaperActivity, building the Intent from the owning
 * HomeActivity's context field and starting it through that activity.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;

class ResearchPaperButtonListener implements View.OnClickListener
{
	final HomeActivity homeActivity;
	
	ResearchPaperButtonListener(HomeActivity homeActivity)
	{
		this.homeActivity = homeActivity;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(homeActivity.context,ResearchPaperActivity.class);
		homeActivity.startActivity(intent);
	  }
}
