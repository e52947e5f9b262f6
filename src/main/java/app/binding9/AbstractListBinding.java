/*
 * Abstract data-binding holder for a sticker list screen. It keeps final references to an app bar,
 * an ads container and a RecyclerView. It declares an adapter variable that concrete subclasses
 * store and push to the RecyclerView.
 */
package app.binding9;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import whatsapp.sticker.ui.StickerPackListAdapter;

public abstract class AbstractListBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LinearLayout llAdsContainer;

    @NonNull
    public final RecyclerView recyclerView;

    protected StickerPackListAdapter mAdapter;

    @SuppressWarnings("WeakerAccess")
    protected AbstractListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , LinearLayout llAdsContainer
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.llAdsContainer = llAdsContainer;
        this.recyclerView = recyclerView;
    }
    /**
     * Implementations store the adapter in mAdapter, set a dirty bit and request a rebind; null is
     * accepted and is bound as is.
     */
    public abstract void setAdapter(@Nullable StickerPackListAdapter adapter);

}
