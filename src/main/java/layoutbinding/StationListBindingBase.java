/*
 * Abstract base that holds the station-list layout's 12 views as final public fields, each
 * assigned once in the constructor. StationListBinding fills them from its binding array.
 */
package layoutbinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class StationListBindingBase extends ViewDataBinding {
    public final LSAppBar appBar;
    public final ExpandableListView expandableList;
    public final ImageView alphabetTickIcon;
    public final ImageView lineTickIcon;
    public final ListView stationList;
    public final RelativeLayout sortAlphabetLayout;
    public final RelativeLayout sortLineLayout;
    public final RelativeLayout headerLayout;
    public final ShadowLayout sortFilter;
    public final TextView stationNameView;
    /**
     * Filled from slot 0, the layout root; the subclass clears its tag during construction.
     */
    public final RelativeLayout rootLayout;
    public final TextView sortLabel;

    /**
     * The parameter order is what StationListBinding's casts depend on. tvSort is stored as
     * sortLabel, and sortFilter is the ShadowLayout from slot 7.
     */
    protected StationListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , LSAppBar appBar, ExpandableListView expandableList, ImageView alphabetTickIcon, ImageView lineTickIcon, ListView stationList
            , RelativeLayout sortAlphabetLayout, RelativeLayout sortLineLayout, RelativeLayout headerLayout, RelativeLayout rootLayout
            , ShadowLayout sortFilter, TextView tvSort, TextView stationNameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.expandableList = expandableList;
        this.alphabetTickIcon = alphabetTickIcon;
        this.lineTickIcon = lineTickIcon;
        this.stationList = stationList;
        this.sortAlphabetLayout = sortAlphabetLayout;
        this.sortLineLayout = sortLineLayout;
        this.headerLayout = headerLayout;
        this.rootLayout = rootLayout;
        this.sortFilter = sortFilter;
        this.sortLabel = tvSort;
        this.stationNameView = stationNameView;
    }


}
