/*
 * Abstract portrait-only activity that shows a volume's PDF pages in a ViewPager. onCreate reads
 * the volume id and a position from the launching intent. It wires the home and share buttons,
 * registers a DownloadReceiver, and starts a LoadPdfTask for the page list. The package-private
 * fields are the state its helpers share. LoadPdfTask fills pageList, pdfFolder, pageCount and
 * pagerAdapter, DownloadReceiver sets pdfPath and volumeId, and ShareClickListener reads pageList
 * and position.
 */
package app.pdfviewer;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrabex.android.data.PdfFileDownloader;
import com.valrabex.android.pagertabs.PdfPagerAdapter;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public abstract class PdfViewerActivity extends Activity {

	ProgressBar progressBar;
	LinearLayout pagerLayout;
	ViewPager viewPager;
	PdfFileDownloader pageLoader;
	/**
	 * Stays null until the page list has loaded.
	 */
	String pdfFolder = null;
	/**
	 * Raw list of PdfItem, null until the background load finishes, so readers must check for null
	 * first.
	 */
	ArrayList pageList;
	int pageCount = 0;
	Context context;
	String volumeName;
	PdfPagerAdapter pagerAdapter;
	String volumeId, pdfPath;
	Typeface typeface;
	private IntentFilter receiverFilter;
	private DownloadReceiver downloadReceiver;
	/**
	 * Self-reference set at the start of onCreate so helpers can pass the activity as a Context.
	 */
	PdfViewerActivity activity;
	/**
	 * Index taken from the launch intent and used to pick the item to share; it is not updated as
	 * the pager moves.
	 */
	int position;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The application context, not the activity, is handed to the loaders.
		context = getApplicationContext();
		setContentView(R.layout.rpcontent);
		typeface = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro_bold.otf");
		TextView appName = (TextView) findViewById(R.id.title);
		appName.setTypeface(typeface);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		pagerLayout = (LinearLayout) findViewById(R.id.awesomerlt);
		viewPager = (ViewPager) findViewById(R.id.awesomepager);
		ImageView homeView = (ImageView) findViewById(R.id.home);
		ImageView shareView = (ImageView) findViewById(R.id.share);
		Bundle extras = getIntent().getExtras();

		homeView.setOnClickListener(new HomeClickListener(this));
				volumeName = getIntent().getStringExtra("Volume_id");
				// The launching intent must carry extras; Bundle.getInt yields 0 when "Position"
				// is absent.
				position = extras.getInt("Position");
				shareView.setOnClickListener(new ShareClickListener(this));


		
		// The receiver gets only broadcasts sent with this action string.
		receiverFilter = new IntentFilter(
				"com.valrabex.android.json.JsonDataProvider");
		downloadReceiver = new DownloadReceiver(this);
		// Registered once here and unregistered in onDestroy.
		registerReceiver(downloadReceiver, receiverFilter);

		// Started last so the views, the listeners and the receiver are all ready before results
		// arrive.
		new LoadPdfTask(this).execute("pdfList");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(downloadReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
