/*
 * Opens DocumentaryDescriptionActivity for a tapped row with the activity's current documentaries
 * list and the index. Filter runs hand that same list to the adapter through replaceItems, so
 * position lines up with the rows shown.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DocumentaryItemClickListener implements AdapterView.OnItemClickListener {

	final DocumentaryLoadTask task;

	DocumentaryItemClickListener(DocumentaryLoadTask documentaryLoadTask) {
		this.task = documentaryLoadTask;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {

		Intent intent = new Intent(task.activity,
				DocumentaryDescriptionActivity.class);
		intent.putExtra("DocumentaryList", task.activity.documentaries);
		intent.putExtra("Position", position);
		
		task.activity.startActivity(intent);
	}

}
