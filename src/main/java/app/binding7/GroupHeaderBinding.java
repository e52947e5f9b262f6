package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout cell_list_header: the screens that include it hold it as a field
 * and pass their variables down through the setters.
 */
public abstract class GroupHeaderBinding extends ViewDataBinding {

    @Nullable
    protected String mLabel;

    @Nullable
    protected String mTitle;

    @Nullable
    protected String mKey;

    protected boolean mHighlightSelected;

    /** The station key's type and level (StationKey.type / level) of the header. */
    protected int mType;
    protected int mLevel;

    protected GroupHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLabel(@Nullable String label);

    @Nullable
    public String getLabel() {
        return mLabel;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setKey(@Nullable String key);

    public abstract void setHighlightSelected(boolean highlightSelected);

    public void setType(int type) {
        this.mType = type;
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static GroupHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<GroupHeaderBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_list_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<GroupHeaderBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_list_header, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static GroupHeaderBinding bind(@NonNull View view) {
        return (GroupHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.cell_list_header);
    }

}
