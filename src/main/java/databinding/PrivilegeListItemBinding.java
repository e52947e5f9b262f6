/*
 * Base binding for one privilege list row. It exposes the root and content layouts, the banner
 * image and the details text, plus the privilege promotion variable. Callers inflate it through
 * either overload and then set a promotion; the views are located once and kept in final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

public abstract class PrivilegeListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LSImageViewWithBorder bannerImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView detailsText;

  /**
   * Protected so subclasses can read it during binding; this class neither assigns nor returns it.
   */
  protected PrivilegePromotion mPrivilegePromotion;

  protected PrivilegeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, LSImageViewWithBorder bannerImage, LinearLayout contentLayout,
      TextView detailsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.bannerImage = bannerImage;
    this.contentLayout = contentLayout;
    this.detailsText = detailsText;
  }

  public abstract void setPrivilegePromotion(@Nullable PrivilegePromotion privilegePromotion);

  @NonNull
  public static PrivilegeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivilegeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the privilege list row layout; with attachToRoot false, the parent only supplies
    // layout params and the row is returned unattached.
    return ViewDataBinding.<PrivilegeListItemBinding>inflateInternal(inflater, R.layout.cell_privileges_list_item, root, attachToRoot, component);
  }

}
