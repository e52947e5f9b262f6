/*
 * Turns the buy screen's view model into view state. mapBindings finds 34 views, which the
 * constructor casts into the base class fields. setViewModel, invalidateAll and the five LiveData
 * observers only set dirty bits and ask for a rebind; executeBindings later consumes those bits in
 * one pass. That pass reads each needed LiveData, re-registers observer slots 0 to 4 against the
 * current model, derives visibilities, drawables and texts, and writes only to the views whose
 * mask matched. Every method that reads or writes mDirtyFlags does so under the object's lock.
 */
package app.zalvelor.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.ImageBindingAdapter;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.CitySaveInfo;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.SellableInfo;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Conversion;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.V3ZalveLorBuyActivity;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorBuyViewModel;
import com.fenbetec.mtrmobile.v3.ui.garreVio.view.LSTicketDetailActivity;

import java.util.List;

/**
 * Binds ZalveLorBuyViewModel to the buy screen. Changes are kept as bits in mDirtyFlags, listed
 * at its declaration, and applied in executeBindings. Each view update is guarded by a mask of the
 * bits it depends on, and every mask includes 0x20 (new view model) and 0x40 (full invalidate).
 */
public class ZalveLorBuyBindingImpl extends ZalveLorBuyBinding  {

    /**
     * sIncludes is null, so mapBindings resolves no included layouts; sViewsWithIds maps the ids
     * of views that carry no binding expression to slots 12 to 33 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 12);
        sViewsWithIds.put(R.id.content_wrapper, 13);
        // The scrollView slot is looked up with an id from com.airbnb.lottie.R rather than the
        // app's R class, so it resolves only if that id value matches the scroll view in this
        // layout.
        sViewsWithIds.put(com.airbnb.lottie.R.id.scrollView, 14);
        sViewsWithIds.put(R.id.top, 15);
        sViewsWithIds.put(R.id.imageView10, 16);
        sViewsWithIds.put(R.id.llStationImage, 17);
        sViewsWithIds.put(R.id.textView3, 18);
        sViewsWithIds.put(R.id.top2, 19);
        sViewsWithIds.put(R.id.imageView11, 20);
        sViewsWithIds.put(R.id.llRemarkImage, 21);
        sViewsWithIds.put(R.id.textView2, 22);
        sViewsWithIds.put(R.id.bottomBtnSection, 23);
        sViewsWithIds.put(R.id.linearLayout5, 24);
        sViewsWithIds.put(R.id.subTitle, 25);
        sViewsWithIds.put(R.id.subTitle2, 26);
        sViewsWithIds.put(R.id.linearLayout3, 27);
        sViewsWithIds.put(R.id.points, 28);
        sViewsWithIds.put(R.id.linearLayout4, 29);
        sViewsWithIds.put(R.id.hk, 30);
        sViewsWithIds.put(R.id.submitBtn, 31);
        sViewsWithIds.put(R.id.remark, 32);
        sViewsWithIds.put(R.id.llAdsContainer, 33);
    }

    public ZalveLorBuyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 34 is the size of the bindings array: slots 0 to 11 hold the views found through their
        // binding tags, and slots 12 to 33 hold the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ZalveLorBuyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a view's actual class differs from its cast here, construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 5
            , (LSAppBar) bindings[12]
            , (ShadowLayout) bindings[23]
            , (FrameLayout) bindings[13]
            , (TextView) bindings[30]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[16]
            , (ImageView) bindings[20]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[29]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[28]
            , (TextView) bindings[11]
            , (TextView) bindings[32]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[10]
            , (ScrollView) bindings[14]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (Button) bindings[31]
            , (ImageView) bindings[5]
            , (TextView) bindings[22]
            , (TextView) bindings[18]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[19]
            , (TextView) bindings[2]
            );
        // Once the views are resolved, the binding tags that mapBindings used are cleared, which
        // leaves the views' tags free.
        this.ivArrowOne.setTag(null);
        this.ivArrowTwo.setTag(null);
        this.ivIcon.setTag(null);
        this.llDetailSection.setTag(null);
        this.llConversion.setTag(null);
        this.llSectionTwo.setTag(null);
        this.tvPrice.setTag(null);
        this.tvRemark.setTag(null);
        this.rootLayout.setTag(null);
        this.tvConversion.setTag(null);
        this.ivMap.setTag(null);
        this.tvDescription.setTag(null);
        // setRootTag ties this binding to the root view so it can be found again from that view;
        // invalidateAll then schedules the first full binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any other pending bits. This loses nothing,
                // because 0x40 is in every mask in executeBindings and so reapplies everything,
                // including the window insets that only this bit triggers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value the field holds until the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 220 is the id this binding answers to for the viewModel variable, the same id
        // setViewModel passes to notifyPropertyChanged. Any other id is reported as not set, and a
        // value of the wrong type fails the cast.
        if (220 == variableId) {
            setViewModel((ZalveLorBuyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ZalveLorBuyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 is in every mask, so a new model, or null, makes the next pass re-read every
            // LiveData and move observer slots 0 to 4 from the old model's LiveData to the new
            // one's.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 loading-visible, 1
        // content-visible, 2 product list, 3 price label, 4 first product. Returning true makes
        // the base class request a rebind; an unknown slot returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowArrowOne((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowArrowTwo((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelProducts((MutableLiveData<List<SellableInfo>>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelDetail((MutableLiveData<CitySaveInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowArrowOne(MutableLiveData<Boolean> ViewModelShowArrowOne, int fieldId) {
        // Only fieldId 0, the whole-value change that a LiveData observer reports, sets the bit;
        // each handler below does the same for its own bit, 0x2 through 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowArrowTwo(MutableLiveData<Boolean> ViewModelShowArrowTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProducts(MutableLiveData<List<SellableInfo>> ViewModelProducts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetail(MutableLiveData<CitySaveInfo> ViewModelDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives while views
            // are being updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZalveLorBuyViewModel viewModel = this.viewModel;
        int llDetailSectionVisibility = 0;
        Drawable ivArrowOneDrawable = null;
        int llSectionTwoVisibility = 0;
        Drawable ivArrowTwoDrawable = null;
        // Locals start as null, false or 0 and are filled only inside the branch whose mask
        // matched; each view is written under the same mask, so a default never reaches a view.
        boolean hasProducts = false;
        List<SellableInfo> viewModelProductListValue = null;
        String viewModelPriceLabelValue = null;
        String viewModelDetailBannerMsgUrl = null;
        String viewModelDetailRemarks = null;
        String viewModelDetailMapImgUrl = null;
        String viewModelDetailDescription = null;
        List<LinkConfig> viewModelDetailLinkConfig = null;
        List<Conversion> viewModelDetailConversion = null;
        String priceText = null;

        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<Boolean> viewModelLoadingVisible = null;
                if (viewModel != null) {
                    viewModelLoadingVisible = viewModel.getLoadingVisible();
                }
                // Registering on every pass keeps slot 0 observing whatever LiveData the current
                // model returns; passing null, as happens with no model, drops the old observer.
                updateLiveDataRegistration(0, viewModelLoadingVisible);

                // safeUnbox turns a null LiveData or a null value into false, so without a model
                // the detail section is GONE and the down arrow shows.
                boolean viewModelLoadingVisibleGetValue = ViewDataBinding.safeUnbox(viewModelLoadingVisible != null ? viewModelLoadingVisible.getValue() : null);
                if (viewModelLoadingVisibleGetValue) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
                }

                // Example: loading-visible true gives llDetailSection VISIBLE and the
                // v3_icon_arrow_up drawable; false gives GONE and v3_icon_arrow_down.
                llDetailSectionVisibility = viewModelLoadingVisibleGetValue ? View.VISIBLE : View.GONE;
                ivArrowOneDrawable = viewModelLoadingVisibleGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivArrowOne.getContext(), R.drawable.v3_icon_arrow_up) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivArrowOne.getContext(), R.drawable.v3_icon_arrow_down);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<Boolean> viewModelContentVisible = null;
                if (viewModel != null) {
                    viewModelContentVisible = viewModel.getContentVisible();
                }
                updateLiveDataRegistration(1, viewModelContentVisible);

                // The same rules as slot 0 apply here: a missing value reads as false, which hides
                // llSectionTwo.
                boolean viewModelContentVisibleGetValue = ViewDataBinding.safeUnbox(viewModelContentVisible != null ? viewModelContentVisible.getValue() : null);
                if (viewModelContentVisibleGetValue) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }

                llSectionTwoVisibility = viewModelContentVisibleGetValue ? View.VISIBLE : View.GONE;
                ivArrowTwoDrawable = viewModelContentVisibleGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivArrowTwo.getContext(), R.drawable.v3_icon_arrow_up) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivArrowTwo.getContext(), R.drawable.v3_icon_arrow_down);
            }
            // The product list, price label and first product are read and re-registered together
            // whenever bit 0x4, 0x8 or 0x10 changes, because setPointsText below takes all three.
            if ((dirtyFlags & 0x7cL) != 0) {
                LiveData<List<SellableInfo>> viewModelProductList = null;
                LiveData<String> viewModelPriceLabel = null;
                LiveData<CitySaveInfo> viewModelDetail = null;
                if (viewModel != null) {
                    viewModelProductList = viewModel.getProductList();
                    viewModelPriceLabel = viewModel.getPriceLabel();
                    // getFirstProduct feeds slot 4; its CitySaveInfo supplies the banner, remarks,
                    // map image, description, link config and conversion list.
                    viewModelDetail = viewModel.getFirstProduct();
                }
                updateLiveDataRegistration(2, viewModelProductList);
                updateLiveDataRegistration(3, viewModelPriceLabel);
                updateLiveDataRegistration(4, viewModelDetail);

                viewModelProductListValue = viewModelProductList != null ? viewModelProductList.getValue() : null;
                viewModelPriceLabelValue = viewModelPriceLabel != null ? viewModelPriceLabel.getValue() : null;
                CitySaveInfo viewModelDetailGetValue = viewModelDetail != null ? viewModelDetail.getValue() : null;

                if ((dirtyFlags & 0x6cL) != 0) {
                    // A null list counts as size 0, so hasProducts is false for both a null and an
                    // empty list. A two-item list gives true and sets 0x4000, which selects the
                    // first item's price.
                    hasProducts = (viewModelProductListValue != null ? viewModelProductListValue.size() : 0) >= 1;
                    if (hasProducts) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    File viewModelDetailBannerMsg = null;
                    File viewModelDetailMapImg = null;
                    // With no CitySaveInfo value, every detail field stays null, and a null File
                    // gives a null URL.
                    if (viewModelDetailGetValue != null) {
                        viewModelDetailBannerMsg = viewModelDetailGetValue.getBannerMsg();
                        viewModelDetailRemarks = viewModelDetailGetValue.getRemarks();
                        viewModelDetailMapImg = viewModelDetailGetValue.getMapImg();
                        viewModelDetailDescription = viewModelDetailGetValue.getDescription();
                        viewModelDetailLinkConfig = viewModelDetailGetValue.getLinkConfig();
                    }
                    viewModelDetailBannerMsgUrl = viewModelDetailBannerMsg != null ? viewModelDetailBannerMsg.url : null;
                    viewModelDetailMapImgUrl = viewModelDetailMapImg != null ? viewModelDetailMapImg.url : null;
                }
                // The conversion list is read outside the 0x70 check because setPointsText also
                // needs it when only the product list or the price label changed.
                if (viewModelDetailGetValue != null) {
                    viewModelDetailConversion = viewModelDetailGetValue.getConversion();
                }
            }
        }

        // price of the first product, or the price label when there is no product
        if ((dirtyFlags & 0x4000L) != 0) {
            // The list cannot be empty here, because 0x4000 is set only when hasProducts is true;
            // a null first element leaves priceText null.
            SellableInfo viewModelProductsGetOne = viewModelProductListValue != null ? viewModelProductListValue.get(0) : null;
            if (viewModelProductsGetOne != null) {
                priceText = viewModelProductsGetOne.getProductPrice();
            }
        }
        // When the list is null or empty, the price label is used instead. Outside mask 0x6c,
        // priceText is reset to null, but tvPrice is not written then.
        if ((dirtyFlags & 0x6cL) != 0) {
            if (!hasProducts) {
                priceText = viewModelPriceLabelValue;
            }
        }
        else {
            priceText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            // Views are written only after every value is derived, and each block uses the same
            // mask that guarded the computation of its values.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivArrowOne, ivArrowOneDrawable);
            this.llDetailSection.setVisibility(llDetailSectionVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivArrowTwo, ivArrowTwoDrawable);
            this.llSectionTwo.setVisibility(llSectionTwoVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ImageBindingAdapter.setImageUrl(this.ivIcon, viewModelDetailBannerMsgUrl);
            // The conversion list sets llConversion's visibility through a static method on
            // V3ZalveLorBuyActivity, and LSSpannableStringGenerator renders the remarks together
            // with the detail's link config.
            V3ZalveLorBuyActivity.setPointsVisibility(this.llConversion, viewModelDetailConversion);
            LSSpannableStringGenerator.bindLinkConfig(this.tvRemark, viewModelDetailRemarks, viewModelDetailLinkConfig);
            LSTicketDetailActivity.loadImage(this.ivMap, viewModelDetailMapImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, viewModelDetailDescription);
        }
        if ((dirtyFlags & 0x6cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, priceText);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Insets are applied between rootLayout and appBar only on a full invalidate, not when
            // the model or a LiveData changes.
            WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, this.appBar, null);
        }
        if ((dirtyFlags & 0x7cL) != 0) {
            // Runs on any change to the product list, price label or first product, so the
            // conversion text is rebuilt from all their current values even when only one of them
            // changed.
            V3ZalveLorBuyActivity.setPointsText(this.tvConversion, viewModelDetailConversion, viewModelProductListValue, viewModelPriceLabelValue);
        }
    }
    // dirty flags: 0x1 loadingVisible, 0x2 contentVisible, 0x4 productList, 0x8 priceLabel,
    // 0x10 detail, 0x20 viewModel, 0x40 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
