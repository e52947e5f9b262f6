/*
 * Holds the sort button and label of the station list header, plus a sort-enabled flag. The static
 * inflate methods create the cell_station_list_header layout and return its binding. titleText and
 * label refer to the same TextView, both assigned in the constructor.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class StationListHeaderBinding extends ViewDataBinding {
  public final TextView btnSort;

  public final TextView label;

  /** The label, under the name the station search list reads it by. */
  public final TextView titleText;

  /**
   * Value stored by setSortEnabled, which StationListHeaderBindingImpl implements.
   */
  protected boolean mSortEnabled;

  protected StationListHeaderBinding(Object bindingComponent, View root,
      int localFieldCount, TextView btnSort, TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.btnSort = btnSort;
    this.label = label;
    this.titleText = label;
  }

  public abstract void setSortEnabled(boolean sortEnabled);

  public static StationListHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StationListHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<StationListHeaderBinding>inflateInternal(inflater, R.layout.cell_station_list_header, root, attachToRoot, component);
  }
}
