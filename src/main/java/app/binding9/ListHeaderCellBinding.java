/*
 * Holds the views of a list header cell and the four values that style it: highlight, badge count,
 * badge limit and title. The static inflate methods create the cell_list_header layout and return
 * its binding. The setters, implemented by ListHeaderCellBindingImpl, store each value for the
 * next rebind.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class ListHeaderCellBinding extends ViewDataBinding {
  public final LinearLayout bgLayout;

  public final TextView titleView;

  protected boolean mHighlighted;

  protected int mBadgeCount;

  protected int mBadgeLimit;

  protected String mTitle;

  protected ListHeaderCellBinding(Object bindingComponent, View root,
      int localFieldCount, LinearLayout bgLayout, TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.bgLayout = bgLayout;
    this.titleView = titleView;
  }

  public abstract void setHighlighted(boolean highlighted);

  public abstract void setBadgeCount(int badgeCount);

  public abstract void setBadgeLimit(int badgeLimit);

  public abstract void setTitle(String title);

  /**
   * Uses the process-wide default binding component from DataBindingUtil.
   */
  public static ListHeaderCellBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListHeaderCellBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns the binding built for it; with attachToRoot
    // true the view is also added to root.
    return ViewDataBinding.<ListHeaderCellBinding>inflateInternal(inflater, R.layout.cell_list_header, root, attachToRoot, component);
  }
}
