package com.valrabex.android;

import android.view.View;
import android.widget.Toast;

import com.valrabex.android.data.DocumentaryItem;

class DocumentaryBookmarkListener implements View.OnClickListener {

	final DocumentaryDescriptionActivity owner;

	DocumentaryBookmarkListener(DocumentaryDescriptionActivity owner) {

		this.owner = owner;

	}

	@Override
	public void onClick(View arg0) {

		// The index comes from position, not the pager. The containsDocumentary check
		// prevents duplicate entries, and the buttons and toast change either way.
		if (!owner.documentaryStore
				.containsDocumentary((DocumentaryItem) owner.documentaries
						.get(owner.position))) {
			owner.documentaryStore
					.addDocumentary((DocumentaryItem) owner.documentaries
							.get(owner.position));
		}

		owner.bookmarkBlack.setVisibility(View.GONE);
		owner.bookmarkYellow.setVisibility(View.VISIBLE);

		Toast.makeText(owner.context, "Item Bookmark Successfully!",
				Toast.LENGTH_LONG).show();

	}

}
