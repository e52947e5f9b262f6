/*
 * Holds an app bar, an included header binding, a tab layout and a view pager, plus view state and
 * tab adapter variables whose setters are left abstract.
 */
package app.binding8;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.search.adapter.ViewStateHolder;
import app.search3.TabAdapterHolder;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSObserveTabChangeViewPager;

public abstract class TabPagerBinding4 extends ViewDataBinding {
   protected ViewStateHolder viewState;
   protected TabAdapterHolder tabAdapter;
   public final LSAppBar appBar;
   /**
    * This is an included layout's binding, not a view.
    */
   public final LargeDetailBinding header;
   public final TabLayout tabLayout;
   public final LSObserveTabChangeViewPager pager;

   protected TabPagerBinding4(Object bindingComponent, View view, int localFieldCount, LSAppBar appBar, LargeDetailBinding header, TabLayout tabLayout, LSObserveTabChangeViewPager pager) {
      super(bindingComponent, view, localFieldCount);
      this.appBar = appBar;
      this.header = header;
      this.tabLayout = tabLayout;
      this.pager = pager;
   }

   /**
    * Both setters are abstract, so the protected fields stay null until a subclass assigns them.
    */
   public abstract void setViewState(ViewStateHolder viewState);

   public abstract void setTabAdapter(TabAdapterHolder tabAdapter);
}
