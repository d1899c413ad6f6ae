package app.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pdfrender.core.PdfDocument;
import com.pdfrender.core.errors.PdfLoadException;

import java.io.File;

/**
 * One PDF page of the pager. It waits with a progress view until its file is there, then renders
 * the page on a background thread and shows it fitted to the view's width.
 */
public class PageView extends FrameLayout {

	PdfDocument pdfDocument;
	Thread renderTask;
	ImageView imageView;
	Bitmap bitmap;
	// 0 while waiting for the file or the render, 1 once the page is shown
	int pageState;
	LinearLayout progressLayout;
	private TextView progressText;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public PageView(Context context) {
		super(context);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_START);
		addView(imageView);
		progressLayout = new LinearLayout(context);
		progressLayout.setOrientation(LinearLayout.VERTICAL);
		progressLayout.setGravity(Gravity.CENTER);
		progressLayout.addView(new ProgressBar(context));
		progressText = new TextView(context);
		progressLayout.addView(progressText);
		addView(progressLayout);
	}

	// the page's path is kept as the view's tag, so a download finds the view of its page
	public void prepare(String path, String date) throws PdfLoadException {
		setTag(path);
		pageState = 0;
		progressText.setText(date);
		progressLayout.setVisibility(VISIBLE);
	}

	public void load(String path, String date) throws PdfLoadException {
		if (!new File(path).exists()) {
			return;
		}
		pdfDocument = new PdfDocument(path);
		renderTask = new Thread(new RenderPageRunnable(this, 0, fitZoom()));
		renderTask.start();
	}

	public void loadPage(String path, String date) throws PdfLoadException {
		release();
		prepare(path, date);
		load(path, date);
	}

	void showPage(int pageIndex, float zoom) {
		bitmap = pdfDocument.renderPage(pageIndex, zoom);
		pageState = 1;
		handler.post(new ShowBitmapRunnable(this));
	}

	private float fitZoom() {
		return getWidth() > 0 ? getWidth() / pdfDocument.getPageWidth() : 1f;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		handler.post(new RefreshRunnable(this));
	}

	// renders the open page again at the width the view has now
	void refresh() {
		if (pdfDocument != null && renderTask == null) {
			renderTask = new Thread(new RenderPageRunnable(this, 0, fitZoom()));
			renderTask.start();
		}
	}

	public void release() {
		if (pdfDocument != null) {
			pdfDocument.close();
			pdfDocument = null;
		}
		handler.post(new FinishRunnable(this));
	}

	// drops the shown page once its document is closed and no other has been opened since
	void finish() {
		if (pdfDocument == null) {
			imageView.setImageBitmap(null);
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}
			pageState = 0;
		}
	}

	public boolean canScrollBy(int dx) {
		int contentWidth = bitmap == null ? 0 : bitmap.getWidth();
		return dx < 0 ? getScrollX() > 0 : getScrollX() + getWidth() < contentWidth;
	}
}
