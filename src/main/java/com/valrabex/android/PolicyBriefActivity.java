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

	PolicyBriefActivity self;
	ArrayList policies;
	ArrayList sectionsA;
	ArrayList sectionsB;
	ArrayList sectionsC;

	TextView selectedTitle;

	PolicyAdapter policyLoader;
	ListView listView;
	Typeface typeface;
	ProgressBar progressBar;
	ImageView noFileView;
	TextView earthButton;

	int selectedItemId;

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		selectedItemId = item.getItemId();
		CharSequence title = item.getTitle();
		earthButton.setText(title);
		new PolicyBriefLoadTask(this).execute("ContextItemClicked");
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.policylist);

		self = this;
		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro_bold.otf");

		sectionsA = new ArrayList();
		sectionsB = new ArrayList();

		listView = (ListView) findViewById(R.id.policyList);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		noFileView = (ImageView) findViewById(R.id.nofile);
		earthButton = (TextView) findViewById(R.id.earth);
		selectedTitle = (TextView) findViewById(R.id.selectedtitle);
		TextView policy_title = (TextView) findViewById(R.id.title);

		policy_title.setTypeface(typeface);
		earthButton.setTypeface(typeface);

		earthButton.setOnClickListener(new PolicyBriefMenuClickListener(
				self));

		ImageView home_button = (ImageView) findViewById(R.id.home);
		home_button.setOnClickListener(new PolicyBriefHomeClickListener(
				self));

		new PolicyBriefLoadTask(this).execute("listload");

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Sections");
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
