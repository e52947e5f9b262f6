/*
 * Shows a floating title for the section at the top visible row of the owner's list while it
 * scrolls, and pushes the owner's hide task back one second on each such scroll.
 */
package com.fenbetec.mtrmobile.lorveLiaV2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.fenbetec.mtrmobile.tools.AppUtils;

class ScrollListener implements OnScrollListener {
	final LorveLiaDetailPage owner;

	ScrollListener(LorveLiaDetailPage lorveLiaDetailPage) {
		owner = lorveLiaDetailPage;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	 }
	
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (owner.sections == null || !owner.scrollReady || owner.sections.size() <= 0)
        	return;

		int sectionStart = 0 ;
		// One extra leading row exists when a last location is set, so sections then start at
		// position 1.
		if(AppUtils.lastLocation != null)
			sectionStart = 1;
		
		String header = null;
		for ( int i = 0 ; i < owner.sections.size(); i++) {
			// A section spans its items plus a header row; starting at 1 with 3 items covers
			// positions 1 to 4.
			if ( firstVisibleItem >= sectionStart  && firstVisibleItem < (sectionStart + owner.sections.get(i).second.size() + 1) ) {
				header = owner.getSectionTitle(owner.sections.get(i).first);
			}
			// item count + header count
			sectionStart = sectionStart + owner.sections.get(i).second.size() + 1;
		}
	
		if (header != null) {
			if (!owner.headerShowing && header != owner.lastHeader) {
				owner.headerShowing = true;
				owner.floatingHeader.setVisibility(View.VISIBLE);
			}
			owner.floatingHeader.setText(header);
	
			// Removing first leaves one pending task, run 1000 ms after the last titled scroll.
			owner.handler.removeCallbacks(owner.hideHeaderTask);
			owner.handler.postDelayed(owner.hideHeaderTask, 1000);
	
			owner.lastHeader = header;
		}
	
	}

}
