/*
 * Holds the views and variables for a list screen with an app bar, three LinearLayout containers
 * and a RecyclerView. The constructor takes the views in its own order (list, empty, then ads
 * container), which differs from the field order, so subclasses must pass them that way. The two
 * abstract setters hand in the view model and the presenter. InboxListBinding's versions store
 * them in the protected fields and request a rebind.
 */
package app.binding10;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import app.profile2.InboxMessageAdapter;
import app.profile.viewmodel.InboxViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final LinearLayout adsContainer;
    @NonNull
    public final LinearLayout emptyContainer;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    protected InboxViewModel viewModel;
    @Nullable
    protected InboxMessageAdapter presenter;
    
    protected RecyclerListBinding(@Nullable final Object _bindingComponent, @NonNull final View _root, final int _localFieldCount, final LSAppBar appBar, final LinearLayout listContainer, final LinearLayout emptyContainer, final LinearLayout adsContainer, final RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.listContainer = listContainer;
        this.emptyContainer = emptyContainer;
        this.adsContainer = adsContainer;
        this.recyclerView = recyclerView;
    }
    
    public abstract void setPresenter(@Nullable final InboxMessageAdapter p0);
    
    public abstract void setViewModel(@Nullable final InboxViewModel p0);
}
