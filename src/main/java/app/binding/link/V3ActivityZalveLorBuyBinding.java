package app.binding.link;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorViewModel;

/**
 * Binds the layout v3_activity_city_saver_buy (V3ZalveLorBuyActivity): app bar, header, the alert banner pager in
 * its card, the tabs, the ticket rows and the footer; the alert banner, guide container and points views are found by
 * id in the base.
 */
public class V3ActivityZalveLorBuyBinding extends ZalveLorTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.shadowLayout, 4);
        sViewsWithIds.put(R.id.frameLayout, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.ivBack, 7);
        sViewsWithIds.put(R.id.ivShare, 8);
        sViewsWithIds.put(R.id.ivClose, 9);
        sViewsWithIds.put(R.id.ivHelp, 10);
        sViewsWithIds.put(R.id.ivFilter, 11);
        sViewsWithIds.put(R.id.llTabOne, 12);
        sViewsWithIds.put(R.id.llTabTwo, 13);
        sViewsWithIds.put(R.id.llTabThree, 14);
        sViewsWithIds.put(R.id.llTabFour, 15);
        sViewsWithIds.put(R.id.llTabFive, 16);
        sViewsWithIds.put(R.id.llTabSix, 17);
        sViewsWithIds.put(R.id.llTabSeven, 18);
        sViewsWithIds.put(R.id.llTabEight, 19);
        sViewsWithIds.put(R.id.llTabNine, 20);
        sViewsWithIds.put(R.id.tvTabOne, 21);
        sViewsWithIds.put(R.id.tvTabTwo, 22);
        sViewsWithIds.put(R.id.tvTabThree, 23);
        sViewsWithIds.put(R.id.tvTabFour, 24);
        sViewsWithIds.put(R.id.rlHeader, 25);
        sViewsWithIds.put(R.id.tvHeaderTitle, 26);
        sViewsWithIds.put(R.id.svContent, 27);
        sViewsWithIds.put(R.id.tvSubtitle, 28);
        sViewsWithIds.put(R.id.tvNotice, 29);
        sViewsWithIds.put(R.id.btnAction, 30);
        sViewsWithIds.put(R.id.tabLayout, 31);
        sViewsWithIds.put(R.id.ivBanner, 32);
        sViewsWithIds.put(R.id.tvPrice, 33);
        sViewsWithIds.put(R.id.tvPriceRemarks, 34);
        sViewsWithIds.put(R.id.clFirst, 35);
        sViewsWithIds.put(R.id.clSecond, 36);
        sViewsWithIds.put(R.id.tvFooter, 37);
    }

    private long mDirtyFlags = -1L;

    public V3ActivityZalveLorBuyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private V3ActivityZalveLorBuyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (androidx.viewpager2.widget.ViewPager2) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[2]
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[3]
                , (com.lihang.ShadowLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.ScrollView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[29]
                , (android.widget.Button) bindings[30]
                , (com.google.android.material.tabs.TabLayout) bindings[31]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[34]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
                , (android.widget.TextView) bindings[37]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public void setViewModel(@Nullable ZalveLorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /** The City-Saver description (CMS) and the price of the first sellable product (the view model's product list);
     *  the page fills the other views. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.SellableInfo>> products =
                viewModel != null ? viewModel.getSellableProducts() : null;
        updateLiveDataRegistration(0, products);
        java.util.List<com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.SellableInfo> list = products != null ? products.getValue() : null;
        String price = list != null && !list.isEmpty() && list.get(0) != null ? list.get(0).getProductPrice() : null;
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, price);
        androidx.lifecycle.MutableLiveData<com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.CitySaveInfo> info =
                viewModel != null ? viewModel.getCitySaveInfo() : null;
        updateLiveDataRegistration(1, info);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle,
                info != null && info.getValue() != null ? info.getValue().getDescription() : null);
    }
}
