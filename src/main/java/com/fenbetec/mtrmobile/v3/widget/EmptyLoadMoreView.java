/*
 * Load-more footer for the adapter library that shows the same view, emptyV, for both the loading
 * and failed states, gives 0 as the end view id and hides the footer once loading ends.
 */
package com.fenbetec.mtrmobile.v3.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.fenbetec.mtrmobile.R;

public final class EmptyLoadMoreView extends LoadMoreView {
   @Override
   public int getLayoutId() {
      return R.layout.v3_empty_loadmore_view;
   }

   @Override
   protected int getLoadEndViewId() {
      return 0;
   }

   @Override
   protected int getLoadFailViewId() {
      return R.id.emptyV;
   }

   @Override
   protected int getLoadingViewId() {
      return R.id.emptyV;
   }

   public EmptyLoadMoreView() {
      this.setLoadMoreEndGone(true);
   }
}
