/*
 * Binding for one stamp history list row: a constraint layout, a stamp icon, a container, six text
 * views and a divider, plus a bindable StampCardHistory that subclasses set through setHistory.
 * The three-argument inflate passes the data binding default component to the four-argument form.
 * The four-argument form inflates the row layout through inflateInternal and returns it typed as
 * this class.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistory;

public abstract class StampHistoryItemBinding extends ViewDataBinding {

  @NonNull public final ConstraintLayout root;

  @NonNull public final ImageView stampIcon;

  @NonNull public final LinearLayout container;

  @NonNull public final TextView date;

  @NonNull public final TextView title;

  @NonNull public final TextView subtitle;

  @NonNull public final TextView points;

  @NonNull public final TextView status;

  @NonNull public final TextView count;

  @NonNull public final View divider;

  @Bindable protected StampCardHistory history;

  protected StampHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView stampIcon, LinearLayout container, TextView date,
      TextView title, TextView subtitle, TextView points, TextView status, TextView count,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.stampIcon = stampIcon;
    this.container = container;
    this.date = date;
    this.title = title;
    this.subtitle = subtitle;
    this.points = points;
    this.status = status;
    this.count = count;
    this.divider = divider;
  }

  @NonNull
  public static StampHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This passes whatever component DataBindingUtil holds as its default, which is null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StampHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the row gets no parent layout parameters, and attachToRoot has no effect.
    return ViewDataBinding.<StampHistoryItemBinding>inflateInternal(inflater, R.layout.v3_item_rewards_stamp_history_list_item, root, attachToRoot, component);
  }

  /**
   * Declared nullable, so an implementation binding the row must handle a null history.
   */
  public abstract void setHistory(@Nullable StampCardHistory history);
}
