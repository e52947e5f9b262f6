/*
 * Binds the mall offer list screen from two inputs: a MallSectionBinder adapter and a
 * MallOfferListViewModel whose offers and listState LiveData feed the RecyclerView and the overlay
 * widget. Setters and LiveData callbacks only set dirty bits (0x1 offers, 0x2 listState, 0x4
 * adapter, 0x8 view model, 0x10 full) and request a rebind. executeBindings then re-registers the
 * two LiveData in observed slots 0 and 1 and pushes their values to the views. The list path runs
 * for mask 0x1d and the overlay path for mask 0x1a, so an offers update never touches the overlay.
 */
package app.binding.mall;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.mall.MallOfferListViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.MallSectionBinder;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.common.widget.OverlayState;
import com.fenbetec.mtrmobile.v3.common.widget.OverlayWidget;

import java.util.List;

public class MallOffersListBinding extends MallListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Only the app bar is found by id, in slot 3. The container, overlay and recyclerView are
        // slots 0 to 2, found by tag.
        viewsWithIds.put(R.id.appBar, 3);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout container;
    private final OverlayWidget overlay;

    public MallOffersListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private MallOffersListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: offers in slot 0 and listState in slot 1.
        super(bindingComponent, root, 2
                , (LSAppBar) bindings[3]
                , (RecyclerView) bindings[2]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.overlay = (OverlayWidget) bindings[1];
        this.overlay.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in both masks, so a full invalidation reruns both the list path and the
                // overlay path.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the adapter and 205 is the view model. Any other id returns false, so
        // the caller can see the variable was not taken.
        if (4 == variableId) {
            setAdapter((MallSectionBinder) variable);
        }
        else if (205 == variableId) {
            setViewModel((MallOfferListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(MallSectionBinder Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(MallOfferListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called for the LiveData registered in the slots by executeBindings. Returning true makes
        // the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeOffers((LiveData) object, fieldId);
            case 1 :
                return onChangeState((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOffers(LiveData Offers, int fieldId) {
        // fieldId 0 is the whole-value change that LiveData reports; anything else is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(LiveData State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MallSectionBinder adapter = this.adapter;
        List viewModelOffers = null;
        OverlayState viewModelStateGetValue = null;
        MallOfferListViewModel viewModel = this.viewModel;
        LiveData viewModelOffersJavaLangObjectNull = null;
        LiveData viewModelState = null;

        // 0x1d covers offers, adapter, view model and full. An adapter change also re-reads
        // offers, so setAdapter below always receives both current values.
        if ((dirtyFlags & 0x1dL) != 0) {

                if (viewModel != null) {
                    // read viewModel.offers
                    viewModelOffersJavaLangObjectNull = viewModel.offers;
                }
                // Moves the observer in slot 0 to the current view model's offers; a null view
                // model unregisters it, so an old model stops driving the list. LiveData is only
                // observed once a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewModelOffersJavaLangObjectNull);

                if (viewModelOffersJavaLangObjectNull != null) {
                    // read viewModel.offers.getValue()
                    viewModelOffers = (List) viewModelOffersJavaLangObjectNull.getValue();
                }
        }
        // 0x1a covers listState, view model and full.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.listState
                    viewModelState = viewModel.listState;
                }
                updateLiveDataRegistration(1, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = (OverlayState) viewModelState.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            // The overlay receives null when there is no view model or listState holds no value
            // yet.
            this.overlay.setState(viewModelStateGetValue);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Example: offers posts a new list and bit 0x1 is set. 0x1 & 0x1d is nonzero, so this
            // call runs; 0x1 & 0x1a is zero, so the overlay call above is skipped.
            BindingAdapter.setAdapter(this.recyclerView, adapter, viewModelOffers);
        }
    }

}
