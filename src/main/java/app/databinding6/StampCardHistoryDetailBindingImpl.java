/*
 * Binds a stamp-card history detail layout to an LSRewardsStampHistoryDetailModel. Fifteen
 * LiveData fields of the model are observed: fourteen booleans each show or hide a label and value
 * pair, one string fills the category name, and one detail object fills the value texts and the
 * transaction status text. A call to setModel, or a change in any observed LiveData, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits,
 * re-registers observers on the LiveData objects it reads, and updates only the views whose bits
 * were set. Every access to mDirtyFlags is guarded by synchronized(this), so changes made from
 * other threads are either picked up by the current pass or left for the next one.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistoryDetail;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryDetailModel;

/**
 * Keeps one model reference and one 64-bit dirty mask. Bits 0 to 14 stand for the observed
 * LiveData fields, bit 15 for the model itself and bit 16 for a full invalidation. Higher bits are
 * set only in a local copy of the mask during executeBindings, where they record which branch of a
 * condition was taken.
 */
public class StampCardHistoryDetailBindingImpl extends StampCardHistoryDetailBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to the slot they fill in the bindings array.
     * Their slots, 27 to 33, follow the slots of the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads and only read after that, by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 27);
        sViewsWithIds.put(R.id.driver, 31);
        sViewsWithIds.put(R.id.driver2, 32);
        sViewsWithIds.put(R.id.tv1, 28);
        sViewsWithIds.put(R.id.tv_stamp, 30);
        sViewsWithIds.put(R.id.tv_stamp_count, 29);
        sViewsWithIds.put(R.id.view_fill, 33);
    }
    /**
     * Slot 0 of the bindings array, the layout root. It is kept so the insets call in
     * executeBindings can reach it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Public entry point: mapBindings walks the inflated hierarchy and fills a 34-slot array with
     * every view this binding needs, indexed by slot number.
     */
    public StampCardHistoryDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 34 slots cover index 0 for the root, 1 to 26 for views with bindings and 27 to 33
        // for the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    /**
     * Private so the bindings array is always the one built by mapBindings with matching slot
     * numbers.
     */
    private StampCardHistoryDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        // The 15 passed here is the number of local observable field ids the base class tracks. It
        // matches ids 0 to 14 used by onFieldChange and updateLiveDataRegistration. The casts
        // depend on each slot holding the view type the layout declares, so changing the layout
        // means changing these slot numbers too.
        super(bindingComponent, root, 15
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[27]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[33]
            );
        // The root LinearLayout is not handed to the superclass, so it is stored here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried while mapBindings located it, so the tag slot no longer
        // holds binding data.
        this.mboundView0.setTag(null);
        // Each bound view's tag is cleared in the same way. The id-only views from sViewsWithIds
        // were found by id, not by tag, so they are left alone.
        this.tvApprovalDateLabel.setTag(null);
        this.tvTitleLabel.setTag(null);
        this.tvTitle.setTag(null);
        this.tvApprovalDate.setTag(null);
        this.tvMallNameLabel.setTag(null);
        this.tvMallName.setTag(null);
        this.tvReceiptDateLabel.setTag(null);
        this.tvReceiptDate.setTag(null);
        this.tvReceiptNoLabel.setTag(null);
        this.tvReceiptNo.setTag(null);
        this.tvReceiptTypeLabel.setTag(null);
        this.tvReceiptType.setTag(null);
        this.tvRemarkLabel.setTag(null);
        this.tvRemark.setTag(null);
        this.tvShopNameLabel.setTag(null);
        this.tvShopName.setTag(null);
        this.tvSpendingAmountLabel.setTag(null);
        this.tvSpendingAmount.setTag(null);
        this.tvStampQuantityLabel.setTag(null);
        this.tvCategoryNameLabel.setTag(null);
        this.tvCategoryName.setTag(null);
        this.tvStampQuantity.setTag(null);
        this.tvTrxStatusLabel.setTag(null);
        this.tvTrxStatus.setTag(null);
        this.tvSubmitDateLabel.setTag(null);
        this.tvSubmitDate.setTag(null);
        // Attaches this binding to the root view, so the root can later be mapped back to the
        // binding.
        setRootTag(root);
        // Forces the first pass to recompute everything. It replaces the all-ones initial value of
        // mDirtyFlags with the single full-invalidation bit.
        invalidateAll();
    }

    /**
     * Marks every binding stale and schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 16 (0x10000) is part of every block's mask in
                // executeBindings (for example 0x18001 = 0x10000 | 0x8000 | 0x1), so this one bit
                // is enough to recompute and apply every value. It is also the only bit that
                // triggers the window-insets call.
                mDirtyFlags = 0x10000L;
        }
        // Scheduling happens outside the lock, so the pass itself can take the lock when it reads
        // the flags.
        requestRebind();
    }

    /**
     * Reports whether a change has been recorded that executeBindings has not yet applied.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts, including bits set by LiveData changes, by setModel or by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when the id names a variable this layout declares. The caller can use this
     * to tell whether the value was accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 220 is the only variable id accepted here. It is the same id setModel passes to
        // notifyPropertyChanged. The value must be an LSRewardsStampHistoryDetailModel or null;
        // any other type fails at the cast.
        if (220 == variableId) {
            setModel((LSRewardsStampHistoryDetailModel) variable);
        }
        else {
            // Any other id leaves the binding unchanged and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the model and schedules a rebind that re-reads every field from the new model. The
     * old model's LiveData observers are swapped during that pass.
     */
    public void setModel(@Nullable LSRewardsStampHistoryDetailModel Model) {
        // The reference is read once at the start of executeBindings, so a model set during a pass
        // takes effect in the next one.
        this.mModel = Model;
        synchronized(this) {
            // Bit 15 (0x8000) is in every block mask, so a new model makes every LiveData be
            // re-read and re-registered. It does not trigger the insets call, which needs bit 16.
            mDirtyFlags |= 0x8000L;
        }
        // Lets observers of this binding's own properties know the model variable changed.
        notifyPropertyChanged(220);
        // Calls the superclass version directly, which schedules the pass without going through
        // any override.
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed LiveData changes. localFieldId is the id the
     * LiveData was registered under in executeBindings, and the switch routes it to the handler
     * that sets the matching dirty bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the LiveData type registered under that id. Ids and casts must stay
        // in step with the updateLiveDataRegistration calls below.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsShowShopName((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelCategoryName((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeModelIsShowApprovalDate((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeModelIsShowSpendingData((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeModelIsShowRemark((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeModelHistoryDetail((MutableLiveData<StampCardHistoryDetail>) object, fieldId);
            case 6 :
                return onChangeModelIsShowCategoryName((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeModelIsShowReceiptNo((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeModelIsShowReceiptDate((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeModelIsShowTrxStatusData((MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeModelIsShowTitle((MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeModelIsShowSubmitDate((MutableLiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeModelIsShowMallName((MutableLiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeModelIsShowReceiptTypeData((MutableLiveData<Boolean>) object, fieldId);
            case 14 :
                return onChangeModelIsShowStampQuantity((MutableLiveData<Boolean>) object, fieldId);
        }
        // Ids outside 0 to 14 are not registered by this binding, so they are ignored and no
        // rebind is triggered.
        return false;
    }
    /**
     * Handler for id 0, the shop-name visibility flag. It sets bit 0x1 so the next pass recomputes
     * the shop-name pair's visibility.
     */
    private boolean onChangeModelIsShowShopName(MutableLiveData<Boolean> ModelIsShowShopName, int fieldId) {
        // Only fieldId 0, which here stands for a change of the whole value, marks the binding
        // dirty. Any other fieldId returns false and leaves the mask unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }
    /**
     * Handler for id 1, the category-name text. Bit 0x2 makes the next pass re-read the string and
     * set it on tvCategoryName.
     */
    private boolean onChangeModelCategoryName(MutableLiveData<String> ModelCategoryName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handler for id 2. Bit 0x4 makes the next pass recompute the approval-date pair's visibility.
     */
    private boolean onChangeModelIsShowApprovalDate(MutableLiveData<Boolean> ModelIsShowApprovalDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handler for id 3. Bit 0x8 drives the spending-amount pair's visibility.
     */
    private boolean onChangeModelIsShowSpendingData(MutableLiveData<Boolean> ModelIsShowSpendindData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handler for id 4. Bit 0x10 drives the remark pair's visibility.
     */
    private boolean onChangeModelIsShowRemark(MutableLiveData<Boolean> ModelIsShowRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handler for id 5, the detail object. Bit 0x20 makes the next pass re-read every field of the
     * detail and refresh all value texts together, including the status text.
     */
    private boolean onChangeModelHistoryDetail(MutableLiveData<StampCardHistoryDetail> ModelHistoryDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handler for id 6. Bit 0x40 drives the category-name pair's visibility.
     */
    private boolean onChangeModelIsShowCategoryName(MutableLiveData<Boolean> ModelIsShowCategoryName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handler for id 7. Bit 0x80 drives the receipt-number pair's visibility.
     */
    private boolean onChangeModelIsShowReceiptNo(MutableLiveData<Boolean> ModelIsShowReceiptNo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handler for id 8. Bit 0x100 drives the receipt-date pair's visibility.
     */
    private boolean onChangeModelIsShowReceiptDate(MutableLiveData<Boolean> ModelIsShowReceiptDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handler for id 9. Bit 0x200 drives the transaction-status pair's visibility.
     */
    private boolean onChangeModelIsShowTrxStatusData(MutableLiveData<Boolean> ModelIsShowTrxStatusData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handler for id 10. Bit 0x400 drives the title pair's visibility.
     */
    private boolean onChangeModelIsShowTitle(MutableLiveData<Boolean> ModelIsShowTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handler for id 11. Bit 0x800 drives the submit-date pair's visibility.
     */
    private boolean onChangeModelIsShowSubmitDate(MutableLiveData<Boolean> ModelIsShowSubmitDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handler for id 12. Bit 0x1000 drives the mall-name pair's visibility.
     */
    private boolean onChangeModelIsShowMallName(MutableLiveData<Boolean> ModelIsShowMallName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handler for id 13. Bit 0x2000 drives the receipt-type pair's visibility.
     */
    private boolean onChangeModelIsShowReceiptTypeData(MutableLiveData<Boolean> ModelIsShowReceiptTypeData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handler for id 14. Bit 0x4000 drives the stamp-quantity pair's visibility.
     */
    private boolean onChangeModelIsShowStampQuantity(MutableLiveData<Boolean> ModelIsShowStampQuantity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases. First it computes values for each dirty group and
     * re-registers observers; then it writes those values to the views. Each group is guarded by
     * its own bit OR'd with 0x8000 (model) and 0x10000 (full invalidation), so only affected views
     * are touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the mask and clears it in one locked step. A LiveData change that
        // arrives while views are being updated sets a fresh bit and is handled by the next pass,
        // not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // From here on only the local copy is used, and it is also extended with branch bits
            // above bit 16.
            mDirtyFlags = 0;
        }
        // Every value defaults to null, 0 or false. If a group is not dirty its value stays at the
        // default but is never written to a view, because the write uses the same mask as the
        // computation.
        java.lang.String modelCategoryNameGet = null;
        int modelIsShowShopNameGetViewVISIBLEViewGONE = 0;
        int modelIsShowMallNameGetViewVISIBLEViewGONE = 0;
        boolean modelHistoryDetailTrxStatusCode2 = false;
        // Read once, so the whole pass works on a single model even if setModel runs concurrently.
        com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryDetailModel model = mModel;
        java.lang.String historyDetailPurchaseAmt = null;
        com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistoryDetail historyDetail = null;
        LiveData<java.lang.Boolean> modelIsShowShopName = null;
        LiveData<java.lang.Boolean> modelIsShowSubmitDate = null;
        int modelIsShowApprovalDateGetViewVISIBLEViewGONE = 0;
        LiveData<java.lang.Boolean> modelIsShowCategoryName = null;
        java.lang.String modelIsVoidViewAndroidStringStampCardHistoryVoidViewAndroidStringStampCardTextEmpty = null;
        java.lang.String modelIsAcceptedViewAndroidStringStampCardHistoryAcceptedHistoryDetail = null;
        LiveData<java.lang.Boolean> modelIsShowSpendindData = null;
        int modelIsShowSpendindDataGetViewVISIBLEViewGONE = 0;
        LiveData<java.lang.Boolean> modelIsShowRemark = null;
        int modelIsShowRemarkGetViewVISIBLEViewGONE = 0;
        int safeUnboxModelHistoryDetailTrxStatusCode = 0;
        LiveData<java.lang.Boolean> modelIsShowReceiptNo = null;
        int modelIsShowTitleGetViewVISIBLEViewGONE = 0;
        LiveData<java.lang.Boolean> modelIsShowTitle = null;
        LiveData<java.lang.Boolean> modelIsShowApprovalDate = null;
        java.lang.String historyDetailPurchaseAmtViewAndroidStringStampCardStampSpendingAmountHistoryDetailPurchaseAmt = null;
        java.lang.String historyDetailMallName = null;
        LiveData<com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistoryDetail> historyDetail1 = null;
        java.lang.String historyDetailApprovalDate = null;
        LiveData<java.lang.Boolean> modelIsShowMallName = null;
        LiveData<java.lang.Boolean> modelIsShowReceiptTypeData = null;
        LiveData<java.lang.Boolean> modelIsShowStampQuantity = null;
        int modelIsShowReceiptNoGetViewVISIBLEViewGONE = 0;
        boolean modelHistoryDetailTrxStatusCode1 = false;
        LiveData<java.lang.String> modelCategoryName = null;
        LiveData<java.lang.Boolean> modelIsShowReceiptDate = null;
        java.lang.String historyDetailShopName = null;
        java.lang.String historyDetailStampQuantity = null;
        int modelIsShowReceiptDateGetViewVISIBLEViewGONE = 0;
        java.lang.String historyDetailTitle = null;
        LiveData<java.lang.Boolean> modelIsShowTrxStatusData = null;
        java.lang.String historyDetailSubmitDate = null;
        int modelIsShowTrxStatusDataGetViewVISIBLEViewGONE = 0;
        int modelIsShowSubmitDateGetViewVISIBLEViewGONE = 0;
        int modelIsShowReceiptTypeDataGetViewVISIBLEViewGONE = 0;
        java.lang.String historyDetailReceiptDate = null;
        int modelIsShowStampQuantityGetViewVISIBLEViewGONE = 0;
        int modelIsShowCategoryNameGetViewVISIBLEViewGONE = 0;
        java.lang.String historyDetailReceiptNo = null;

        // 0x1ffff covers bits 0 to 16, so this phase is skipped only when nothing tracked has
        // changed.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // 0x18001 = full invalidation | model | shop-name flag. Example: after setModel the
            // mask is 0x8000, and 0x8000 & 0x18001 is nonzero, so this group recomputes.
            if ((dirtyFlags & 0x18001L) != 0) {

                    // With a null model the LiveData reference stays null.
                    if (model != null) {
                        // read model.isShowShopName
                        modelIsShowShopName = model.isShowShopName;
                    }
                    // Moves observer id 0 to the LiveData read just now, so later changes on a new
                    // model's LiveData reach onFieldChange and the old one's no longer do.
                    updateLiveDataRegistration(0, modelIsShowShopName);
                    // read model.isShowShopName.getValue()
                    boolean modelIsShowShopNameGetBoolean = ViewDataBinding.safeUnbox((modelIsShowShopName != null) ? modelIsShowShopName.getValue() : null);
                // Records in the local mask which branch the boolean took.
                if((dirtyFlags & 0x18001L) != 0) {
                    if(modelIsShowShopNameGetBoolean) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read model.isShowShopName.getValue() ? View.VISIBLE : View.GONE
                    modelIsShowShopNameGetViewVISIBLEViewGONE = ((modelIsShowShopNameGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Category-name group: its own bit 0x2, plus model and full-invalidation bits.
            if ((dirtyFlags & 0x18002L) != 0) {

                    if (model != null) {
                        // read model.categoryName
                        modelCategoryName = model.categoryName;
                    }
                    // Observer id 1 follows the model's current category-name LiveData.
                    updateLiveDataRegistration(1, modelCategoryName);

                    // A null model, a null LiveData or an unset value all leave the text null.
                    if (modelCategoryName != null) {
                        // read model.categoryName.getValue()
                        modelCategoryNameGet = modelCategoryName.getValue();
                    }
            }

            // The approval-date visibility and the groups below follow the same pattern as shop
            // name: read the LiveData, re-register it under its id, and unbox it. safeUnbox turns
            // a null Boolean into false, so a missing model or unset value gives View.GONE.
            if ((dirtyFlags & 0x18004L) != 0) {

                    if (model != null) {
                        // read model.isShowApprovalDate
                        modelIsShowApprovalDate = model.isShowApprovalDate;
                    }
                    updateLiveDataRegistration(2, modelIsShowApprovalDate);
                    // read model.isShowApprovalDate.getValue()
                    boolean modelIsShowApprovalDateGetBoolean = ViewDataBinding.safeUnbox((modelIsShowApprovalDate != null) ? modelIsShowApprovalDate.getValue() : null);
                if((dirtyFlags & 0x18004L) != 0) {
                    if(modelIsShowApprovalDateGetBoolean) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }


                    // read model.isShowApprovalDate.getValue() ? View.VISIBLE : View.GONE
                    modelIsShowApprovalDateGetViewVISIBLEViewGONE = ((modelIsShowApprovalDateGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x18008L) != 0) {

                    if (model != null) {
                        // read model.isShowSpendindData
                        modelIsShowSpendindData = model.isShowSpendindData;
                    }
                    updateLiveDataRegistration(3, modelIsShowSpendindData);
                    // read model.isShowSpendindData.getValue()
                    boolean modelIsShowSpendindDataGetBoolean = ViewDataBinding.safeUnbox((modelIsShowSpendindData != null) ? modelIsShowSpendindData.getValue() : null);
                if((dirtyFlags & 0x18008L) != 0) {
                    if(modelIsShowSpendindDataGetBoolean) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read model.isShowSpendindData.getValue() ? View.VISIBLE : View.GONE
                    modelIsShowSpendindDataGetViewVISIBLEViewGONE = ((modelIsShowSpendindDataGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x18010L) != 0) {

                    if (model != null) {
                        // read model.isShowRemark
                        modelIsShowRemark = model.isShowRemark;
                    }
                    updateLiveDataRegistration(4, modelIsShowRemark);
                    // read model.isShowRemark.getValue()
                    boolean modelIsShowRemarkGetBoolean = ViewDataBinding.safeUnbox((modelIsShowRemark != null) ? modelIsShowRemark.getValue() : null);
                if((dirtyFlags & 0x18010L) != 0) {
                    if(modelIsShowRemarkGetBoolean) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }


                    // read model.isShowRemark.getValue() ? View.VISIBLE : View.GONE
                    modelIsShowRemarkGetViewVISIBLEViewGONE = ((modelIsShowRemarkGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Detail group: mask 0x18020. Every field of the detail and the derived status string
            // are computed together here.
            if ((dirtyFlags & 0x18020L) != 0) {

                    if (model != null) {
                        // read model.historyDetail
                        historyDetail1 = model.historyDetail;
                    }
                    // Observer id 5 follows the detail LiveData, so posting a new detail object
                    // triggers this group again.
                    updateLiveDataRegistration(5, historyDetail1);
                    // Declared inside the group because the status code is used only to derive the
                    // two comparisons below.
                    java.lang.Integer historyDetailTrxStatusCode = null;

                    if (historyDetail1 != null) {
                        // read model.historyDetail.getValue()
                        historyDetail = historyDetail1.getValue();
                    }
                // If the LiveData holds no value, every field stays null. A null trxStatus then
                // unboxes to 0 below.
                if (historyDetail != null) {
                    // read model.historyDetail.getValue().purchaseAmt
                    historyDetailPurchaseAmt = historyDetail.getPurchaseAmt();
                    // read model.historyDetail.getValue().trxStatus
                    historyDetailTrxStatusCode = historyDetail.getTrxStatus();
                    // read model.historyDetail.getValue().shopName
                    historyDetailShopName = historyDetail.getShopName();
                    // read model.historyDetail.getValue().submitDate
                    historyDetailSubmitDate = historyDetail.getSubmitDate();
                    // read model.historyDetail.getValue().stampQuantity
                    historyDetailStampQuantity = historyDetail.getStampQuantity();
                    // read model.historyDetail.getValue().title
                    historyDetailTitle = historyDetail.getTitle();
                    // read model.historyDetail.getValue().mallName
                    historyDetailMallName = historyDetail.getMallName();
                    // read model.historyDetail.getValue().receiptNo
                    historyDetailReceiptNo = historyDetail.getReceiptNo();
                    // read model.historyDetail.getValue().approvalDate
                    historyDetailApprovalDate = historyDetail.getApprovalDate();
                    // read model.historyDetail.getValue().receiptDate
                    historyDetailReceiptDate = historyDetail.getReceiptDate();
                }

                    // read String.format(@string/stamp_card_stamp_spending_amount, purchaseAmt)
                    historyDetailPurchaseAmtViewAndroidStringStampCardStampSpendingAmountHistoryDetailPurchaseAmt = java.lang.String.format(tvSpendingAmount.getResources().getString(R.string.stamp_card_stamp_spending_amount), historyDetailPurchaseAmt);
                    // read safeUnbox(model.historyDetail.getValue().trxStatus)
                    safeUnboxModelHistoryDetailTrxStatusCode = ViewDataBinding.safeUnbox(historyDetailTrxStatusCode);

                    // read model.historyDetail.getValue().trxStatus == 1
                    modelHistoryDetailTrxStatusCode1 = (safeUnboxModelHistoryDetailTrxStatusCode) == (1);
                // Status resolution, traced: trxStatus 1 gives the accepted text. Any other value
                // sets local bit 0x8000000000, which lets the block after this phase test for 2
                // (void text) and otherwise use the empty text. Example: a null status unboxes to
                // 0, so it is not 1, bit 0x8000000000 is set, it is not 2, and the empty-text
                // resource is shown.
                if((dirtyFlags & 0x18020L) != 0) {
                    // Only the "not 1" branch bit is read later. It decides whether the
                    // void-or-empty string must be looked up.
                    if(modelHistoryDetailTrxStatusCode1) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
            }

            // Category-name visibility, same pattern as shop name, under id 6 and bit 0x40.
            if ((dirtyFlags & 0x18040L) != 0) {

                    if (model != null) {
                        // read model.isShowCategoryName
                        modelIsShowCategoryName = model.isShowCategoryName;
                    }
                    updateLiveDataRegistration(6, modelIsShowCategoryName);
                    // read model.isShowCategoryName.getValue()
                    boolean modelIsShowCategoryNameGetBoolean = ViewDataBinding.safeUnbox((modelIsShowCategoryName != null) ? modelIsShowCategoryName.getValue() : null);
                if((dirtyFlags & 0x18040L) != 0) {
                    if(modelIsShowCategoryNameGetBoolean) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read model.isShowCategoryName.getValue() ? View.VISIBLE : View.GONE
                    modelIsShowCategoryNameGetViewVISIBLEViewGONE = ((modelIsShowCategoryNameGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Receipt-number visibility under id 7 and bit 0x80.
            if ((dirtyFlags & 0x18080L) != 0) {

                    if (model != null) {
                        // read model.isShowReceiptNo
                        modelIsShowReceiptNo = model.isShowReceiptNo;
                    }
                    updateLiveDataRegistration(7, modelIsShowReceiptNo);
                    // read model.isShowReceiptNo.getValue()
                    boolean modelIsShowReceiptNoGetBoolean = ViewDataBinding.safeUnbox((modelIsShowReceiptNo != null) ? modelIsShowReceiptNo.getValue() : null);
                if((dirtyFlags & 0x18080L) != 0) {
                    if(modelIsShowReceiptNoGetBoolean) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }


                    // read model.isShowReceiptNo.getValue() ? View.VISIBLE : View.GONE
                    modelIsShowReceiptNoGetViewVISIBLEViewGONE = ((modelIsShowReceiptNoGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Receipt-date visibility under id 8 and bit 0x100.
            if ((dirtyFlags & 0x18100L) != 0) {

                    if (model != null) {
                        // read model.isShowReceiptDate
                        modelIsShowReceiptDate = model.isShowReceiptDate;
                    }
                    updateLiveDataRegistration(8, modelIsShowReceiptDate);
                    // read model.isShowReceiptDate.getValue()
                    boolean modelIsShowReceiptDateGetBoolean = ViewDataBinding.safeUnbox((modelIsShowReceiptDate != null) ? modelIsShowReceiptDate.getValue() : null);
                if((dirtyFlags & 0x18100L) != 0) {
                    if(modelIsShowReceiptDateGetBoolean) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                    // read model.isShowReceiptDate.getValue() ? View.VISIBLE : View.GONE
                    modelIsShowReceiptDateGetViewVISIBLEViewGONE = ((modelIsShowReceiptDateGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Transaction-status visibility under id 9 and bit 0x200. This controls only
            // visibility; the status text comes from the detail group.
            if ((dirtyFlags & 0x18200L) != 0) {

                    if (model != null) {
                        // read model.isShowTrxStatusData
                        modelIsShowTrxStatusData = model.isShowTrxStatusData;
                    }
                    updateLiveDataRegistration(9, modelIsShowTrxStatusData);
                    // read model.isShowTrxStatusData.getValue()
                    boolean modelIsShowTrxStatusDataGetBoolean = ViewDataBinding.safeUnbox((modelIsShowTrxStatusData != null) ? modelIsShowTrxStatusData.getValue() : null);
                if((dirtyFlags & 0x18200L) != 0) {
                    if(modelIsShowTrxStatusDataGetBoolean) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read model.isShowTrxStatusData.getValue() ? View.VISIBLE : View.GONE
                    modelIsShowTrxStatusDataGetViewVISIBLEViewGONE = ((modelIsShowTrxStatusDataGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Title visibility under id 10 and bit 0x400.
            if ((dirtyFlags & 0x18400L) != 0) {

                    if (model != null) {
                        // read model.isShowTitle
                        modelIsShowTitle = model.isShowTitle;
                    }
                    updateLiveDataRegistration(10, modelIsShowTitle);
                    // read model.isShowTitle.getValue()
                    boolean modelIsShowTitleGetBoolean = ViewDataBinding.safeUnbox((modelIsShowTitle != null) ? modelIsShowTitle.getValue() : null);
                if((dirtyFlags & 0x18400L) != 0) {
                    if(modelIsShowTitleGetBoolean) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read model.isShowTitle.getValue() ? View.VISIBLE : View.GONE
                    modelIsShowTitleGetViewVISIBLEViewGONE = ((modelIsShowTitleGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Submit-date visibility under id 11 and bit 0x800.
            if ((dirtyFlags & 0x18800L) != 0) {

                    if (model != null) {
                        // read model.isShowSubmitDate
                        modelIsShowSubmitDate = model.isShowSubmitDate;
                    }
                    updateLiveDataRegistration(11, modelIsShowSubmitDate);
                    // read model.isShowSubmitDate.getValue()
                    boolean modelIsShowSubmitDateGetBoolean = ViewDataBinding.safeUnbox((modelIsShowSubmitDate != null) ? modelIsShowSubmitDate.getValue() : null);
                if((dirtyFlags & 0x18800L) != 0) {
                    if(modelIsShowSubmitDateGetBoolean) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }


                    // read model.isShowSubmitDate.getValue() ? View.VISIBLE : View.GONE
                    modelIsShowSubmitDateGetViewVISIBLEViewGONE = ((modelIsShowSubmitDateGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Mall-name visibility: 0x19000 = 0x10000 | 0x8000 | 0x1000.
            if ((dirtyFlags & 0x19000L) != 0) {

                    if (model != null) {
                        // read model.isShowMallName
                        modelIsShowMallName = model.isShowMallName;
                    }
                    updateLiveDataRegistration(12, modelIsShowMallName);
                    // read model.isShowMallName.getValue()
                    boolean modelIsShowMallNameGetBoolean = ViewDataBinding.safeUnbox((modelIsShowMallName != null) ? modelIsShowMallName.getValue() : null);
                if((dirtyFlags & 0x19000L) != 0) {
                    if(modelIsShowMallNameGetBoolean) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }


                    // read model.isShowMallName.getValue() ? View.VISIBLE : View.GONE
                    modelIsShowMallNameGetViewVISIBLEViewGONE = ((modelIsShowMallNameGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Receipt-type visibility: 0x1a000 = 0x10000 | 0x8000 | 0x2000.
            if ((dirtyFlags & 0x1a000L) != 0) {

                    if (model != null) {
                        // read model.isShowReceiptTypeData
                        modelIsShowReceiptTypeData = model.isShowReceiptTypeData;
                    }
                    updateLiveDataRegistration(13, modelIsShowReceiptTypeData);
                    // read model.isShowReceiptTypeData.getValue()
                    boolean modelIsShowReceiptTypeDataGetBoolean = ViewDataBinding.safeUnbox((modelIsShowReceiptTypeData != null) ? modelIsShowReceiptTypeData.getValue() : null);
                if((dirtyFlags & 0x1a000L) != 0) {
                    if(modelIsShowReceiptTypeDataGetBoolean) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }


                    // read model.isShowReceiptTypeData.getValue() ? View.VISIBLE : View.GONE
                    modelIsShowReceiptTypeDataGetViewVISIBLEViewGONE = ((modelIsShowReceiptTypeDataGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Stamp-quantity visibility: 0x1c000 = 0x10000 | 0x8000 | 0x4000.
            if ((dirtyFlags & 0x1c000L) != 0) {

                    if (model != null) {
                        // read model.isShowStampQuantity
                        modelIsShowStampQuantity = model.isShowStampQuantity;
                    }
                    updateLiveDataRegistration(14, modelIsShowStampQuantity);
                    // read model.isShowStampQuantity.getValue()
                    boolean modelIsShowStampQuantityGetBoolean = ViewDataBinding.safeUnbox((modelIsShowStampQuantity != null) ? modelIsShowStampQuantity.getValue() : null);
                if((dirtyFlags & 0x1c000L) != 0) {
                    if(modelIsShowStampQuantityGetBoolean) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read model.isShowStampQuantity.getValue() ? View.VISIBLE : View.GONE
                    modelIsShowStampQuantityGetViewVISIBLEViewGONE = ((modelIsShowStampQuantityGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // This bit can only have been set at the "not 1" branch of the detail group, so the
        // unboxed status is already current here. When the status is 1, this lookup is skipped and
        // its result stays null, which is fine because it is not used in that case.
        if ((dirtyFlags & 0x8000000000L) != 0) {

                // read model.historyDetail.getValue().trxStatus == 2
                modelHistoryDetailTrxStatusCode2 = (safeUnboxModelHistoryDetailTrxStatusCode) == (2);
            // Records whether the status was 2.
            if((dirtyFlags & 0x8000000000L) != 0) {
                if(modelHistoryDetailTrxStatusCode2) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }


                // read trxStatus == 2 ? @string/stamp_card_history_void : @string/stamp_card_text_empty
                modelIsVoidViewAndroidStringStampCardHistoryVoidViewAndroidStringStampCardTextEmpty = tvTrxStatus.getResources().getString((modelHistoryDetailTrxStatusCode2) ? (R.string.stamp_card_history_void) : (R.string.stamp_card_text_empty));
        }
        // Picks the final status text. If the status is 1 it loads the accepted string; otherwise
        // it uses the string chosen just above. Example: status 2 gives the void string, and
        // status 5 gives the empty-text string.
        if ((dirtyFlags & 0x18020L) != 0) {

                // read trxStatus == 1 ? @string/stamp_card_history_accepted : the void or empty text
                modelIsAcceptedViewAndroidStringStampCardHistoryAcceptedHistoryDetail = ((modelHistoryDetailTrxStatusCode1) ? (tvTrxStatus.getResources().getString(R.string.stamp_card_history_accepted)) : (modelIsVoidViewAndroidStringStampCardHistoryVoidViewAndroidStringStampCardTextEmpty));
        }
        // Only bit 16 reaches this call, so it runs on construction and on explicit invalidateAll,
        // not on model or LiveData changes.
        if ((dirtyFlags & 0x10000L) != 0) {

            // The root layout and the app bar are passed with a null third argument. What the call
            // does with them is defined by WindowInsetsFrameLayout.
            WindowInsetsFrameLayout.applyWindowInsets(this.mboundView0, appBar, null);
        }
        // Second phase: each write below uses the same mask as the computation above, so a view is
        // updated only when its value was just recomputed. Each label is given the same visibility
        // as its value view, so the pair hides or shows together.
        if ((dirtyFlags & 0x18004L) != 0) {

            this.tvApprovalDateLabel.setVisibility(modelIsShowApprovalDateGetViewVISIBLEViewGONE);
            this.tvApprovalDate.setVisibility(modelIsShowApprovalDateGetViewVISIBLEViewGONE);
        }
        // Title label and value share one visibility.
        if ((dirtyFlags & 0x18400L) != 0) {

            this.tvTitleLabel.setVisibility(modelIsShowTitleGetViewVISIBLEViewGONE);
            this.tvTitle.setVisibility(modelIsShowTitleGetViewVISIBLEViewGONE);
        }
        // All detail texts are refreshed together because they come from one detail object. When
        // the detail is null, the plain fields receive null.
        if ((dirtyFlags & 0x18020L) != 0) {

            // The title text comes from the detail object; its visibility is controlled separately
            // by the isShowTitle group.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, historyDetailTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvApprovalDate, historyDetailApprovalDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMallName, historyDetailMallName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiptDate, historyDetailReceiptDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiptNo, historyDetailReceiptNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopName, historyDetailShopName);
            // The spending amount is the purchase amount inserted into the
            // stamp_card_stamp_spending_amount format resource, not the raw value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpendingAmount, historyDetailPurchaseAmtViewAndroidStringStampCardStampSpendingAmountHistoryDetailPurchaseAmt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStampQuantity, historyDetailStampQuantity);
            // The status text resolved from trxStatus above: accepted for 1, void for 2, empty
            // text otherwise.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrxStatus, modelIsAcceptedViewAndroidStringStampCardHistoryAcceptedHistoryDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubmitDate, historyDetailSubmitDate);
        }
        // Mall-name label and value share one visibility.
        if ((dirtyFlags & 0x19000L) != 0) {

            this.tvMallNameLabel.setVisibility(modelIsShowMallNameGetViewVISIBLEViewGONE);
            this.tvMallName.setVisibility(modelIsShowMallNameGetViewVISIBLEViewGONE);
        }
        // Receipt-date label and value share one visibility.
        if ((dirtyFlags & 0x18100L) != 0) {

            this.tvReceiptDateLabel.setVisibility(modelIsShowReceiptDateGetViewVISIBLEViewGONE);
            this.tvReceiptDate.setVisibility(modelIsShowReceiptDateGetViewVISIBLEViewGONE);
        }
        // Receipt-number label and value share one visibility.
        if ((dirtyFlags & 0x18080L) != 0) {

            this.tvReceiptNoLabel.setVisibility(modelIsShowReceiptNoGetViewVISIBLEViewGONE);
            this.tvReceiptNo.setVisibility(modelIsShowReceiptNoGetViewVISIBLEViewGONE);
        }
        // Receipt-type label and value share one visibility.
        if ((dirtyFlags & 0x1a000L) != 0) {

            this.tvReceiptTypeLabel.setVisibility(modelIsShowReceiptTypeDataGetViewVISIBLEViewGONE);
            this.tvReceiptType.setVisibility(modelIsShowReceiptTypeDataGetViewVISIBLEViewGONE);
        }
        // Remark label and value share one visibility.
        if ((dirtyFlags & 0x18010L) != 0) {

            this.tvRemarkLabel.setVisibility(modelIsShowRemarkGetViewVISIBLEViewGONE);
            this.tvRemark.setVisibility(modelIsShowRemarkGetViewVISIBLEViewGONE);
        }
        // Shop-name label and value share one visibility.
        if ((dirtyFlags & 0x18001L) != 0) {

            this.tvShopNameLabel.setVisibility(modelIsShowShopNameGetViewVISIBLEViewGONE);
            this.tvShopName.setVisibility(modelIsShowShopNameGetViewVISIBLEViewGONE);
        }
        // Spending-amount label and value share one visibility.
        if ((dirtyFlags & 0x18008L) != 0) {

            this.tvSpendingAmountLabel.setVisibility(modelIsShowSpendindDataGetViewVISIBLEViewGONE);
            this.tvSpendingAmount.setVisibility(modelIsShowSpendindDataGetViewVISIBLEViewGONE);
        }
        // Stamp-quantity label and value share one visibility.
        if ((dirtyFlags & 0x1c000L) != 0) {

            this.tvStampQuantityLabel.setVisibility(modelIsShowStampQuantityGetViewVISIBLEViewGONE);
            this.tvStampQuantity.setVisibility(modelIsShowStampQuantityGetViewVISIBLEViewGONE);
        }
        // Category-name label and value share one visibility.
        if ((dirtyFlags & 0x18040L) != 0) {

            this.tvCategoryNameLabel.setVisibility(modelIsShowCategoryNameGetViewVISIBLEViewGONE);
            this.tvCategoryName.setVisibility(modelIsShowCategoryNameGetViewVISIBLEViewGONE);
        }
        // The category-name text comes from its own LiveData, not from the detail object, so it
        // has its own dirty bit, 0x2.
        if ((dirtyFlags & 0x18002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategoryName, modelCategoryNameGet);
        }
        // Transaction-status label and value share one visibility.
        if ((dirtyFlags & 0x18200L) != 0) {

            this.tvTrxStatusLabel.setVisibility(modelIsShowTrxStatusDataGetViewVISIBLEViewGONE);
            this.tvTrxStatus.setVisibility(modelIsShowTrxStatusDataGetViewVISIBLEViewGONE);
        }
        // Submit-date label and value share one visibility. This is the last group, and it is
        // written from the same snapshot as all the others.
        if ((dirtyFlags & 0x18800L) != 0) {

            this.tvSubmitDateLabel.setVisibility(modelIsShowSubmitDateGetViewVISIBLEViewGONE);
            this.tvSubmitDate.setVisibility(modelIsShowSubmitDateGetViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isShowShopName
        flag 1 (0x2L): model.categoryName
        flag 2 (0x4L): model.isShowApprovalDate
        flag 3 (0x8L): model.isShowSpendindData
        flag 4 (0x10L): model.isShowRemark
        flag 5 (0x20L): model.historyDetail
        flag 6 (0x40L): model.isShowCategoryName
        flag 7 (0x80L): model.isShowReceiptNo
        flag 8 (0x100L): model.isShowReceiptDate
        flag 9 (0x200L): model.isShowTrxStatusData
        flag 10 (0x400L): model.isShowTitle
        flag 11 (0x800L): model.isShowSubmitDate
        flag 12 (0x1000L): model.isShowMallName
        flag 13 (0x2000L): model.isShowReceiptTypeData
        flag 14 (0x4000L): model.isShowStampQuantity
        flag 15 (0x8000L): model
        flag 16 (0x10000L): null
    flag mapping end*/
}
