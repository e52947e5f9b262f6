/*
 * Holds a campaign model and the views that show it: a guideline, three row layouts and four text
 * views. The views are set once by the constructor.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign;

public abstract class InstantWinCampaignBinding2 extends ViewDataBinding {
   /**
    * The campaign has no setter in this class and the constructor leaves it null, so only a
    * subclass can assign it.
    */
   protected InstantWinCampaign campaign;
   public final Guideline guideline;
   public final LinearLayout rowLeft;
   public final LinearLayout rowCenter;
   public final LinearLayout rowRight;
   public final TextView titleView;
   public final TextView subtitleView;
   public final TextView footerView;
   public final TextView actionView;

   /**
    * Arguments are matched by position, so the three LinearLayouts and the four TextViews must
    * arrive in the declared order.
    */
   protected InstantWinCampaignBinding2(Object bindingComponent, View view, int localFieldCount, Guideline guideline, LinearLayout rowLeft, LinearLayout rowCenter, LinearLayout rowRight, TextView titleView, TextView subtitleView, TextView footerView, TextView actionView) {
      super(bindingComponent, view, localFieldCount);
      this.guideline = guideline;
      this.rowLeft = rowLeft;
      this.rowCenter = rowCenter;
      this.rowRight = rowRight;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.footerView = footerView;
      this.actionView = actionView;
   }
}
