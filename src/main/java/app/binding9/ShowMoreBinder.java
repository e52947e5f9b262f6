package app.binding9;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding7.SortButtonBindingImpl;

/**
 * Binds the layout cell_show_more_places for the search lists. The row shows its "show more"
 * title when more results can be asked for, and the loading state in its place while they load
 * (expanded in the layout's terms).
 */
public class ShowMoreBinder extends SortButtonBindingImpl {

    public ShowMoreBinder(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    public void setShowMore(boolean showMore) {
        setExpanded(!showMore);
    }

    public void setEnabled(boolean enabled) {
        setExpanded(!enabled);
    }

    public void setLoading(boolean loading) {
        setExpanded(loading);
    }
}
