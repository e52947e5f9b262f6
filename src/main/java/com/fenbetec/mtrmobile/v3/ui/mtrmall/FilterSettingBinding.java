/*
 * Holds typed references to the filter setting screen's views, along with three boolean inputs
 * kept in mEnabled, mListVisible and mShowBack. The views are fixed at construction. The abstract
 * setters are where a subclass stores each input and schedules the views to be updated from it.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public abstract class FilterSettingBinding extends ViewDataBinding {
  @NonNull
  public final MTRActionBar actionBar;

  @NonNull
  public final ShadowLayout bottomContainer;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout filterBtnContainer;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tipV;

  /**
   * Holds the last value given to setEnabled; the subclass reads it when it rebinds.
   */
  protected boolean mEnabled;

  protected boolean mListVisible;

  protected boolean mShowBack;

  /**
   * The views arrive already resolved, in the order the subclass casts them from its binding
   * array.
   */
  protected FilterSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar, ShadowLayout bottomContainer, TextView confirmButton,
      LinearLayout filterBtnContainer, HorizontalScrollView horizontalScrollView,
      RecyclerView recyclerView, TextView tipText, TextView tipV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.bottomContainer = bottomContainer;
    this.confirmButton = confirmButton;
    this.filterBtnContainer = filterBtnContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.recyclerView = recyclerView;
    this.tipText = tipText;
    this.tipV = tipV;
  }

  /**
   * Setters for the three inputs; FilterSettingBindingImpl also reaches them through setVariable
   * by numeric id.
   */
  public abstract void setEnabled(boolean enabled);

  public abstract void setListVisible(boolean listVisible);

  public abstract void setShowBack(boolean showBack);
}
