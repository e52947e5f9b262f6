/*
 * Abstract data-binding holder for a journey path layout with tabs and a ViewPager2, exposing four
 * views as final fields and holding a TicketPurchaseViewModel variable that a subclass sets
 * through setTabViewModel.
 */
package app.binding8;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.search3.TicketPurchaseViewModel;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.widget.SimpleJourneyPathLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.RoundWrapperView;

public abstract class JourneyPathTabBinding extends ViewDataBinding {

   /**
    * Kept protected for the concrete subclass, which assigns it in setTabViewModel; this class
    * never reads it.
    */
   protected TicketPurchaseViewModel mTabViewModel;
   public final SimpleJourneyPathLayout pathLayout;
   public final TabLayout tabLayout;
   public final RoundWrapperView wrapperView;
   public final ViewPager2 viewPager;

   protected JourneyPathTabBinding(Object bindingComponent, View root, int localFieldCount, ViewPager2 viewPager, RoundWrapperView wrapperView, SimpleJourneyPathLayout pathLayout, TabLayout tabLayout) {
      super(bindingComponent, root, localFieldCount);
      this.viewPager = viewPager;
      this.wrapperView = wrapperView;
      this.pathLayout = pathLayout;
      this.tabLayout = tabLayout;
   }

   public abstract void setTabViewModel(TicketPurchaseViewModel tabViewModel);
}
