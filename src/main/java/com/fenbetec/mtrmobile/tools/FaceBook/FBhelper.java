package com.fenbetec.mtrmobile.tools.FaceBook;

import android.content.Context;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

/**
 * Facebook session state and the share (feed) dialog, over the active session of the Facebook SDK.
 */
public class FBhelper {

	/** True while an active Facebook session is open. */
	public static boolean isLoggedIn() {
		Session session = Session.getActiveSession();
		return session != null && session.isOpened();
	}

	/** Shows the feed dialog of the active session with the given post fields. */
	public static void publishFeedDialog(Context context, String name, String caption, String description,
			String link, String picture) {
		WebDialog feedDialog = new WebDialog.FeedDialogBuilder(context, Session.getActiveSession(), new Bundle())
				.setName(name)
				.setCaption(caption)
				.setDescription(description)
				.setLink(link)
				.setPicture(picture)
				.build();
		feedDialog.show();
	}
}
