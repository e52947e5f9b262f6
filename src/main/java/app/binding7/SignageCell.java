package app.binding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.attraction.model.SignageGroup;
import com.cp.mtrapi.object.Signage;

/**
 * The variables of the layout cell_signage (one signage, or a signage group, and whether the row can be
 * selected); DataBinderMapperImpl builds it as CellSignageBinding.
 */
public abstract class SignageCell extends ViewDataBinding {

    @Nullable
    protected Signage mSignage;

    @Nullable
    protected SignageGroup mSignageGroup;

    @Nullable
    protected Boolean mSelectable;

    protected SignageCell(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSignage(@Nullable Signage signage);

    @Nullable
    public Signage getSignage() {
        return mSignage;
    }

    public abstract void setSignageGroup(@Nullable SignageGroup signageGroup);

    @Nullable
    public SignageGroup getSignageGroup() {
        return mSignageGroup;
    }

    public abstract void setSelectable(@Nullable Boolean selectable);

    @Nullable
    public Boolean getSelectable() {
        return mSelectable;
    }
}
