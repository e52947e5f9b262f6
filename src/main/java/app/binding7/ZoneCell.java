package app.binding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding base of a row that shows a name (a fare zone of the place search list; cell_list_simple). */
public abstract class ZoneCell extends ViewDataBinding {

    @Nullable
    protected String mName;

    protected ZoneCell(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setName(@Nullable String name);
}
