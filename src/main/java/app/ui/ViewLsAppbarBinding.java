/*
 * Declares the view references and the search-visibility variable for the view_ls_appbar layout,
 * and inflates that layout through ViewDataBinding. Each public view field is final and set once
 * by the constructor, which receives the views from a subclass. The subclass implements
 * setSearchVisible and decides how mShowSearch changes the views. Both inflate methods end in
 * inflateInternal with R.layout.view_ls_appbar, and the three-argument form supplies the default
 * binding component.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class ViewLsAppbarBinding extends ViewDataBinding {
  public final EditText etSearch;

  public final ImageView filterImage;

  public final TextView filterNum;

  public final ImageView ivBack;

  public final ImageView ivClose;

  public final ImageView ivDelete;

  public final FrameLayout ivFilter;

  public final ImageView ivHelp;

  public final ImageView ivHistory;

  public final ImageView ivHome;

  public final ImageView ivInfo;

  public final ImageView ivPtn;

  public final ImageView ivSearch;

  public final ImageView ivShare;

  public final LinearLayout layoutHistory;

  public final LinearLayout layoutHelp;

  public final LinearLayout layoutFilter;

  public final TextView tvCancel;

  public final AppCompatTextView tvTitle;

  /**
   * Holds the observable last passed to the subclass's setSearchVisible and stays null until that
   * call.
   */
  protected ObservableBoolean mShowSearch;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to track; the subclass passes
   * 1, for the single search flag.
   */
  protected ViewLsAppbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView filterImage, TextView filterNum, ImageView ivBack,
      ImageView ivClose, ImageView ivDelete, FrameLayout ivFilter, ImageView ivHelp,
      ImageView ivHistory, ImageView ivHome, ImageView ivInfo, ImageView ivPtn, ImageView ivSearch,
      ImageView ivShare, LinearLayout layoutHistory, LinearLayout layoutHelp,
      LinearLayout layoutFilter, TextView tvCancel, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.filterImage = filterImage;
    this.filterNum = filterNum;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivFilter = ivFilter;
    this.ivHelp = ivHelp;
    this.ivHistory = ivHistory;
    this.ivHome = ivHome;
    this.ivInfo = ivInfo;
    this.ivPtn = ivPtn;
    this.ivSearch = ivSearch;
    this.ivShare = ivShare;
    this.layoutHistory = layoutHistory;
    this.layoutHelp = layoutHelp;
    this.layoutFilter = layoutFilter;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  /**
   * Replaces the observable that decides which appbar sections show; an implementation must
   * register it so that later changes to its value trigger a rebind.
   */
  public abstract void setSearchVisible(ObservableBoolean showSearch);

  public static ViewLsAppbarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLsAppbarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate, and component is handed through
    // to the created binding.
    return ViewDataBinding.<ViewLsAppbarBinding>inflateInternal(inflater, R.layout.view_ls_appbar, root, attachToRoot, component);
  }
}
