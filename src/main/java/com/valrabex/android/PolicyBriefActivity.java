/*
 * Lists policy briefs with a section filter. onCreate creates empty briefList and briefListCopy,
 * wires the earth text to a menu listener and starts PolicyBriefLoadTask in "listload" mode. The
 * context menu offers All, South-Asia and Sub-Saharan Africa with ids 0, 1 and 2. Choosing one
 * stores the id in selectedMenuId, copies its title onto the earth text and starts the task again
 * in "ContextItemClicked" mode.
 */
package com.valrabex.android;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrabex.android.adapter.PolicyAdapter;
import com.google.analytics.tracking.android.EasyTracker;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class PolicyBriefActivity extends Activity {

	PolicyBriefActivity context;
	ArrayList titleList;
	ArrayList briefList;
	ArrayList briefListCopy;
	ArrayList issueList;

	TextView selectedTitle;

	PolicyAdapter adapter;
	ListView listView;
	Typeface typeface;
	ProgressBar progressBar;
	ImageView noFileView;
	TextView earthButton;

	/**
	 * Id of the last chosen section, from 0 to 2 as added in onCreateContextMenu. It stays 0 until
	 * a choice is made.
	 */
	int selectedMenuId;

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// Set before the task starts, together with the label text.
		selectedMenuId = item.getItemId();
		CharSequence title = item.getTitle();
		earthButton.setText(title);
		new PolicyBriefLoadTask(this).execute(new String[] { "ContextItemClicked" });
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.policylist);

		context = this;
		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro_bold.otf");

		// Both lists start empty rather than null.
		briefList = new ArrayList();
		briefListCopy = new ArrayList();

		listView = (ListView) findViewById(R.id.policyList);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		noFileView = (ImageView) findViewById(R.id.nofile);
		earthButton = (TextView) findViewById(R.id.earth);
		selectedTitle = (TextView) findViewById(R.id.selectedtitle);
		TextView policy_title = (TextView) findViewById(R.id.title);

		policy_title.setTypeface(typeface);
		earthButton.setTypeface(typeface);

		earthButton.setOnClickListener(new PolicyBriefMenuClickListener(
				context));

		ImageView home_button = (ImageView) findViewById(R.id.home);
		home_button.setOnClickListener(new PolicyBriefHomeClickListener(
				context));

		new PolicyBriefLoadTask(this).execute(new String[] { "listload" });

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Sections");
		// Ids 0, 1 and 2 are the values that onContextItemSelected later stores in selectedMenuId.
		menu.add(0, 0, 0, "All");
		menu.add(0, 1, 0, "South-Asia");
		menu.add(0, 2, 0, "Sub-Saharan Africa");

	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

}
