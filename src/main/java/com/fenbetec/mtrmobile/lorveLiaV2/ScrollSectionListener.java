/*
 * Keeps LorveLiaDetailPage's floating section header in step with scrolling, working only through
 * the page's static accessors. On each scroll it finds the section holding the first visible row.
 * It shows the header if hidden, sets the label, and reschedules the page's HeaderRunnable to hide
 * it one second later.
 */
package com.fenbetec.mtrmobile.lorveLiaV2;

import android.util.Pair;
import android.view.View;
import android.widget.AbsListView;


import java.util.List;

class ScrollSectionListener implements AbsListView.OnScrollListener {
    final LorveLiaDetailPage detailPage;

    ScrollSectionListener(LorveLiaDetailPage detail) {
        detailPage = detail;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Does nothing until the overlay is in the window and at least one section exists.
        if (LorveLiaDetailPage.getSections(detailPage) != null && LorveLiaDetailPage.isListReady(detailPage) && LorveLiaDetailPage.getSections(detailPage).size() > 0) {
            String section = null;
            // Section ranges follow the adapter's own layout, starting at row 0.
            int offset = 0;

            for(int i = 0; i < LorveLiaDetailPage.getSections(detailPage).size(); ++i) {
                if (firstVisibleItem >= offset && firstVisibleItem < offset + ((List)((Pair)LorveLiaDetailPage.getSections(detailPage).get(i)).second).size() + 1) {
                    LorveLiaDetailPage page = detailPage;
                    String type = (String)((Pair)LorveLiaDetailPage.getSections(page).get(i)).first;
                    section = LorveLiaDetailPage.getFacilityTypeLabel(page, type);
                }

                offset += 1 + ((List)((Pair)LorveLiaDetailPage.getSections(detailPage).get(i)).second).size();
            }

            if (section != null) {
                // The header is shown only when it is hidden and the label differs from the stored
                // one. Its text and the hide timer update on every scroll.
                if (!LorveLiaDetailPage.isHeaderVisible(detailPage) && section != LorveLiaDetailPage.getCurrentSection(detailPage)) {
                    LorveLiaDetailPage.setHeaderVisible(detailPage, true);
                    LorveLiaDetailPage.getFloatingHeader(detailPage).setVisibility(View.VISIBLE);
                }

                LorveLiaDetailPage.getFloatingHeader(detailPage).setText(section);
                // Removing before posting keeps a single pending hide, so the header disappears
                // one second after scrolling stops.
                LorveLiaDetailPage.getHandler(detailPage).removeCallbacks(LorveLiaDetailPage.getHeaderUpdater(detailPage));
                LorveLiaDetailPage.getHandler(detailPage).postDelayed(LorveLiaDetailPage.getHeaderUpdater(detailPage), 1000L);
                LorveLiaDetailPage.setCurrentSection(detailPage, section);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
