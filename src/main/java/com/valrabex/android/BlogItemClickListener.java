/*
 * Opens BlogDescriptionActivity for a tapped row. It passes the whole loaded list under
 * "BlogsList" and the tapped index under "Position".
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BlogItemClickListener implements AdapterView.OnItemClickListener {

	final BlogLoadTask task;

	BlogItemClickListener(BlogLoadTask blogLoadTask) {
		this.task = blogLoadTask;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
		Intent intent = new Intent(task.activity.context,
				BlogDescriptionActivity.class);

		// The list and the adapter both come from activity.blogs, which BlogLoadTask sets, so
		// position indexes the same list the row was drawn from.
		intent.putExtra("BlogsList", task.activity.blogs);
		intent.putExtra("Position", position);
		task.activity.context.startActivity(intent);
	}

}
