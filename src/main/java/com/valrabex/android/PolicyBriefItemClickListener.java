/*
 * Opens the viewer screen for a tapped brief, passing the brief object and two fixed labels.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrabex.android.gdnpdf.ProductViewerActivity;

import java.io.Serializable;

class PolicyBriefItemClickListener implements AdapterView.OnItemClickListener {
	private final PolicyBriefLoadTask task;

	PolicyBriefItemClickListener(PolicyBriefLoadTask task) {
		this.task = task;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View v,
			final int position, final long id) {
		final Intent in = new Intent(task.activity.context,
				ProductViewerActivity.class);
		
		// position indexes briefList, the list the adapter shows; the element must be Serializable
		// to go into the intent.
		in.putExtra("ResearchObj", (Serializable) task.activity.briefList.get(position));
		// These two string extras are the same for every brief.
		in.putExtra("papertoclick", "Research Paper");
		in.putExtra("objName", "Brief");
		task.activity.context.startActivity(in);
	}
}
