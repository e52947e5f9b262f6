/*
 * Holds an action bar, a content container and a RecyclerView for a dialog-style list layout, plus
 * a protected slot for a transit dialog view model that has no declared setter here. Views are
 * fixed once the protected constructor runs.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.TransitDialogViewModel;

import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public abstract class RecyclerActionBarBinding extends ViewDataBinding {
  public final MTRActionBar actionBar;

  public final LinearLayout contentLayout;

  public final RecyclerView recyclerView;

  protected TransitDialogViewModel viewModel;

  protected RecyclerActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar, LinearLayout contentLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
  }

}
