/*
 * Base binding for the offer tabs section. It holds the header and hero offer layouts, the tab
 * dots, the title and subtitle texts, and the auto-rotating offers pager. Two variables feed it:
 * the offer data fills the pager, and the subclass observes the page view model's title and
 * subtitle.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAutoRotateItemViewPager;

import app.model.loyalty.PrivilegesHolder;
import app.lifestyle.viewmodel2.PromotionViewModel;

public abstract class OfferTabsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout heroOfferLayout;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LSAutoRotateItemViewPager offersPager;

  /**
   * Assigned by setOfferData and protected so the subclass can read it while binding.
   */
  protected PrivilegesHolder mOfferData;

  /**
   * The subclass reads the title and short description LiveData from this view model.
   */
  protected PromotionViewModel mPageViewModel;

  protected OfferTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, LinearLayout heroOfferLayout, TabLayout tabDots,
      TextView subtitleText, TextView titleText, LSAutoRotateItemViewPager offersPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.heroOfferLayout = heroOfferLayout;
    this.tabDots = tabDots;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.offersPager = offersPager;
  }

  public abstract void setOfferData(@Nullable PrivilegesHolder offerData);

  public abstract void setPageViewModel(@Nullable PromotionViewModel pageViewModel);
}
