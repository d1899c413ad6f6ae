/*
 * Shows research papers with a section menu. onCreate wires up the views, font and click listeners
 * and starts a ResearchPaperTask with "listload". Tapping the title opens a context menu of three
 * sections. Choosing one stores its id, shows its name in the title and starts another task with
 * "ContextItemClicked". Analytics tracking is started and stopped as the activity becomes visible
 * and hidden.
 */
package com.valrabex.android;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrabex.android.adapter.ResearchAdapter;
import com.valrabex.android.data.RegionLoader;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class ResearchPaperActivity extends Activity {
	TextView titleView;
	TextView selectedTitleView;
	ResearchAdapter paperAdapter;
	int selectedMenuId;
	ArrayList paperList;
	ListView listView;
	RegionLoader paperSource;
	ProgressBar progressBar;
	ImageView noFileView;
	ResearchPaperActivity activity;
	Typeface typeface;

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Ids 0, 1 and 2 come from onCreateContextMenu, one per section.
		selectedMenuId = item.getItemId();
		CharSequence selectedTitle = item.getTitle();
		titleView.setText(selectedTitle);
		// A new task instance is created each time, since an AsyncTask can execute only once.
		new ResearchPaperTask(this).execute(new String[]{"ContextItemClicked"});
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before findViewById can return its views.
		setContentView(R.layout.rplist);

		activity = this;

		listView = (ListView) findViewById(R.id.researchList);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		noFileView = (ImageView) findViewById(R.id.nofile);
		titleView = (TextView) findViewById(R.id.earth);

		// The same bold typeface is applied to the title and the section label.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro_bold.otf");
		selectedTitleView = (TextView) findViewById(R.id.selectedtitle);
		((TextView) findViewById(R.id.title)).setTypeface(typeface);
		titleView.setTypeface(typeface);

		titleView.setOnClickListener(new ResearchMenuClickListener(this));
		((ImageView) findViewById(R.id.home)).setOnClickListener(new ResearchHomeClickListener(this));

		// make the task
		new ResearchPaperTask(this).execute(new String[]{"listload"});
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Sections");
		// The menu item ids double as the section numbers stored in selectedMenuId.
		menu.add(Menu.NONE, 0, Menu.NONE, "All");
		menu.add(Menu.NONE, 1, Menu.NONE, "South-Asia");
		menu.add(Menu.NONE, 2, Menu.NONE, "Sub-Saharan Africa");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so tracking covers each period the screen is
		// visible.
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStop(this);
	}
}
