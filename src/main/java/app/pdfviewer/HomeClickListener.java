/*
 * Returns to the home screen from the viewer.
 */
package app.pdfviewer;

import android.content.Intent;
import android.view.View;

import com.valrabex.android.HomeActivity;

class HomeClickListener implements View.OnClickListener
{
    final PdfViewerActivity activity;

    HomeClickListener(PdfViewerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent home = new Intent(this.activity.activity, HomeActivity.class);
        // CLEAR_TOP brings an existing home activity in this task to the front and finishes the
        // activities above it, this viewer included.
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(home);
    }
}
