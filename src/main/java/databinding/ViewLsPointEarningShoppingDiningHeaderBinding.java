package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSPointEarningSpinner;

import java.util.List;

import adapter.ShopDiningHeaderHandler;
import viewmodel.LSPointEarningShoppingDiningViewModel;

/**
 * Binds the layout view_ls_point_earning_shopping_dining_header: the type selector, the mall
 * selectors (type 0) or the station selectors (type 1) with the labels of the picked values, the
 * shops row (the view model's shops in the handler), the search and see-all buttons.
 */
public class ViewLsPointEarningShoppingDiningHeaderBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerTitle, 1);
        sViewsWithIds.put(R.id.shopTypeButton, 2);
        sViewsWithIds.put(R.id.typeSelector, 3);
        sViewsWithIds.put(R.id.mallSelectButton, 4);
        sViewsWithIds.put(R.id.mallTitleView, 5);
        sViewsWithIds.put(R.id.mallSelector, 6);
        sViewsWithIds.put(R.id.mallCategorySelector, 7);
        sViewsWithIds.put(R.id.stationSelectButton, 8);
        sViewsWithIds.put(R.id.stationSelector, 9);
        sViewsWithIds.put(R.id.stationCategoryButton, 10);
        sViewsWithIds.put(R.id.stationCategorySelector, 11);
        sViewsWithIds.put(R.id.searchButton, 12);
        sViewsWithIds.put(R.id.headerList, 13);
        sViewsWithIds.put(R.id.seeAllButton, 14);
    }

    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final View shopTypeButton;
    @NonNull
    public final LSPointEarningSpinner typeSelector;
    @NonNull
    public final View mallSelectButton;
    @NonNull
    public final TextView mallTitleView;
    @NonNull
    public final LSPointEarningSpinner mallSelector;
    @NonNull
    public final LSPointEarningSpinner mallCategorySelector;
    @NonNull
    public final View stationSelectButton;
    @NonNull
    public final LSPointEarningSpinner stationSelector;
    @NonNull
    public final View stationCategoryButton;
    @NonNull
    public final LSPointEarningSpinner stationCategorySelector;
    @NonNull
    public final View searchButton;
    @NonNull
    public final RecyclerView headerList;
    @NonNull
    public final View seeAllButton;

    @Nullable
    protected LSPointEarningShoppingDiningViewModel mViewModel;
    @Nullable
    protected ShopDiningHeaderHandler mAdapter;

    // dirty flags: 0x1-0x40 the view model's observed values (slots 0-6), 0x80 viewModel, 0x100 adapter, 0x200 rebind all
    private long mDirtyFlags = -1L;

    public ViewLsPointEarningShoppingDiningHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private ViewLsPointEarningShoppingDiningHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7);
        this.headerTitle = (TextView) bindings[1];
        this.shopTypeButton = (View) bindings[2];
        this.typeSelector = (LSPointEarningSpinner) bindings[3];
        this.mallSelectButton = (View) bindings[4];
        this.mallTitleView = (TextView) bindings[5];
        this.mallSelector = (LSPointEarningSpinner) bindings[6];
        this.mallCategorySelector = (LSPointEarningSpinner) bindings[7];
        this.stationSelectButton = (View) bindings[8];
        this.stationSelector = (LSPointEarningSpinner) bindings[9];
        this.stationCategoryButton = (View) bindings[10];
        this.stationCategorySelector = (LSPointEarningSpinner) bindings[11];
        this.searchButton = (View) bindings[12];
        this.headerList = (RecyclerView) bindings[13];
        this.seeAllButton = (View) bindings[14];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable LSPointEarningShoppingDiningViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    public void setAdapter(@Nullable ShopDiningHeaderHandler adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (220 == variableId) {
            setViewModel((LSPointEarningShoppingDiningViewModel) variable);
            return true;
        }
        if (variable instanceof ShopDiningHeaderHandler) {
            setAdapter((ShopDiningHeaderHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || localFieldId > 6) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        LSPointEarningShoppingDiningViewModel viewModel = mViewModel;
        Boolean stationMode = value(0, viewModel != null ? viewModel.isStationMode : null);
        String typeLabel = value(1, viewModel != null ? viewModel.typeLabel : null);
        String mallLabel = value(2, viewModel != null ? viewModel.mallSelectLabel : null);
        String mallCategoryLabel = value(3, viewModel != null ? viewModel.mallCategoryLabel : null);
        String stationLabel = value(4, viewModel != null ? viewModel.stationLabel : null);
        String stationCategoryLabel = value(5, viewModel != null ? viewModel.stationCategoryLabel : null);
        List shops = value(6, viewModel != null ? viewModel.shops : null);

        boolean typeChosen = stationMode != null && typeLabel != null;
        boolean station = stationMode != null && stationMode;
        typeSelector.setText(typeLabel);
        mallSelectButton.setVisibility(typeChosen && !station ? View.VISIBLE : View.GONE);
        mallSelector.setText(mallLabel);
        mallTitleView.setText(mallLabel);
        mallCategorySelector.setText(mallCategoryLabel);
        stationSelectButton.setVisibility(typeChosen && station ? View.VISIBLE : View.GONE);
        stationCategoryButton.setVisibility(typeChosen && station ? View.VISIBLE : View.GONE);
        stationSelector.setText(stationLabel);
        stationCategorySelector.setText(stationCategoryLabel);
        if (viewModel != null) {
            headerTitle.setText(viewModel.isShopping ? R.string.mweshop_shopping_header_vi : R.string.mwedine_shopping_header_vi);
        }
        if (mAdapter != null) {
            MultiBindingAdapter.setAdapter(headerList, mAdapter, (List<Object>) shops);
        }
    }

    private <T> T value(int localFieldId, LiveData<T> liveData) {
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData != null ? liveData.getValue() : null;
    }
}
