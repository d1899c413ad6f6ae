/*
 * Click handler on the news detail screen that goes back to HomeActivity.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;

class NewsDescriptionToHomeListener implements View.OnClickListener
{
	final NewsDescriptionActivity descriptionActivity;
	
	NewsDescriptionToHomeListener(NewsDescriptionActivity descriptionActivity)
	{
		this.descriptionActivity = descriptionActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(descriptionActivity.context,
                HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity in the task to the top and
        // finishes the screens above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        descriptionActivity.startActivity(intent);
        
	}
}
