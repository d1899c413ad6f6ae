package com.valrabex.android;

import android.view.View;

import com.valrabex.android.share.ShareHelper;

/**
 * Shares the video's watch link and title. title and videoId are fixed at construction, so each
 * video needs its own listener.
 */
class DocumentaryShareClickListener implements View.OnClickListener {

	final DocumentaryDescriptionActivity owner;
	private final String title;
	private final String videoId;

	DocumentaryShareClickListener(DocumentaryDescriptionActivity owner,String title,String videoId) {
		this.owner = owner;
		this.title = title;
		this.videoId = videoId;
	}

	@Override
	public void onClick(View v) {
		
		String text = title;
		String shareLink = "http://www.youtube.com/watch?v="+videoId+"&feature=youtube_gdata_player";
		ShareHelper shareHelper = new ShareHelper();
		shareHelper.share(text, shareLink, owner.context);

	}

}
