/*
 * Opens ProductViewerActivity for a tapped research paper row. The Region at that index in the
 * activity's paperList is passed whole under "ResearchObj", together with two fixed string extras.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrabex.android.data.Region;
import com.valrabex.android.gdnpdf.ProductViewerActivity;
import com.valrabex.android.log.AppLogger;

import java.io.Serializable;

class ResearchPaperItemClickListener implements AdapterView.OnItemClickListener {

	final ResearchPaperTask task;

	ResearchPaperItemClickListener(ResearchPaperTask task) {
		this.task = task;

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View clickedView,
			int position, long id) {

		String pdfUrl;
		// The index reaches the activity through two hops, the task and then the activity.
		// paperList may have been replaced by a filter run, but the adapter was given the same
		// list, so rows and indexes match.
		pdfUrl = "http://epapr.in/pdf/pagesv1/" + ((Region) task.activity.paperList.get(position)).getVolume();
		AppLogger.infoWithTag("MyReader",
				"??????????ResearchPaperActivity : onItemClick postion = "
						+ position);
		Intent intent = new Intent(task.activity.activity,
				ProductViewerActivity.class);
		// The cast needs the element to implement Serializable, or it throws before the extra is
		// added.
		intent.putExtra("ResearchObj", (Serializable) task.activity.paperList.get(position));
		intent.putExtra("papertoclick","Policy Brief");
		intent.putExtra("objName","Paper");
		task.activity.activity.startActivity(intent);

	}

}
