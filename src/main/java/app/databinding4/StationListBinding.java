/*
 * Holds typed references to a station-list screen's views. These are an app bar, a header layout,
 * a name label and a sort label, an expandable list and a plain list, and a shadowed sort panel
 * with line and alphabet options that each have a tick image. The concrete subclass supplies all
 * twelve views, including the root layout, through the constructor.
 */
package app.databinding4;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class StationListBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final ExpandableListView elvFacilitiesStationList;

  public final ImageView sortAlphabetTick;

  public final ImageView sortLineTick;

  public final ListView lvFacilitiesStationList;

  public final RelativeLayout sortAlphabetLayout;

  public final RelativeLayout sortLineLayout;

  public final RelativeLayout rlStationListHeader;

  /**
   * This binding exposes the root layout as a public field, while the facility-details binding
   * keeps its root private in the subclass.
   */
  public final RelativeLayout rootLayout;

  public final ShadowLayout sortFilterLayout;

  public final TextView sortLabel;

  public final TextView tvStationListName;

  /**
   * Parameters follow field order, not layout order. The subclass must pass each view in exactly
   * this position, because several share a type and a swapped pair would still compile.
   */
  protected StationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, ExpandableListView elvFacilitiesStationList, ImageView sortAlphabetTick,
      ImageView sortLineTick, ListView lvFacilitiesStationList, RelativeLayout sortAlphabetLayout,
      RelativeLayout sortLineLayout, RelativeLayout rlStationListHeader, RelativeLayout rootLayout,
      ShadowLayout sortFilterLayout, TextView sortLabel, TextView tvStationListName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.elvFacilitiesStationList = elvFacilitiesStationList;
    this.sortAlphabetTick = sortAlphabetTick;
    this.sortLineTick = sortLineTick;
    this.lvFacilitiesStationList = lvFacilitiesStationList;
    this.sortAlphabetLayout = sortAlphabetLayout;
    this.sortLineLayout = sortLineLayout;
    this.rlStationListHeader = rlStationListHeader;
    this.rootLayout = rootLayout;
    this.sortFilterLayout = sortFilterLayout;
    this.sortLabel = sortLabel;
    this.tvStationListName = tvStationListName;
  }
}
