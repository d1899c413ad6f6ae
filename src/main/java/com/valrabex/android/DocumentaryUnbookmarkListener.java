/*
 * Click handler on the documentary detail screen that removes the currently shown documentary from
 * the activity's DocumentaryStore, then swaps the bookmark icons and shows a confirmation toast.
 */
package com.valrabex.android;

import android.view.View;
import android.widget.Toast;

import com.valrabex.android.data.DocumentaryItem;

class DocumentaryUnbookmarkListener implements View.OnClickListener
{
	final DocumentaryDescriptionActivity activity;
	
	DocumentaryUnbookmarkListener(DocumentaryDescriptionActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
    {
    	
    	// The item is looked up by the activity's position index. Removal runs only if the store
    	// holds an entry with the same title, ignoring case, but the icon swap and toast happen
    	// either way.
    	if(activity.documentaryStore.containsDocumentary((DocumentaryItem)activity.documentaries.get(activity.position)))
		{
    		
			activity.documentaryStore.removeDocumentary((DocumentaryItem)activity.documentaries.get(activity.position));
			
		}
    	
        activity.bookmarkBlack.setVisibility(View.VISIBLE);
        activity.bookmarkYellow.setVisibility(View.GONE);
        
        Toast toast=Toast.makeText(activity.context, "Item Unbookmark Successfully!", Toast.LENGTH_LONG);
		toast.show();
    }
}
