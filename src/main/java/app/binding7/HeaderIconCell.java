package app.binding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


/**
 * The variables of the layout cell_list_header_with_icon (icon and title string resources);
 * DataBinderMapperImpl builds it as CellListHeaderWithIconBinding.
 */
public abstract class HeaderIconCell extends ViewDataBinding {

    @Nullable
    protected Integer mIcon;

    @Nullable
    protected Integer mTitle;

    protected HeaderIconCell(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setIcon(@Nullable Integer icon);

    @Nullable
    public Integer getIcon() {
        return mIcon;
    }

    public abstract void setTitle(@Nullable Integer title);

    @Nullable
    public Integer getTitle() {
        return mTitle;
    }
}
