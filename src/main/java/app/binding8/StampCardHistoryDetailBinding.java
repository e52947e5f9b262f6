/*
 * Binds a stamp-card history detail screen to a model that exposes fifteen LiveData fields:
 * thirteen Boolean switches that each show or hide a pair of text views, one category-name string,
 * and one detail record whose values fill the text views. Changes come in through setModel,
 * invalidateAll and onFieldChange. Each of these only ORs bits into mDirtyFlags under the object
 * lock and asks for a rebind. executeBindings later takes and clears those bits, then re-reads
 * only the LiveData whose own bit, the model bit or the invalidate-all bit is set. It registers
 * those LiveData for observation again and writes only the views tied to those bits.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistoryDetail;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryDetailModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class StampCardHistoryDetailBinding extends LSRewardsStampHistoryDetailBinding {

    /**
     * There are no included layouts, so mapBindings is given null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to fixed slots 27 to 33 of the array that mapBindings builds. These views are
     * located by id and only handed to the superclass; executeBindings never writes to them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 27);
        sViewsWithIds.put(R.id.tv1, 28);
        sViewsWithIds.put(R.id.tv_stamp_count, 29);
        sViewsWithIds.put(R.id.tv_stamp, 30);
        sViewsWithIds.put(R.id.driver, 31);
        sViewsWithIds.put(R.id.driver2, 32);
        sViewsWithIds.put(R.id.view_fill, 33);
    }

    /**
     * Root LinearLayout taken from slot 0 of the bindings array; its tag is cleared in the
     * constructor.
     */
    private final LinearLayout mRootView;

    /*
     * Dirty flag bits:
     * 0: model.isShowShopName, 1: model.categoryName, 2: model.isShowApprovalDate,
     * 3: model.isShowSpendindData, 4: model.isShowRemark, 5: model.historyDetail,
     * 6: model.isShowCategoryName, 7: model.isShowReceiptNo, 8: model.isShowReceiptDate,
     * 9: model.isShowTrxStatusData, 10: model.isShowTitle, 11: model.isShowSubmitDate,
     * 12: model.isShowMallName, 13: model.isShowReceiptTypeData, 14: model.isShowStampQuantity,
     * 15: model, 16: invalidate all
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings walks the inflated view tree and fills an array of 34
     * entries. Slot 0 is the root, slots 1 to 26 are the views whose binding tags are cleared
     * below, and slots 27 to 33 are the views listed in sViewsWithIds.
     */
    public StampCardHistoryDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The size 34 must exceed the highest slot read, 33. With a smaller array, the casts in
        // the private constructor would index past its end.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the view type that the superclass constructor expects, in that
     * constructor's parameter order. Swapping two slot numbers would hand a view to the wrong
     * field, or fail the cast when the types differ.
     */
    private StampCardHistoryDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 is the count of locally observed fields. It matches ids 0 to 14, which are used
        // by updateLiveDataRegistration in executeBindings and by the switch in onFieldChange.
        super(bindingComponent, root, 15
                , (LSAppBar) bindings[27]
                , (View) bindings[31]
                , (View) bindings[32]
                , (TextView) bindings[28]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[30]
                , (TextView) bindings[29]
                , (TextView) bindings[21]
                , (TextView) bindings[23]
                , (TextView) bindings[24]
                , (TextView) bindings[22]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (View) bindings[33]
        );
        this.mRootView = (LinearLayout) bindings[0];
        // The tags that mapBindings used to locate slots 1 to 26 are cleared here, along with the
        // root's. This leaves each view's tag property empty once binding setup is done.
        this.mRootView.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.pointsText.setTag(null);
        this.typeText.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        this.amountText.setTag(null);
        this.nameText.setTag(null);
        this.codeText.setTag(null);
        this.countText.setTag(null);
        this.detailText.setTag(null);
        this.noteText.setTag(null);
        this.priceText.setTag(null);
        this.totalText.setTag(null);
        this.balanceText.setTag(null);
        this.expiryText.setTag(null);
        this.actionText.setTag(null);
        this.infoText.setTag(null);
        this.labelSix.setTag(null);
        this.labelFive.setTag(null);
        this.labelFour.setTag(null);
        this.labelThree.setTag(null);
        this.labelEight.setTag(null);
        this.labelSeven.setTag(null);
        this.labelNine.setTag(null);
        this.labelTen.setTag(null);
        // Associates this binding with the root view, so the data binding library can find the
        // binding from that view later.
        setRootTag(root);
        // Replaces the initial -1 flags with just the invalidate-all bit and requests the first
        // bind. That first pass runs every group in executeBindings, because every group mask
        // contains 0x10000.
        invalidateAll();
    }

    /**
     * Assigns bit 16 alone instead of OR-ing it in. This is enough, because every mask in
     * executeBindings includes 0x10000, so every group recomputes and any bits that were pending
     * are covered anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10000L;
        }
        // Called outside the lock. It schedules executeBindings, which reads the flags under the
        // same lock.
        requestRebind();
    }

    /**
     * Returns true while any bit is set: the initial -1 before the constructor calls
     * invalidateAll, or bits that executeBindings has not taken yet. After executeBindings clears
     * the flags, it returns false until the next change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 205, the same id that setModel announces through
     * notifyPropertyChanged. Any other id returns false, which tells the caller the variable does
     * not belong to this layout. Passing an object of the wrong type for 205 throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (205 == variableId) {
            setModel((LSRewardsStampHistoryDetailModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model first, then sets bit 15. Bit 15 is in every group mask, so any call (a new
     * model, null, or the same one again) makes executeBindings re-read and re-register all
     * fifteen LiveData. With a null model, every flag unboxes to false and every pair is hidden.
     * The texts become null, except the spending amount, which is still formatted with a null
     * argument, and the status, which gets the empty-text string.
     */
    public void setModel(LSRewardsStampHistoryDetailModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        // Tells listeners on this binding that the model variable has changed.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    /**
     * The library calls this when a LiveData registered under localFieldId emits. The id is the
     * index passed to updateLiveDataRegistration, so cases 0 to 14 must match those calls and the
     * bit list on mDirtyFlags. Returning true marks the change as relevant, so a rebind follows;
     * unknown ids return false. The casts are unchecked and rely on each id having been registered
     * with a LiveData of the matching type.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIsShowShopNameChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onCategoryNameChanged((LiveData<String>) object, fieldId);
            case 2:
                return onIsShowApprovalDateChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onIsShowSpendingDataChanged((LiveData<Boolean>) object, fieldId);
            case 4:
                return onIsShowRemarkChanged((LiveData<Boolean>) object, fieldId);
            case 5:
                return onHistoryDetailChanged((LiveData<StampCardHistoryDetail>) object, fieldId);
            case 6:
                return onIsShowCategoryNameChanged((LiveData<Boolean>) object, fieldId);
            case 7:
                return onIsShowReceiptNoChanged((LiveData<Boolean>) object, fieldId);
            case 8:
                return onIsShowReceiptDateChanged((LiveData<Boolean>) object, fieldId);
            case 9:
                return onIsShowTrxStatusDataChanged((LiveData<Boolean>) object, fieldId);
            case 10:
                return onIsShowTitleChanged((LiveData<Boolean>) object, fieldId);
            case 11:
                return onIsShowSubmitDateChanged((LiveData<Boolean>) object, fieldId);
            case 12:
                return onIsShowMallNameChanged((LiveData<Boolean>) object, fieldId);
            case 13:
                return onIsShowReceiptTypeDataChanged((LiveData<Boolean>) object, fieldId);
            case 14:
                return onIsShowStampQuantityChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * A change to isShowShopName sets bit 0. The next pass re-reads that flag and toggles
     * balanceText and expiryText. A LiveData change reports fieldId 0; any other fieldId is
     * ignored and returns false.
     */
    private boolean onIsShowShopNameChanged(LiveData<Boolean> isShowShopName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A change to categoryName sets bit 1. That bit re-reads the string into labelFour's text and
     * touches no visibility.
     */
    private boolean onCategoryNameChanged(LiveData<String> categoryName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A change to isShowApprovalDate sets bit 2, which toggles subtitleText and typeText.
     * typeText's text comes from the detail record, not from this flag.
     */
    private boolean onIsShowApprovalDateChanged(LiveData<Boolean> isShowApprovalDate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A change to isShowSpendindData sets bit 3, which toggles actionText and infoText.
     */
    private boolean onIsShowSpendingDataChanged(LiveData<Boolean> isShowSpendindData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A change to isShowRemark sets bit 4, which toggles priceText and totalText. Neither view
     * gets any text from this binding.
     */
    private boolean onIsShowRemarkChanged(LiveData<Boolean> isShowRemark, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A change to historyDetail sets bit 5. This is the group that refills ten text views from one
     * record and recomputes the status label.
     */
    private boolean onHistoryDetailChanged(LiveData<StampCardHistoryDetail> historyDetail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A change to isShowCategoryName sets bit 6, which toggles labelFive and labelFour.
     */
    private boolean onIsShowCategoryNameChanged(LiveData<Boolean> isShowCategoryName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A change to isShowReceiptNo sets bit 7, which toggles codeText and countText.
     */
    private boolean onIsShowReceiptNoChanged(LiveData<Boolean> isShowReceiptNo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A change to isShowReceiptDate sets bit 8, which toggles amountText and nameText.
     */
    private boolean onIsShowReceiptDateChanged(LiveData<Boolean> isShowReceiptDate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A change to isShowTrxStatusData sets bit 9, which toggles labelEight and labelSeven.
     */
    private boolean onIsShowTrxStatusDataChanged(LiveData<Boolean> isShowTrxStatusData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A change to isShowTitle sets bit 10, which toggles dateText and pointsText.
     */
    private boolean onIsShowTitleChanged(LiveData<Boolean> isShowTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A change to isShowSubmitDate sets bit 11, which toggles labelNine and labelTen.
     */
    private boolean onIsShowSubmitDateChanged(LiveData<Boolean> isShowSubmitDate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A change to isShowMallName sets bit 12 (0x1000), which toggles statusText and timeText.
     */
    private boolean onIsShowMallNameChanged(LiveData<Boolean> isShowMallName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A change to isShowReceiptTypeData sets bit 13, which toggles detailText and noteText.
     */
    private boolean onIsShowReceiptTypeDataChanged(LiveData<Boolean> isShowReceiptTypeData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A change to isShowStampQuantity sets bit 14, the last local field id, which toggles labelSix
     * and labelThree.
     */
    private boolean onIsShowStampQuantityChanged(LiveData<Boolean> isShowStampQuantity, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs when the library performs a pending rebind. Each group tests a mask made of its own bit
     * plus bit 15 (model) and bit 16 (invalidate all); for example, 0x18004 is the approval-date
     * flag. A single LiveData change therefore reads only that LiveData and writes only its views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass, rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The model is read once into a local, so every group in this pass uses the same model. A
        // later setModel sets bit 15 again and brings another pass.
        LSRewardsStampHistoryDetailModel model = this.model;
        String historyDetailTitle;
        String categoryNameValue;
        int modelIsShowTitleViewVISIBLEViewGONE;
        String spendingAmountText;
        String historyDetailShopName;
        int trxStatusCode;
        int modelIsShowApprovalDateViewVISIBLEViewGONE;
        String historyDetailApprovalDate;
        String historyDetailStampQuantity;
        boolean trxStatusAccepted;
        String historyDetailReceiptDate;
        String historyDetailMallName;
        String historyDetailReceiptNo;
        String historyDetailSubmitDate;
        int modelIsShowMallNameViewVISIBLEViewGONE;
        int modelIsShowReceiptDateViewVISIBLEViewGONE;
        int modelIsShowReceiptNoViewVISIBLEViewGONE;
        int modelIsShowReceiptTypeDataViewVISIBLEViewGONE;
        int modelIsShowRemarkBooleanViewVISIBLEViewGONE;
        int modelIsShowShopNameViewVISIBLEViewGONE;
        int modelIsShowSpendindDataBooleanViewVISIBLEViewGONE;
        int modelIsShowStampQuantityViewVISIBLEViewGONE;
        int modelIsShowCategoryNameViewVISIBLEViewGONE;
        int modelIsShowTrxStatusDataViewVISIBLEViewGONE;
        int modelIsShowSubmitDateBooleanViewVISIBLEViewGONE;

        // 0x1ffff covers bits 0 to 16. When none of them is set, only defaults are assigned and no
        // setter below runs, because each setter's mask needs a bit from this range.
        if ((dirtyFlags & 0x1ffffL) != 0L) {
            // Shop-name group. The same steps repeat for each flag: read the LiveData from the
            // model, register it under its local id, unbox it, and map true to VISIBLE and false
            // or null to GONE.
            if ((dirtyFlags & 0x18001L) != 0L) {
                // read model.isShowShopName
                LiveData<Boolean> modelIsShowShopName = (model != null) ? model.isShowShopName : null;
                // Registers under id 0, replacing any earlier LiveData held at that id. After a
                // model swap, the old model's LiveData no longer reaches onFieldChange.
                updateLiveDataRegistration(0, modelIsShowShopName);
                // safeUnbox turns a null Boolean into false. A null can come from a null model, a
                // null LiveData or an unset value; in each case the pair is hidden instead of an
                // unboxing exception being thrown.
                boolean modelIsShowShopNameBoolean = ViewDataBinding.safeUnbox(
                        (modelIsShowShopName != null) ? modelIsShowShopName.getValue() : null);
                if ((dirtyFlags & 0x18001L) != 0L) {
                    // Records the chosen branch only in the local copy of the flags; it is never
                    // written back to mDirtyFlags.
                    dirtyFlags |= modelIsShowShopNameBoolean ? 0x1000000L : 0x800000L;
                }
                modelIsShowShopNameViewVISIBLEViewGONE = modelIsShowShopNameBoolean ? View.VISIBLE : View.GONE;
            } else {
                // Placeholder value. The setter for this pair uses the same mask as the branch
                // above, so it never applies this value.
                modelIsShowShopNameViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0x18002L) != 0L) {
                // read model.categoryName
                LiveData<String> modelCategoryName = (model != null) ? model.categoryName : null;
                updateLiveDataRegistration(1, modelCategoryName);
                // A null LiveData or an unset value yields null, which clears labelFour's text
                // when bit 1 applies.
                categoryNameValue = (modelCategoryName != null) ? modelCategoryName.getValue() : null;
            } else {
                categoryNameValue = null;
            }
            if ((dirtyFlags & 0x18004L) != 0L) {
                // read model.isShowApprovalDate
                LiveData<Boolean> modelIsShowApprovalDate = (model != null) ? model.isShowApprovalDate : null;
                updateLiveDataRegistration(2, modelIsShowApprovalDate);
                boolean modelIsShowApprovalDateBoolean = ViewDataBinding.safeUnbox(
                        (modelIsShowApprovalDate != null) ? modelIsShowApprovalDate.getValue() : null);
                if ((dirtyFlags & 0x18004L) != 0L) {
                    dirtyFlags |= modelIsShowApprovalDateBoolean ? 0x1000000000L : 0x800000000L;
                }
                modelIsShowApprovalDateViewVISIBLEViewGONE = modelIsShowApprovalDateBoolean ? View.VISIBLE : View.GONE;
            } else {
                modelIsShowApprovalDateViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0x18008L) != 0L) {
                // read model.isShowSpendindData
                LiveData<Boolean> modelIsShowSpendindData = (model != null) ? model.isShowSpendindData : null;
                updateLiveDataRegistration(3, modelIsShowSpendindData);
                boolean modelIsShowSpendindDataBoolean = ViewDataBinding.safeUnbox(
                        (modelIsShowSpendindData != null) ? modelIsShowSpendindData.getValue() : null);
                if ((dirtyFlags & 0x18008L) != 0L) {
                    dirtyFlags |= modelIsShowSpendindDataBoolean ? 0x10000000L : 0x8000000L;
                }
                modelIsShowSpendindDataBooleanViewVISIBLEViewGONE = modelIsShowSpendindDataBoolean ? View.VISIBLE : View.GONE;
            } else {
                modelIsShowSpendindDataBooleanViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0x18010L) != 0L) {
                // read model.isShowRemark
                LiveData<Boolean> modelIsShowRemark = (model != null) ? model.isShowRemark : null;
                updateLiveDataRegistration(4, modelIsShowRemark);
                boolean modelIsShowRemarkBoolean = ViewDataBinding.safeUnbox(
                        (modelIsShowRemark != null) ? modelIsShowRemark.getValue() : null);
                if ((dirtyFlags & 0x18010L) != 0L) {
                    dirtyFlags |= modelIsShowRemarkBoolean ? 0x400000000L : 0x200000000L;
                }
                modelIsShowRemarkBooleanViewVISIBLEViewGONE = modelIsShowRemarkBoolean ? View.VISIBLE : View.GONE;
            } else {
                modelIsShowRemarkBooleanViewVISIBLEViewGONE = 0;
            }
            // Detail group. All ten displayed values come from a single StampCardHistoryDetail
            // read, and they all become null when the model, the LiveData or its value is null.
            if ((dirtyFlags & 0x18020L) != 0L) {
                // read model.historyDetail
                LiveData<StampCardHistoryDetail> modelHistoryDetail = (model != null) ? model.historyDetail : null;
                updateLiveDataRegistration(5, modelHistoryDetail);
                StampCardHistoryDetail historyDetail = (modelHistoryDetail != null) ? modelHistoryDetail.getValue() : null;
                String historyDetailPurchaseAmt;
                Integer historyDetailTrxStatus;
                if (historyDetail != null) {
                    historyDetailPurchaseAmt = historyDetail.getPurchaseAmt();
                    historyDetailTrxStatus = historyDetail.getTrxStatus();
                    historyDetailShopName = historyDetail.getShopName();
                    historyDetailSubmitDate = historyDetail.getSubmitDate();
                    historyDetailStampQuantity = historyDetail.getStampQuantity();
                    historyDetailTitle = historyDetail.getTitle();
                    historyDetailMallName = historyDetail.getMallName();
                    historyDetailReceiptNo = historyDetail.getReceiptNo();
                    historyDetailApprovalDate = historyDetail.getApprovalDate();
                    historyDetailReceiptDate = historyDetail.getReceiptDate();
                } else {
                    historyDetailReceiptDate = null;
                    historyDetailPurchaseAmt = null;
                    historyDetailTrxStatus = null;
                    historyDetailShopName = null;
                    historyDetailSubmitDate = null;
                    historyDetailStampQuantity = null;
                    historyDetailTitle = null;
                    historyDetailMallName = null;
                    historyDetailReceiptNo = null;
                    historyDetailApprovalDate = null;
                }
                // read String.format(@string/stamp_card_stamp_spending_amount, historyDetail.purchaseAmt)
                spendingAmountText = String.format(infoText.getResources().getString(R.string.stamp_card_stamp_spending_amount), historyDetailPurchaseAmt);
                // read safeUnbox(historyDetail.trxStatus)
                trxStatusCode = ViewDataBinding.safeUnbox(historyDetailTrxStatus);
                // safeUnbox maps a missing status to 0. For example, status 1 gives true here,
                // while status 0 (including a null detail) or status 2 gives false.
                trxStatusAccepted = trxStatusCode == 1;
                if ((dirtyFlags & 0x18020L) != 0L) {
                    // Sets 0x10000000000 for an accepted status and 0x8000000000 otherwise. The
                    // second bit is the one that selects the void-or-empty lookup after this
                    // block.
                    dirtyFlags |= trxStatusAccepted ? 0x10000000000L : 0x8000000000L;
                }
            } else {
                // Defaults used when the detail group is not dirty. No detail text is written in
                // that case, because the text setters below test the same 0x18020 mask.
                trxStatusCode = 0;
                trxStatusAccepted = false;
                spendingAmountText = null;
                historyDetailReceiptDate = null;
                historyDetailShopName = null;
                historyDetailSubmitDate = null;
                historyDetailStampQuantity = null;
                historyDetailTitle = null;
                historyDetailMallName = null;
                historyDetailReceiptNo = null;
                historyDetailApprovalDate = null;
            }
            if ((dirtyFlags & 0x18040L) != 0L) {
                // read model.isShowCategoryName
                LiveData<Boolean> modelIsShowCategoryName = (model != null) ? model.isShowCategoryName : null;
                updateLiveDataRegistration(6, modelIsShowCategoryName);
                boolean modelIsShowCategoryNameBoolean = ViewDataBinding.safeUnbox(
                        (modelIsShowCategoryName != null) ? modelIsShowCategoryName.getValue() : null);
                if ((dirtyFlags & 0x18040L) != 0L) {
                    dirtyFlags |= modelIsShowCategoryNameBoolean ? 0x4000000L : 0x2000000L;
                }
                modelIsShowCategoryNameViewVISIBLEViewGONE = modelIsShowCategoryNameBoolean ? View.VISIBLE : View.GONE;
            } else {
                modelIsShowCategoryNameViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0x18080L) != 0L) {
                // read model.isShowReceiptNo
                LiveData<Boolean> modelIsShowReceiptNo = (model != null) ? model.isShowReceiptNo : null;
                updateLiveDataRegistration(7, modelIsShowReceiptNo);
                boolean modelIsShowReceiptNoBoolean = ViewDataBinding.safeUnbox(
                        (modelIsShowReceiptNo != null) ? modelIsShowReceiptNo.getValue() : null);
                if ((dirtyFlags & 0x18080L) != 0L) {
                    dirtyFlags |= modelIsShowReceiptNoBoolean ? 0x100000000000L : 0x80000000000L;
                }
                modelIsShowReceiptNoViewVISIBLEViewGONE = modelIsShowReceiptNoBoolean ? View.VISIBLE : View.GONE;
            } else {
                modelIsShowReceiptNoViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0x18100L) != 0L) {
                // read model.isShowReceiptDate
                LiveData<Boolean> modelIsShowReceiptDate = (model != null) ? model.isShowReceiptDate : null;
                updateLiveDataRegistration(8, modelIsShowReceiptDate);
                boolean modelIsShowReceiptDateBoolean = ViewDataBinding.safeUnbox(
                        (modelIsShowReceiptDate != null) ? modelIsShowReceiptDate.getValue() : null);
                if ((dirtyFlags & 0x18100L) != 0L) {
                    dirtyFlags |= modelIsShowReceiptDateBoolean ? 0x100000000L : 0x80000000L;
                }
                modelIsShowReceiptDateViewVISIBLEViewGONE = modelIsShowReceiptDateBoolean ? View.VISIBLE : View.GONE;
            } else {
                modelIsShowReceiptDateViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0x18200L) != 0L) {
                // read model.isShowTrxStatusData
                LiveData<Boolean> modelIsShowTrxStatusData = (model != null) ? model.isShowTrxStatusData : null;
                updateLiveDataRegistration(9, modelIsShowTrxStatusData);
                boolean modelIsShowTrxStatusDataBoolean = ViewDataBinding.safeUnbox(
                        (modelIsShowTrxStatusData != null) ? modelIsShowTrxStatusData.getValue() : null);
                if ((dirtyFlags & 0x18200L) != 0L) {
                    dirtyFlags |= modelIsShowTrxStatusDataBoolean ? 0x400000L : 0x200000L;
                }
                modelIsShowTrxStatusDataViewVISIBLEViewGONE = modelIsShowTrxStatusDataBoolean ? View.VISIBLE : View.GONE;
            } else {
                modelIsShowTrxStatusDataViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0x18400L) != 0L) {
                // read model.isShowTitle
                LiveData<Boolean> modelIsShowTitle = (model != null) ? model.isShowTitle : null;
                updateLiveDataRegistration(10, modelIsShowTitle);
                boolean modelIsShowTitleBoolean = ViewDataBinding.safeUnbox(
                        (modelIsShowTitle != null) ? modelIsShowTitle.getValue() : null);
                if ((dirtyFlags & 0x18400L) != 0L) {
                    dirtyFlags |= modelIsShowTitleBoolean ? 0x40000L : 0x20000L;
                }
                modelIsShowTitleViewVISIBLEViewGONE = modelIsShowTitleBoolean ? View.VISIBLE : View.GONE;
            } else {
                modelIsShowTitleViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0x18800L) != 0L) {
                // read model.isShowSubmitDate
                LiveData<Boolean> modelIsShowSubmitDate = (model != null) ? model.isShowSubmitDate : null;
                updateLiveDataRegistration(11, modelIsShowSubmitDate);
                boolean modelIsShowSubmitDateBoolean = ViewDataBinding.safeUnbox(
                        (modelIsShowSubmitDate != null) ? modelIsShowSubmitDate.getValue() : null);
                if ((dirtyFlags & 0x18800L) != 0L) {
                    dirtyFlags |= modelIsShowSubmitDateBoolean ? 0x400000000000L : 0x200000000000L;
                }
                modelIsShowSubmitDateBooleanViewVISIBLEViewGONE = modelIsShowSubmitDateBoolean ? View.VISIBLE : View.GONE;
            } else {
                modelIsShowSubmitDateBooleanViewVISIBLEViewGONE = 0;
            }
            // Mask 0x19000 is bit 12 together with bits 15 and 16.
            if ((dirtyFlags & 0x19000L) != 0L) {
                // read model.isShowMallName
                LiveData<Boolean> modelIsShowMallName = (model != null) ? model.isShowMallName : null;
                updateLiveDataRegistration(12, modelIsShowMallName);
                boolean modelIsShowMallNameBoolean = ViewDataBinding.safeUnbox(
                        (modelIsShowMallName != null) ? modelIsShowMallName.getValue() : null);
                if ((dirtyFlags & 0x19000L) != 0L) {
                    dirtyFlags |= modelIsShowMallNameBoolean ? 0x4000000000L : 0x2000000000L;
                }
                modelIsShowMallNameViewVISIBLEViewGONE = modelIsShowMallNameBoolean ? View.VISIBLE : View.GONE;
            } else {
                modelIsShowMallNameViewVISIBLEViewGONE = 0;
            }
            // Mask 0x1a000 is bit 13 together with bits 15 and 16.
            if ((dirtyFlags & 0x1a000L) != 0L) {
                // read model.isShowReceiptTypeData
                LiveData<Boolean> modelIsShowReceiptTypeData = (model != null) ? model.isShowReceiptTypeData : null;
                updateLiveDataRegistration(13, modelIsShowReceiptTypeData);
                boolean modelIsShowReceiptTypeDataBoolean = ViewDataBinding.safeUnbox(
                        (modelIsShowReceiptTypeData != null) ? modelIsShowReceiptTypeData.getValue() : null);
                if ((dirtyFlags & 0x1a000L) != 0L) {
                    dirtyFlags |= modelIsShowReceiptTypeDataBoolean ? 0x40000000000L : 0x20000000000L;
                }
                modelIsShowReceiptTypeDataViewVISIBLEViewGONE = modelIsShowReceiptTypeDataBoolean ? View.VISIBLE : View.GONE;
            } else {
                modelIsShowReceiptTypeDataViewVISIBLEViewGONE = 0;
            }
            // Mask 0x1c000 is bit 14 together with bits 15 and 16; the three bits are adjacent,
            // hence the compact value.
            if ((dirtyFlags & 0x1c000L) != 0L) {
                // read model.isShowStampQuantity
                LiveData<Boolean> modelIsShowStampQuantity = (model != null) ? model.isShowStampQuantity : null;
                updateLiveDataRegistration(14, modelIsShowStampQuantity);
                boolean modelIsShowStampQuantityBoolean = ViewDataBinding.safeUnbox(
                        (modelIsShowStampQuantity != null) ? modelIsShowStampQuantity.getValue() : null);
                if ((dirtyFlags & 0x1c000L) != 0L) {
                    dirtyFlags |= modelIsShowStampQuantityBoolean ? 0x100000L : 0x80000L;
                }
                modelIsShowStampQuantityViewVISIBLEViewGONE = modelIsShowStampQuantityBoolean ? View.VISIBLE : View.GONE;
            } else {
                modelIsShowStampQuantityViewVISIBLEViewGONE = 0;
            }
        } else {
            // No bit from 0 to 16 is set. These defaults only satisfy definite assignment and
            // reach no view.
            modelIsShowTitleViewVISIBLEViewGONE = 0;
            modelIsShowMallNameViewVISIBLEViewGONE = 0;
            historyDetailReceiptNo = null;
            historyDetailMallName = null;
            historyDetailShopName = null;
            modelIsShowApprovalDateViewVISIBLEViewGONE = 0;
            historyDetailTitle = null;
            historyDetailApprovalDate = null;
            spendingAmountText = null;
            trxStatusCode = 0;
            historyDetailStampQuantity = null;
            historyDetailSubmitDate = null;
            historyDetailReceiptDate = null;
            modelIsShowSubmitDateBooleanViewVISIBLEViewGONE = 0;
            modelIsShowTrxStatusDataViewVISIBLEViewGONE = 0;
            categoryNameValue = null;
            trxStatusAccepted = false;
            modelIsShowCategoryNameViewVISIBLEViewGONE = 0;
            modelIsShowSpendindDataBooleanViewVISIBLEViewGONE = 0;
            modelIsShowShopNameViewVISIBLEViewGONE = 0;
            modelIsShowRemarkBooleanViewVISIBLEViewGONE = 0;
            modelIsShowReceiptTypeDataViewVISIBLEViewGONE = 0;
            modelIsShowReceiptNoViewVISIBLEViewGONE = 0;
            modelIsShowReceiptDateViewVISIBLEViewGONE = 0;
            modelIsShowStampQuantityViewVISIBLEViewGONE = 0;
        }

        // The status text is resolved in two steps, driven by the bits set in the detail group.
        String trxStatusText;
        // trxStatus is not 1: status 2 shows the void text, anything else the empty text
        if ((dirtyFlags & 0x8000000000L) != 0L) {
            // Example: a null detail gives status 0, so this is false and the empty-text string is
            // used; status 2 selects the void string instead.
            boolean trxStatusVoid = trxStatusCode == 2;
            if ((dirtyFlags & 0x8000000000L) != 0L) {
                dirtyFlags |= trxStatusVoid ? 0x40000000L : 0x20000000L;
            }
            // Resources are read through labelSeven, the view that displays this text.
            trxStatusText = labelSeven.getResources()
                    .getString(trxStatusVoid ? R.string.stamp_card_history_void : R.string.stamp_card_text_empty);
        } else {
            trxStatusText = null;
        }
        // When status is 1, this overrides with the accepted string; the block above did not run
        // then, because its bit is set only for a non-accepted status. Outside a detail-group pass
        // the text is null, which matches the fact that no text is written then.
        if ((dirtyFlags & 0x18020L) != 0L) {
            if (trxStatusAccepted) {
                trxStatusText = labelSeven.getResources().getString(R.string.stamp_card_history_accepted);
            }
        } else {
            trxStatusText = null;
        }

        // Each visibility pair is written only when its own flag bit, the model bit or the
        // invalidate-all bit is set. A change to one flag therefore leaves every other view
        // untouched.
        if ((dirtyFlags & 0x18004L) != 0L) {
            this.subtitleText.setVisibility(modelIsShowApprovalDateViewVISIBLEViewGONE);
            this.typeText.setVisibility(modelIsShowApprovalDateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18400L) != 0L) {
            this.dateText.setVisibility(modelIsShowTitleViewVISIBLEViewGONE);
            this.pointsText.setVisibility(modelIsShowTitleViewVISIBLEViewGONE);
        }
        // Text writes for the detail group. TextViewBindingAdapter.setText skips the write when
        // the new text equals the current text, so a rebind does not reset an unchanged view.
        if ((dirtyFlags & 0x18020L) != 0L) {
            TextViewBindingAdapter.setText(this.pointsText, historyDetailTitle);
            TextViewBindingAdapter.setText(this.typeText, historyDetailApprovalDate);
            TextViewBindingAdapter.setText(this.timeText, historyDetailMallName);
            TextViewBindingAdapter.setText(this.nameText, historyDetailReceiptDate);
            TextViewBindingAdapter.setText(this.countText, historyDetailReceiptNo);
            TextViewBindingAdapter.setText(this.expiryText, historyDetailShopName);
            // infoText gets the spending amount, formatted from a string resource, while
            // actionText, its visibility partner, gets no text here.
            TextViewBindingAdapter.setText(this.infoText, spendingAmountText);
            TextViewBindingAdapter.setText(this.labelThree, historyDetailStampQuantity);
            // labelSeven shows the resolved status: the accepted string for 1, the void string for
            // 2, and the empty-text string for anything else.
            TextViewBindingAdapter.setText(this.labelSeven, trxStatusText);
            TextViewBindingAdapter.setText(this.labelTen, historyDetailSubmitDate);
        }
        // Mall-name pair; timeText's text comes from the detail group above.
        if ((dirtyFlags & 0x19000L) != 0L) {
            this.statusText.setVisibility(modelIsShowMallNameViewVISIBLEViewGONE);
            this.timeText.setVisibility(modelIsShowMallNameViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18100L) != 0L) {
            this.amountText.setVisibility(modelIsShowReceiptDateViewVISIBLEViewGONE);
            this.nameText.setVisibility(modelIsShowReceiptDateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18080L) != 0L) {
            this.codeText.setVisibility(modelIsShowReceiptNoViewVISIBLEViewGONE);
            this.countText.setVisibility(modelIsShowReceiptNoViewVISIBLEViewGONE);
        }
        // The receipt-type pair and the remark pair below only change visibility; no text is set
        // on them in this binding.
        if ((dirtyFlags & 0x1a000L) != 0L) {
            this.detailText.setVisibility(modelIsShowReceiptTypeDataViewVISIBLEViewGONE);
            this.noteText.setVisibility(modelIsShowReceiptTypeDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18010L) != 0L) {
            this.priceText.setVisibility(modelIsShowRemarkBooleanViewVISIBLEViewGONE);
            this.totalText.setVisibility(modelIsShowRemarkBooleanViewVISIBLEViewGONE);
        }
        // Shop-name pair; expiryText shows the shop name from the detail record.
        if ((dirtyFlags & 0x18001L) != 0L) {
            this.balanceText.setVisibility(modelIsShowShopNameViewVISIBLEViewGONE);
            this.expiryText.setVisibility(modelIsShowShopNameViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18008L) != 0L) {
            this.actionText.setVisibility(modelIsShowSpendindDataBooleanViewVISIBLEViewGONE);
            this.infoText.setVisibility(modelIsShowSpendindDataBooleanViewVISIBLEViewGONE);
        }
        // Stamp-quantity pair; labelThree's text is the stamp quantity from the detail group.
        if ((dirtyFlags & 0x1c000L) != 0L) {
            this.labelSix.setVisibility(modelIsShowStampQuantityViewVISIBLEViewGONE);
            this.labelThree.setVisibility(modelIsShowStampQuantityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18040L) != 0L) {
            this.labelFive.setVisibility(modelIsShowCategoryNameViewVISIBLEViewGONE);
            this.labelFour.setVisibility(modelIsShowCategoryNameViewVISIBLEViewGONE);
        }
        // categoryName has its own bit, so labelFour's text (bit 1) and its visibility (bit 6)
        // update independently of each other.
        if ((dirtyFlags & 0x18002L) != 0L) {
            TextViewBindingAdapter.setText(this.labelFour, categoryNameValue);
        }
        // labelSeven's visibility follows the transaction-status flag, independently of its text,
        // which comes from the detail group.
        if ((dirtyFlags & 0x18200L) != 0L) {
            this.labelEight.setVisibility(modelIsShowTrxStatusDataViewVISIBLEViewGONE);
            this.labelSeven.setVisibility(modelIsShowTrxStatusDataViewVISIBLEViewGONE);
        }
        // Submit-date pair; labelTen's text is the submit date set in the detail group above.
        if ((dirtyFlags & 0x18800L) != 0L) {
            this.labelNine.setVisibility(modelIsShowSubmitDateBooleanViewVISIBLEViewGONE);
            this.labelTen.setVisibility(modelIsShowSubmitDateBooleanViewVISIBLEViewGONE);
        }
    }
}
