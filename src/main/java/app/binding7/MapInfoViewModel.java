package app.binding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cp.mtrapi.object.Signage;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.SignageCell;

import app.attraction.model.SignageGroup;

/**
 * Binding base of the signage cell (cell_signage_sp): its signage view and the variables the
 * signage list sets (one signage or a signage group, expanded, highlight of the selected one).
 */
public abstract class MapInfoViewModel extends ViewDataBinding {

    @Nullable
    public final SignageCell signageView;

    @Nullable
    protected Signage mSignage;
    @Nullable
    protected SignageGroup mSignageGroup;
    protected boolean mExpanded;
    protected boolean mHighlightSelected;

    protected MapInfoViewModel(Object bindingComponent, View root, int localFieldCount, SignageCell signageView) {
        super(bindingComponent, root, localFieldCount);
        this.signageView = signageView;
    }

    public abstract void setSignage(@Nullable Signage signage);

    public abstract void setSignageGroup(@Nullable SignageGroup signageGroup);

    public abstract void setExpanded(boolean expanded);

    public abstract void setHighlightSelected(boolean highlightSelected);
}
