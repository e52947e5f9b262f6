/*
 * Declares the bindable view holder for the filter button layout. It exposes the shadow container,
 * title text and icon, and keeps title, selected, text and enabled values that a subclass's
 * setters write and the getters here read back. Every static inflate overload ends in
 * inflateInternal with the filter button layout; the overloads without a binding component pass
 * null.
 */
package app.binding.overlay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public abstract class FilterButtonBinding extends ViewDataBinding {
  public final ShadowLayout shadowLayout;

  public final TextView titleV;

  public final ImageView iconV;

  /**
   * Last value given to setTitle; null until set.
   */
  protected String mTitle;

  protected boolean mSelected;

  protected String mText;

  protected boolean mEnabled;

  protected FilterButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout shadowLayout, TextView titleV, ImageView iconV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowLayout = shadowLayout;
    this.titleV = titleV;
    this.iconV = iconV;
  }

  public abstract void setTitle(String title);

  public abstract void setSelected(boolean selected);

  public String getTitle() {
    return mTitle;
  }

  /** Read as selected and as isSelected. */
  public boolean getSelected() {
    return mSelected;
  }

  public boolean isSelected() {
    return mSelected;
  }

  public boolean isEnabled() {
    return mEnabled;
  }

  public abstract void setText(String text);

  public String getText() {
    return mText;
  }

  public abstract void setEnabled(boolean enabled);

  public boolean getEnabled() {
    return mEnabled;
  }

  public static FilterButtonBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static FilterButtonBinding inflate(LayoutInflater inflater,
      Object _bindingComponent) {
    // Inflates without a parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return inflateInternal(inflater, R.layout.v3_layout_filter_button, null, false, _bindingComponent);
  }

  public static FilterButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    // Passes parent and the attach flag through unchanged; with attachToParent true, the root is
    // added to parent during inflation.
    return inflate(inflater, parent, attachToParent, null);
  }

  public static FilterButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object _bindingComponent) {
    return inflateInternal(inflater, R.layout.v3_layout_filter_button, parent, attachToParent, _bindingComponent);
  }
}
