package app.binding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cp.mtrapi.object.StationExit;

/**
 * The variable of the layout cell_fast_exit_exit (one station exit); DataBinderMapperImpl builds
 * it as CellFastExitExitBinding.
 */
public abstract class ExitCellBinder extends ViewDataBinding {

    @Nullable
    protected StationExit mExit;

    protected ExitCellBinder(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setExit(@Nullable StationExit exit);

    @Nullable
    public StationExit getExit() {
        return mExit;
    }
}
