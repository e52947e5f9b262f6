/*
 * Abstract binding base for the physical-gift collect-now screen. It holds the app bar, the
 * selected-filter strip and its container, the location list and the content container as public
 * final references. It also declares setters for an adapter and a view model. A concrete subclass
 * passes the views to the constructor and decides how each setter updates them.
 */
package app.privilege.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSPhysicalGiftCollectNowAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class PhysicalGiftCollectNowBinding extends ViewDataBinding {
    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final RecyclerView locationRecycler;
    @NonNull
    public final HorizontalScrollView selectedFilterScroll;
    @NonNull
    public final LinearLayout selectedFilterContainer;
    /**
     * Protected so the subclass's binding code can read it; it stays null until setAdapter is
     * called.
     */
    @Nullable
    protected LSPhysicalGiftCollectNowAdapter adapter;
    @Nullable
    protected LSPhysicalGiftCollectNowViewModel viewModel;

    /**
     * Only stores references; the parameters come in a different order from the fields, and the
     * subclass fills them from its mapped view array.
     */
    protected PhysicalGiftCollectNowBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final LSAppBar appBar, final HorizontalScrollView selectedFilterScroll, final LinearLayout selectedFilterContainer, final RecyclerView locationRecycler, final LinearLayout contentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.selectedFilterScroll = selectedFilterScroll;
        this.selectedFilterContainer = selectedFilterContainer;
        this.locationRecycler = locationRecycler;
        this.contentContainer = contentContainer;
    }

    public abstract void setAdapter(@Nullable final LSPhysicalGiftCollectNowAdapter p0);

    public abstract void setViewModel(@Nullable final LSPhysicalGiftCollectNowViewModel p0);
}
