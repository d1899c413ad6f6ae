/*
 * Each click runs a new EditionListTask with "listload". The task fetches the issue list, switches
 * to the other paper type and loads that edition.
 */
package com.valrabex.android.gdnpdf;

import android.view.View;

/**
 * Reloads the edition list when clicked
 */
class PaperListClickListener implements View.OnClickListener {
    final ProductViewerActivity activity;

    PaperListClickListener(ProductViewerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        
        EditionListTask editionListTask = new EditionListTask(activity);
        editionListTask.execute(new String[]{"listload"});
    }
}
