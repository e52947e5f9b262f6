/*
 * Exposes the views of a list screen that holds both a drag-to-sort list and a RecyclerView, a
 * shadowed container and a separate empty-state layout. It also carries a bindable
 * MinoLixToolViewModel.
 */
package app.databinding6;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.minolix.MinoLixToolViewModel;

import com.lihang.ShadowLayout;
import com.mobeta.android.dslv.DragSortListView;

public abstract class DragListBinding extends ViewDataBinding {

    @NonNull
    public final ShadowLayout shadowContainer;

    @NonNull
    public final RelativeLayout emptyContainer;

    @NonNull
    public final DragSortListView dragList;

    @NonNull
    public final RecyclerView recyclerList;

    /**
     * Written through setSortItems, the only setter declared for it here; null until then.
     */
    @Bindable
    protected MinoLixToolViewModel mItem;

    /**
     * Stores the four views in the order received; each has a distinct type, so a misordered call
     * fails to compile.
     */
    protected DragListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShadowLayout shadowContainer, RelativeLayout emptyContainer, DragSortListView dragList
        , RecyclerView recyclerList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shadowContainer = shadowContainer;
        this.emptyContainer = emptyContainer;
        this.dragList = dragList;
        this.recyclerList = recyclerList;
    }

    public abstract void setSortItems(@Nullable MinoLixToolViewModel sortItems);

}
