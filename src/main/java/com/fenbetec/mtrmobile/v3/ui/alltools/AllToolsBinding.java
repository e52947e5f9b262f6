package com.fenbetec.mtrmobile.v3.ui.alltools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.station.ShadowButtonBase;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

/**
 * Holds the views of the all-tools screen: action bar, edit button, the frequent, placeholder and all-tools grids, the ad container, the logout row and the bottom button; isEdit tells whether the grids are being edited.
 */
public abstract class AllToolsBinding extends ViewDataBinding {
  @NonNull
  public final MTRActionBar actionBar;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RecyclerView allToolsRecyclerView;

  @NonNull
  public final LinearLayout appBarContent;

  @NonNull
  public final ShadowButtonBase bottomButton;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final RecyclerView frequentlyToolsRecyclerView;

  @NonNull
  public final LinearLayout logoutContainer;

  @NonNull
  public final RecyclerView placeholderRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  protected boolean mIsEdit;

  protected AllToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar,
      FrameLayout adContainer,
      RecyclerView allToolsRecyclerView,
      LinearLayout appBarContent,
      ShadowButtonBase bottomButton,
      TextView editButton,
      RecyclerView frequentlyToolsRecyclerView,
      LinearLayout logoutContainer,
      RecyclerView placeholderRecyclerView,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.adContainer = adContainer;
    this.allToolsRecyclerView = allToolsRecyclerView;
    this.appBarContent = appBarContent;
    this.bottomButton = bottomButton;
    this.editButton = editButton;
    this.frequentlyToolsRecyclerView = frequentlyToolsRecyclerView;
    this.logoutContainer = logoutContainer;
    this.placeholderRecyclerView = placeholderRecyclerView;
    this.scrollView = scrollView;
  }

  public abstract void setIsEdit(boolean isEdit);

  public boolean getIsEdit() {
    return mIsEdit;
  }

  @NonNull
  public static AllToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AllToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (AllToolsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_activity_all_tools, root, attachToRoot, component);
  }

  @NonNull
  public static AllToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AllToolsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AllToolsBinding bind(@NonNull View view, @Nullable Object component) {
    return (AllToolsBinding) bind(component, view, R.layout.v3_activity_all_tools);
  }
}
