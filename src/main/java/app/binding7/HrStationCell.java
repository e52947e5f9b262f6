package app.binding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding base of a heavy rail station row of the place search list (cell_hr_station): its station. */
public abstract class HrStationCell extends ViewDataBinding {

    @Nullable
    protected com.cp.mtrapi.object.HRStation mStation;

    protected HrStationCell(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setStation(@Nullable com.cp.mtrapi.object.HRStation station);

    /** Set where the list shows the stations of one line: the row then leaves out its line icon column. */
    protected boolean mHideIconCol;

    public void setHideIconCol(boolean hideIconCol) {
        this.mHideIconCol = hideIconCol;
    }
}
