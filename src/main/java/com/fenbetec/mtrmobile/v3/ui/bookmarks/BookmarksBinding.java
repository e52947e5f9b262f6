package com.fenbetec.mtrmobile.v3.ui.bookmarks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.station.ShadowButtonBase;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

/**
 * Holds the views of the bookmarks screen: action bar, bookmark list, empty text, ad container and the save button shown in edit mode.
 */
public abstract class BookmarksBinding extends ViewDataBinding {
  @NonNull
  public final MTRActionBar actionBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ShadowButtonBase listHolder;

  @NonNull
  public final RecyclerView recyclerView;

  protected BookmarksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar,
      FrameLayout container,
      TextView emptyText,
      ShadowButtonBase listHolder,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.container = container;
    this.emptyText = emptyText;
    this.listHolder = listHolder;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static BookmarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookmarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (BookmarksBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_activity_book_marks, root, attachToRoot, component);
  }

  @NonNull
  public static BookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BookmarksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BookmarksBinding bind(@NonNull View view, @Nullable Object component) {
    return (BookmarksBinding) bind(component, view, R.layout.v3_activity_book_marks);
  }
}
