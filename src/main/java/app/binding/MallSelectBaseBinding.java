/*
 * Holds six views of a mall selection screen as final non-null fields, so screen code reaches them
 * without lookups: an app bar, the mall list, the root layout, two footer buttons and a heading
 * text. A subclass finds these views in the inflated layout and hands them to the protected
 * constructor. The constructor also passes the binding component, root view and observed-field
 * count up to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class MallSelectBaseBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final LinearLayout llMallsList;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LSFooterActionButton saveBtn;

  @NonNull
  public final LSFooterActionButton skipBtn;

  @NonNull
  public final TextView tvSelectMall;

  protected MallSelectBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LinearLayout llMallsList, LinearLayout rootLayout,
      LSFooterActionButton saveBtn, LSFooterActionButton skipBtn, TextView tvSelectMall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.llMallsList = llMallsList;
    this.rootLayout = rootLayout;
    this.saveBtn = saveBtn;
    this.skipBtn = skipBtn;
    this.tvSelectMall = tvSelectMall;
  }
}
