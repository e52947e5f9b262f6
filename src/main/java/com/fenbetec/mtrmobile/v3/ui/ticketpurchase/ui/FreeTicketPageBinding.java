package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import app.search3.TicketSelectionViewModel;
import clickhandler.ClickHandler;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.FreeTicketAppBarBinding;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.FreeTicketPageHeaderBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the free ticket page: app bar, header, the tabs over the pager; tabAdapter is the ticket selection view model and viewState takes the clicks of the page.
 */
public abstract class FreeTicketPageBinding extends ViewDataBinding {
  @NonNull
  public final FreeTicketAppBarBinding appBar;

  @NonNull
  public final FreeTicketPageHeaderBinding header;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  @Nullable
  protected TicketSelectionViewModel mTabAdapter;

  @Nullable
  protected ClickHandler mViewState;

  protected FreeTicketPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FreeTicketAppBarBinding appBar,
      FreeTicketPageHeaderBinding header,
      ViewPager pager,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.header = header;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  public abstract void setTabAdapter(@Nullable TicketSelectionViewModel tabAdapter);

  @Nullable
  public TicketSelectionViewModel getTabAdapter() {
    return mTabAdapter;
  }

  public abstract void setViewState(@Nullable ClickHandler viewState);

  @Nullable
  public ClickHandler getViewState() {
    return mViewState;
  }

  @NonNull
  public static FreeTicketPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FreeTicketPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FreeTicketPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_activity_free_ticket_detail_page, root, attachToRoot, component);
  }

  @NonNull
  public static FreeTicketPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FreeTicketPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FreeTicketPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FreeTicketPageBinding) bind(component, view, R.layout.v3_activity_free_ticket_detail_page);
  }
}
