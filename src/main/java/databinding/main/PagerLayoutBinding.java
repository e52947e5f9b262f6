/*
 * Declares typed references for a pager layout: included action bar and top message bindings, a
 * SwipeDisabledViewPager, the root container and a tab row, plus a view model the subclass stores
 * through the abstract setViewModel. All view fields are final and assigned once in the
 * constructor.
 */
package databinding.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.uicomponents.SwipeDisabledViewPager;

import app.databinding6.ImageButtonBarBinding;
import app.databinding6.TopMessageBinding;

import app.nexttrain.viewmodel.NextTrainViewModel;

public abstract class PagerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButtonBarBinding actionBar;

  @NonNull
  public final TopMessageBinding topMessage;

  @NonNull
  public final SwipeDisabledViewPager viewPager;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout tabLayout;

  protected NextTrainViewModel mViewModel;

  /**
   * The tabLayout field is a LinearLayout, not a tab widget; the subclass passes the view with id
   * tabLl.
   */
  protected PagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButtonBarBinding actionBar, TopMessageBinding topMessage,
      SwipeDisabledViewPager viewPager, LinearLayout containerLayout, LinearLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.topMessage = topMessage;
    this.viewPager = viewPager;
    this.containerLayout = containerLayout;
    this.tabLayout = tabLayout;
  }

  public abstract void setViewModel(@Nullable NextTrainViewModel viewModel);
}
