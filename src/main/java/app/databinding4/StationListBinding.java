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

/**
 * Holds the station list layout's views, including its root, as final fields.
 */
public abstract class StationListBinding extends ViewDataBinding {
  public final LSAppBar appBar1;

  public final ExpandableListView elvFacilitiesStationList;

  public final ImageView ivSortAlphabetTick;

  public final ImageView ivSortLineTick;

  public final ListView lvFacilitiesStationList;

  public final RelativeLayout rlSortAlphabet;

  public final RelativeLayout rlSortLine;

  public final RelativeLayout rlStationListHeader;

  public final RelativeLayout rootLayout;

  public final ShadowLayout slSortFilter;

  public final TextView tvSort;

  public final TextView tvStationListName;

  /**
   * Parameters follow field order, not the bindings index order. StationListBindingImpl maps each
   * index to its argument.
   */
  protected StationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar1, ExpandableListView elvFacilitiesStationList, ImageView ivSortAlphabetTick,
      ImageView ivSortLineTick, ListView lvFacilitiesStationList, RelativeLayout rlSortAlphabet,
      RelativeLayout rlSortLine, RelativeLayout rlStationListHeader, RelativeLayout rootLayout,
      ShadowLayout slSortFilter, TextView tvSort, TextView tvStationListName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar1 = appBar1;
    this.elvFacilitiesStationList = elvFacilitiesStationList;
    this.ivSortAlphabetTick = ivSortAlphabetTick;
    this.ivSortLineTick = ivSortLineTick;
    this.lvFacilitiesStationList = lvFacilitiesStationList;
    this.rlSortAlphabet = rlSortAlphabet;
    this.rlSortLine = rlSortLine;
    this.rlStationListHeader = rlStationListHeader;
    this.rootLayout = rootLayout;
    this.slSortFilter = slSortFilter;
    this.tvSort = tvSort;
    this.tvStationListName = tvStationListName;
  }
}
