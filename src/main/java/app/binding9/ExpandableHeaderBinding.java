package app.binding9;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.attraction.model.LineInfo;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.ExpandableListHeaderCell;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The view references and variables of the layout that ExpandableListHeaderBindingImpl binds; ExpandableListHeaderBindingImpl passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class ExpandableHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnArrow;

    @NonNull
    public final ExpandableListHeaderCell headerCell;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView pillHR;

    @NonNull
    public final ImageView pillLR;

    @Nullable
    protected LineInfo mModel;

    protected ExpandableHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnArrow
        , ExpandableListHeaderCell headerCell
        , TextView label
        , ImageView pillHR
        , ImageView pillLR) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnArrow = btnArrow;
        this.headerCell = headerCell;
        this.label = label;
        this.pillHR = pillHR;
        this.pillLR = pillLR;
    }

    public abstract void setModel(@Nullable LineInfo model);

    /** The station list adapter sets the line under this name. */
    public void setLineInfo(@Nullable LineInfo lineInfo) {
        setModel(lineInfo);
    }

    @Nullable
    public LineInfo getModel() {
        return mModel;
    }

}
