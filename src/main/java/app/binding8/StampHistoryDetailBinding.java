/*
 * Binds a stamp-card history detail screen to its view model. It sets the visibility of each
 * detail row and the text and status icon of each field. The view model arrives through
 * setViewModel or setVariable, and each of its fourteen LiveData fields is observed under a local
 * id from 0 to 13. A change to any of them sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes a snapshot of the bits, re-reads only the LiveData whose bits are
 * set, and writes only the affected values into the views. Bit 14 (view model replaced) and bit 15
 * (invalidateAll) are part of every mask, so either one refreshes every row and text.
 */
package app.binding8;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistoryDetail;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryDetailModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import app.binding.checkbox.DrawableUtils;
import adapter.TextBindingAdapter;

/**
 * Keeps only the dirty bits and the root layout itself; every other view reference, and the
 * viewModel field written in setViewModel, belong to the superclass, which receives them from the
 * constructor's bindings array.
 */
public class StampHistoryDetailBinding extends AbstractStampHistoryDetailBinding {

    /**
     * No layouts are included, so mapBindings gets null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludedBindings = null;
    /**
     * Maps view ids that need a reference but carry no bound values to their slot in the bindings
     * array; slots 0 to 24 hold the root and the views that receive values, and slots 25 to 43
     * come from this table, giving the 44 slots the constructor reads.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each index must match the position the constructor reads back, e.g. R.id.appBar at 25 is
        // cast to the app bar and passed first to the superclass.
        sViewsWithIds.put(R.id.appBar, 25);
        sViewsWithIds.put(R.id.tv_stamp_count, 26);
        sViewsWithIds.put(R.id.tv_stamp, 27);
        sViewsWithIds.put(R.id.tv_approval_date, 28);
        sViewsWithIds.put(R.id.tv_status, 29);
        sViewsWithIds.put(R.id.tv_submission_date, 30);
        sViewsWithIds.put(R.id.tv_campaign, 31);
        sViewsWithIds.put(R.id.tv_receipt_type, 32);
        sViewsWithIds.put(R.id.tv_receipt_type_v, 33);
        sViewsWithIds.put(R.id.tv_mall, 34);
        sViewsWithIds.put(R.id.tv_shop, 35);
        sViewsWithIds.put(R.id.tv_receipt_no, 36);
        sViewsWithIds.put(R.id.tv_receipt_date, 37);
        sViewsWithIds.put(R.id.tv_spending_amount, 38);
        sViewsWithIds.put(R.id.tv_stamps, 39);
        sViewsWithIds.put(R.id.tv_stamps_category, 40);
        sViewsWithIds.put(R.id.tv_remarks, 41);
        sViewsWithIds.put(R.id.tv_remarks_v, 42);
        sViewsWithIds.put(R.id.view_fill, 43);
    }

    // bits 0-13: LiveData fields of the view model, bit 14: view model, bit 15: rebind everything
    private long mDirtyFlags = -1L;
    /**
     * The root LinearLayout at slot 0; it receives no values and is kept here only so its tag can
     * be cleared.
     */
    private final android.widget.LinearLayout mboundView0;

    public StampHistoryDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Finds all 44 views in one walk of the root, filling each array slot from the layout's
        // binding tags and from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, sIncludedBindings, sViewsWithIds));
    }
    private StampHistoryDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 14 as the number of local observable ids, matching ids 0 to 13 used with
        // updateLiveDataRegistration and onFieldChange; the views follow in the order the
        // superclass constructor declares them.
        super(bindingComponent, root, 14
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[43]
            );
        // Clears the binding tags that mapBindings used to find these views, once each view is
        // held in a field.
        this.approvalDateRow.setTag(null);
        this.titleRow.setTag(null);
        this.mallRow.setTag(null);
        this.receiptDateRow.setTag(null);
        this.mallHeaderRow.setTag(null);
        this.receiptTypeDataRow.setTag(null);
        this.remarkRow.setTag(null);
        this.shopRow.setTag(null);
        this.spendingRow.setTag(null);
        this.stampQuantityRow.setTag(null);
        this.categoryRow.setTag(null);
        this.trxStatusRow.setTag(null);
        this.submitDateRow.setTag(null);
        // The root is not a superclass field, so it is cast and kept here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.approvalDateText.setTag(null);
        this.mallNameText.setTag(null);
        this.receiptDateText.setTag(null);
        this.receiptNoText.setTag(null);
        this.shopNameText.setTag(null);
        this.spendingAmountText.setTag(null);
        this.categoryNameText.setTag(null);
        this.stampQuantityText.setTag(null);
        this.statusText.setTag(null);
        this.submitDateText.setTag(null);
        // Registers this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills every view even before a view model is
        // set; with no view model each LiveData read is null, safeUnbox gives false, and every row
        // starts as GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs the flags: bit 15 alone is enough, because every mask in
        // executeBindings includes it.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations can be
        // handled in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a bit set from another call path is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 205 is accepted and routed to setViewModel; any other id returns false
        // so the caller knows this layout has no such variable.
        boolean variableSet = true;
        if (205 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryDetailModel ViewModel) {
        // executeBindings reads this field once per pass, so setting null here hides every row and
        // passes null text to every field on the next pass.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 14 is in every mask, so a new view model makes the next pass re-read and
            // re-register all fourteen LiveData fields, moving the observers from the old model's
            // LiveData to the new one.
            mDirtyFlags |= 0x4000L;
        }
        // Notifies listeners of this binding that variable 205 changed, before the rebind is
        // requested.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings, so each
        // case must stay in step with those calls; an unknown id returns false and no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onShowShopNameChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onCategoryNameChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onShowApprovalDateChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onShowSpendingDataChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onShowRemarkChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onHistoryDetailChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onShowCategoryNameChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 7 :
                return onShowReceiptDateChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 8 :
                return onShowTrxStatusDataChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 9 :
                return onShowTitleChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 10 :
                return onShowSubmitDateChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 11 :
                return onShowMallNameChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 12 :
                return onShowReceiptTypeDataChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 13 :
                return onShowStampQuantityChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId 0; only then is bit 0 set and true returned, which
     * lets the base class schedule a rebind. The handlers below follow the same pattern for bits 1
     * to 13.
     */
    private boolean onShowShopNameChanged(androidx.lifecycle.LiveData ViewModelIsShowShopName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 tracks the category name text itself rather than a visibility flag, so it drives only
     * categoryNameText.
     */
    private boolean onCategoryNameChanged(androidx.lifecycle.LiveData ViewModelCategoryName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowApprovalDateChanged(androidx.lifecycle.LiveData ViewModelIsShowApprovalDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowSpendingDataChanged(androidx.lifecycle.LiveData ViewModelIsShowSpendindData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowRemarkChanged(androidx.lifecycle.LiveData ViewModelIsShowRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 tracks the history detail, which feeds nine text fields plus the status text and icon,
     * so one change here rewrites all of them together.
     */
    private boolean onHistoryDetailChanged(androidx.lifecycle.LiveData ViewModelHistoryDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowCategoryNameChanged(androidx.lifecycle.LiveData ViewModelIsShowCategoryName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowReceiptDateChanged(androidx.lifecycle.LiveData ViewModelIsShowReceiptDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowTrxStatusDataChanged(androidx.lifecycle.LiveData ViewModelIsShowTrxStatusData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowTitleChanged(androidx.lifecycle.LiveData ViewModelIsShowTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowSubmitDateChanged(androidx.lifecycle.LiveData ViewModelIsShowSubmitDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowMallNameChanged(androidx.lifecycle.LiveData ViewModelIsShowMallName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 (0x1000) appears in executeBindings as mask 0xd000, that is 0xc000 | 0x1000.
     */
    private boolean onShowReceiptTypeDataChanged(androidx.lifecycle.LiveData ViewModelIsShowReceiptTypeData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 (0x2000) likewise appears as mask 0xe000.
     */
    private boolean onShowStampQuantityChanged(androidx.lifecycle.LiveData ViewModelIsShowStampQuantity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so a bit set while this pass runs is kept for the next
        // pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every branch below uses the same view model even if setViewModel runs
        // meanwhile.
        LSRewardsStampHistoryDetailModel viewModel = this.viewModel;
        String historyDetailTitle;
        int receiptTypeDataVisibility;
        int trxStatusDataVisibility;
        int shopNameVisibility;
        int receiptDateVisibility;
        String historyDetailShopName;
        String historyDetailSubmitDate;
        String historyDetailStampQuantity;
        String historyDetailMallName;
        String historyDetailReceiptNo;
        String historyDetailApprovalDate;
        int titleVisibility;
        String historyDetailReceiptDate;
        String spendingAmountString;
        String categoryNameValue;
        boolean isApproved;
        int spendingDataVisibility;
        int mallNameVisibility;
        int approvalDateVisibility;
        int remarkVisibility;
        int categoryNameVisibility;
        int trxStatus;
        int stampQuantityVisibility;
        int submitDateVisibility;

        // Any low bit means some source changed; with none set, every value takes its default in
        // the else branch, and no branch below writes to a view.
        if ((dirtyFlags & 0xffffL) != 0) {
            // Mask 0xc001 is bit 0 plus the view-model and rebind-all bits; the same shape repeats
            // for each LiveData below. Example: after setViewModel only bit 14 is set, every mask
            // matches, and every row is recomputed.
            if ((dirtyFlags & 0xc001L) != 0) {
                // read viewModel.isShowShopName
                androidx.lifecycle.LiveData isShowShopName = null;
                if (viewModel != null) {
                    isShowShopName = viewModel.isShowShopName;
                }
                // Registering under id 0 observes this LiveData, or drops the observer when it is
                // null, so later changes reach onShowShopNameChanged.
                updateLiveDataRegistration(0, isShowShopName);
                // safeUnbox turns a null LiveData or null value into false, so an unset flag hides
                // the row with GONE instead of failing.
                boolean isShowShopNameValue = ViewDataBinding.safeUnbox(isShowShopName != null
                        ? (Boolean) isShowShopName.getValue() : null);
                if ((dirtyFlags & 0xc001L) != 0) {
                    dirtyFlags |= isShowShopNameValue ? 8388608L : 4194304L;
                }
                shopNameVisibility = isShowShopNameValue ? View.VISIBLE : View.GONE;
            } else {
                // 0 equals View.VISIBLE, but this default is never applied: the row is only
                // written under the same mask that selects the branch above.
                shopNameVisibility = 0;
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                // read viewModel.categoryName
                androidx.lifecycle.LiveData categoryName = null;
                if (viewModel != null) {
                    categoryName = viewModel.categoryName;
                }
                // Id 1 ties this String LiveData to onCategoryNameChanged; a null LiveData or
                // value leaves categoryNameValue null.
                updateLiveDataRegistration(1, categoryName);
                if (categoryName != null) {
                    categoryNameValue = (String) categoryName.getValue();
                } else {
                    categoryNameValue = null;
                }
            } else {
                categoryNameValue = null;
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                // read viewModel.isShowApprovalDate
                androidx.lifecycle.LiveData isShowApprovalDate = null;
                if (viewModel != null) {
                    isShowApprovalDate = viewModel.isShowApprovalDate;
                }
                // Id 2 links this LiveData to onShowApprovalDateChanged; each later registration
                // uses the id of its own handler in onFieldChange.
                updateLiveDataRegistration(2, isShowApprovalDate);
                boolean isShowApprovalDateValue = ViewDataBinding.safeUnbox(isShowApprovalDate != null
                        ? (Boolean) isShowApprovalDate.getValue() : null);
                if ((dirtyFlags & 0xc004L) != 0) {
                    dirtyFlags |= isShowApprovalDateValue ? 34359738368L : 17179869184L;
                }
                approvalDateVisibility = isShowApprovalDateValue ? View.VISIBLE : View.GONE;
            } else {
                approvalDateVisibility = 0;
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                // read viewModel.isShowSpendindData
                androidx.lifecycle.LiveData isShowSpendindData = null;
                if (viewModel != null) {
                    isShowSpendindData = viewModel.isShowSpendindData;
                }
                updateLiveDataRegistration(3, isShowSpendindData);
                boolean isShowSpendindDataValue = ViewDataBinding.safeUnbox(isShowSpendindData != null
                        ? (Boolean) isShowSpendindData.getValue() : null);
                if ((dirtyFlags & 0xc008L) != 0) {
                    dirtyFlags |= isShowSpendindDataValue ? 134217728L : 67108864L;
                }
                spendingDataVisibility = isShowSpendindDataValue ? View.VISIBLE : View.GONE;
            } else {
                spendingDataVisibility = 0;
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                // read viewModel.isShowRemark
                androidx.lifecycle.LiveData isShowRemark = null;
                if (viewModel != null) {
                    isShowRemark = viewModel.isShowRemark;
                }
                updateLiveDataRegistration(4, isShowRemark);
                boolean isShowRemarkValue = ViewDataBinding.safeUnbox(isShowRemark != null
                        ? (Boolean) isShowRemark.getValue() : null);
                if ((dirtyFlags & 0xc010L) != 0) {
                    dirtyFlags |= isShowRemarkValue ? 8589934592L : 4294967296L;
                }
                remarkVisibility = isShowRemarkValue ? View.VISIBLE : View.GONE;
            } else {
                remarkVisibility = 0;
            }
            // The detail is read once and split into its fields; when the LiveData or its value is
            // null, every text below becomes null.
            if ((dirtyFlags & 0xc020L) != 0) {
                // read viewModel.historyDetail
                androidx.lifecycle.LiveData historyDetail = null;
                if (viewModel != null) {
                    historyDetail = viewModel.historyDetail;
                }
                updateLiveDataRegistration(5, historyDetail);
                StampCardHistoryDetail historyDetailValue;
                if (historyDetail != null) {
                    historyDetailValue = (StampCardHistoryDetail) historyDetail.getValue();
                } else {
                    historyDetailValue = null;
                }
                String historyDetailPurchaseAmt;
                Integer historyDetailTrxStatus;
                if (historyDetailValue != null) {
                    historyDetailPurchaseAmt = historyDetailValue.getPurchaseAmt();
                    historyDetailTrxStatus = historyDetailValue.getTrxStatus();
                    historyDetailShopName = historyDetailValue.getShopName();
                    historyDetailSubmitDate = historyDetailValue.getSubmitDate();
                    historyDetailStampQuantity = historyDetailValue.getStampQuantity();
                    historyDetailTitle = historyDetailValue.getTitle();
                    historyDetailMallName = historyDetailValue.getMallName();
                    historyDetailReceiptNo = historyDetailValue.getReceiptNo();
                    historyDetailApprovalDate = historyDetailValue.getApprovalDate();
                    historyDetailReceiptDate = historyDetailValue.getReceiptDate();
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
                // String.format runs even when the purchase amount is null, passing null as the
                // argument to the stamp_card_stamp_spending_amount format string.
                spendingAmountString = String.format(spendingAmountText.getResources().getString(R.string.stamp_card_stamp_spending_amount), historyDetailPurchaseAmt);
                // A missing status unboxes to 0, which is neither approved nor void; the status
                // block below then shows the stamp_card_text_empty string with no icon.
                trxStatus = ViewDataBinding.safeUnbox(historyDetailTrxStatus);
                // status 1 is approved, status 2 is void
                isApproved = trxStatus == 1;
                // Records one of two disjoint bit pairs, 0xa00000000000 when approved and
                // 0x500000000000 otherwise. Only the second pair is tested below, so the void
                // check runs only for status values other than 1.
                if ((dirtyFlags & 0xc020L) != 0) {
                    if (isApproved) {
                        dirtyFlags |= 0xa00000000000L;
                    } else {
                        dirtyFlags |= 0x500000000000L;
                    }
                }
            } else {
                // These defaults are not written to any view, because the text block below needs
                // the same 0xc020 mask that would have filled them.
                trxStatus = 0;
                isApproved = false;
                historyDetailReceiptDate = null;
                spendingAmountString = null;
                historyDetailShopName = null;
                historyDetailSubmitDate = null;
                historyDetailStampQuantity = null;
                historyDetailTitle = null;
                historyDetailMallName = null;
                historyDetailReceiptNo = null;
                historyDetailApprovalDate = null;
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                // read viewModel.isShowCategoryName
                androidx.lifecycle.LiveData isShowCategoryName = null;
                if (viewModel != null) {
                    isShowCategoryName = viewModel.isShowCategoryName;
                }
                updateLiveDataRegistration(6, isShowCategoryName);
                boolean isShowCategoryNameValue = ViewDataBinding.safeUnbox(isShowCategoryName != null
                        ? (Boolean) isShowCategoryName.getValue() : null);
                if ((dirtyFlags & 0xc040L) != 0) {
                    dirtyFlags |= isShowCategoryNameValue ? 33554432L : 16777216L;
                }
                categoryNameVisibility = isShowCategoryNameValue ? View.VISIBLE : View.GONE;
            } else {
                categoryNameVisibility = 0;
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                // read viewModel.isShowReceiptDate
                androidx.lifecycle.LiveData isShowReceiptDate = null;
                if (viewModel != null) {
                    isShowReceiptDate = viewModel.isShowReceiptDate;
                }
                updateLiveDataRegistration(7, isShowReceiptDate);
                boolean isShowReceiptDateValue = ViewDataBinding.safeUnbox(isShowReceiptDate != null
                        ? (Boolean) isShowReceiptDate.getValue() : null);
                if ((dirtyFlags & 0xc080L) != 0) {
                    dirtyFlags |= isShowReceiptDateValue ? 2147483648L : 1073741824L;
                }
                receiptDateVisibility = isShowReceiptDateValue ? View.VISIBLE : View.GONE;
            } else {
                receiptDateVisibility = 0;
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                // read viewModel.isShowTrxStatusData
                androidx.lifecycle.LiveData isShowTrxStatusData = null;
                if (viewModel != null) {
                    isShowTrxStatusData = viewModel.isShowTrxStatusData;
                }
                updateLiveDataRegistration(8, isShowTrxStatusData);
                boolean isShowTrxStatusDataValue = ViewDataBinding.safeUnbox(isShowTrxStatusData != null
                        ? (Boolean) isShowTrxStatusData.getValue() : null);
                if ((dirtyFlags & 0xc100L) != 0) {
                    dirtyFlags |= isShowTrxStatusDataValue ? 2097152L : 1048576L;
                }
                trxStatusDataVisibility = isShowTrxStatusDataValue ? View.VISIBLE : View.GONE;
            } else {
                trxStatusDataVisibility = 0;
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                // read viewModel.isShowTitle
                androidx.lifecycle.LiveData isShowTitle = null;
                if (viewModel != null) {
                    isShowTitle = viewModel.isShowTitle;
                }
                updateLiveDataRegistration(9, isShowTitle);
                boolean isShowTitleValue = ViewDataBinding.safeUnbox(isShowTitle != null
                        ? (Boolean) isShowTitle.getValue() : null);
                if ((dirtyFlags & 0xc200L) != 0) {
                    dirtyFlags |= isShowTitleValue ? 131072L : 65536L;
                }
                titleVisibility = isShowTitleValue ? View.VISIBLE : View.GONE;
            } else {
                titleVisibility = 0;
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                // read viewModel.isShowSubmitDate
                androidx.lifecycle.LiveData isShowSubmitDate = null;
                if (viewModel != null) {
                    isShowSubmitDate = viewModel.isShowSubmitDate;
                }
                updateLiveDataRegistration(10, isShowSubmitDate);
                boolean isShowSubmitDateValue = ViewDataBinding.safeUnbox(isShowSubmitDate != null
                        ? (Boolean) isShowSubmitDate.getValue() : null);
                if ((dirtyFlags & 0xc400L) != 0) {
                    dirtyFlags |= isShowSubmitDateValue ? 8796093022208L : 4398046511104L;
                }
                submitDateVisibility = isShowSubmitDateValue ? View.VISIBLE : View.GONE;
            } else {
                submitDateVisibility = 0;
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                // read viewModel.isShowMallName
                androidx.lifecycle.LiveData isShowMallName = null;
                if (viewModel != null) {
                    isShowMallName = viewModel.isShowMallName;
                }
                updateLiveDataRegistration(11, isShowMallName);
                boolean isShowMallNameValue = ViewDataBinding.safeUnbox(isShowMallName != null
                        ? (Boolean) isShowMallName.getValue() : null);
                if ((dirtyFlags & 0xc800L) != 0) {
                    dirtyFlags |= isShowMallNameValue ? 137438953472L : 68719476736L;
                }
                mallNameVisibility = isShowMallNameValue ? View.VISIBLE : View.GONE;
            } else {
                mallNameVisibility = 0;
            }
            // Bit 12 together with the two shared bits decides whether the receipt type flag is
            // re-read.
            if ((dirtyFlags & 0xd000L) != 0) {
                // read viewModel.isShowReceiptTypeData
                androidx.lifecycle.LiveData isShowReceiptTypeData = null;
                if (viewModel != null) {
                    isShowReceiptTypeData = viewModel.isShowReceiptTypeData;
                }
                updateLiveDataRegistration(12, isShowReceiptTypeData);
                boolean isShowReceiptTypeDataValue = ViewDataBinding.safeUnbox(isShowReceiptTypeData != null
                        ? (Boolean) isShowReceiptTypeData.getValue() : null);
                if ((dirtyFlags & 0xd000L) != 0) {
                    dirtyFlags |= isShowReceiptTypeDataValue ? 2199023255552L : 1099511627776L;
                }
                receiptTypeDataVisibility = isShowReceiptTypeDataValue ? View.VISIBLE : View.GONE;
            } else {
                receiptTypeDataVisibility = 0;
            }
            // Bit 13 together with the two shared bits decides whether the stamp quantity flag is
            // re-read.
            if ((dirtyFlags & 0xe000L) != 0) {
                // read viewModel.isShowStampQuantity
                androidx.lifecycle.LiveData isShowStampQuantity = null;
                if (viewModel != null) {
                    isShowStampQuantity = viewModel.isShowStampQuantity;
                }
                updateLiveDataRegistration(13, isShowStampQuantity);
                boolean isShowStampQuantityValue = ViewDataBinding.safeUnbox(isShowStampQuantity != null
                        ? (Boolean) isShowStampQuantity.getValue() : null);
                if ((dirtyFlags & 0xe000L) != 0) {
                    dirtyFlags |= isShowStampQuantityValue ? 524288L : 262144L;
                }
                stampQuantityVisibility = isShowStampQuantityValue ? View.VISIBLE : View.GONE;
            } else {
                stampQuantityVisibility = 0;
            }
        } else {
            titleVisibility = 0;
            receiptTypeDataVisibility = 0;
            mallNameVisibility = 0;
            receiptDateVisibility = 0;
            categoryNameVisibility = 0;
            submitDateVisibility = 0;
            spendingDataVisibility = 0;
            stampQuantityVisibility = 0;
            trxStatusDataVisibility = 0;
            remarkVisibility = 0;
            trxStatus = 0;
            shopNameVisibility = 0;
            approvalDateVisibility = 0;
            categoryNameValue = null;
            spendingAmountString = null;
            isApproved = false;
            historyDetailReceiptDate = null;
            historyDetailTitle = null;
            historyDetailShopName = null;
            historyDetailSubmitDate = null;
            historyDetailStampQuantity = null;
            historyDetailMallName = null;
            historyDetailReceiptNo = null;
            historyDetailApprovalDate = null;
        }

        // Status text and icon are worked out in two stages: first the not-approved case (void or
        // other), then the approved case, which is only reached when the first stage was skipped.
        Drawable statusDrawable;
        String statusString;
        // Entered only when the detail was re-read and trxStatus is not 1. Example: trxStatus 2
        // gives the void text and the rejected icon; trxStatus 0 gives the stamp_card_text_empty
        // string and no icon.
        if ((dirtyFlags & 0x500000000000L) != 0) {
            boolean isVoid = trxStatus == 2;
            // 0x400000000000 (text) and 0x100000000000 (icon) are both part of the not-approved
            // pair, so the text and icon sub-blocks always run together.
            if ((dirtyFlags & 0x400000000000L) != 0) {
                dirtyFlags |= isVoid ? 536870912L : 268435456L;
            }
            if ((dirtyFlags & 0x100000000000L) != 0) {
                dirtyFlags |= isVoid ? 549755813888L : 274877906944L;
            }
            if ((dirtyFlags & 0x400000000000L) != 0) {
                statusString = statusText.getResources()
                        .getString(isVoid ? R.string.v3_stamp_card_status_void : R.string.stamp_card_text_empty);
            } else {
                statusString = null;
            }
            if ((dirtyFlags & 0x100000000000L) != 0) {
                if (isVoid) {
                    statusDrawable = DrawableUtils.getDrawable(statusText.getContext(), R.drawable.v3_status_icon_rejected);
                } else {
                    statusDrawable = null;
                }
            } else {
                statusDrawable = null;
            }
        } else {
            statusDrawable = null;
            statusString = null;
        }
        // The same mask that re-read the detail at the top, so the status and texts are only
        // touched when the detail or view model changed or a full rebind is pending.
        boolean historyDetailChanged = (dirtyFlags & 0xc020L) != 0;
        if (historyDetailChanged) {
            // For status 1 the not-approved block was skipped, leaving both values null, so these
            // assignments supply the approved icon and text.
            if (isApproved) {
                statusDrawable = DrawableUtils.getDrawable(statusText.getContext(), R.drawable.v3_status_icon_approved);
            }
            if (isApproved) {
                statusString = statusText.getResources().getString(R.string.v3_stamp_card_status_approved);
            }
        } else {
            // Nothing from the detail changed, so both values are cleared; they are not applied,
            // because the text block below is skipped under the same condition.
            statusDrawable = null;
            statusString = null;
        }

        // Each row's visibility is written only when its own LiveData bit or a shared bit is set,
        // so a change to one flag leaves the other rows untouched.
        if ((dirtyFlags & 0xc004L) != 0) {
            this.approvalDateRow.setVisibility(approvalDateVisibility);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            this.titleRow.setVisibility(titleVisibility);
        }
        // The mall header and mall row share one flag, so they appear and disappear together.
        if ((dirtyFlags & 0xc800L) != 0) {
            this.mallRow.setVisibility(mallNameVisibility);
            this.mallHeaderRow.setVisibility(mallNameVisibility);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            // The receipt date row and its text take the same visibility from one flag.
            this.receiptDateRow.setVisibility(receiptDateVisibility);
            this.receiptDateText.setVisibility(receiptDateVisibility);
        }
        // The receipt type row uses mask 0xd000, bit 12 plus the shared bits.
        if ((dirtyFlags & 0xd000L) != 0) {
            this.receiptTypeDataRow.setVisibility(receiptTypeDataVisibility);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            this.remarkRow.setVisibility(remarkVisibility);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            this.shopRow.setVisibility(shopNameVisibility);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            this.spendingRow.setVisibility(spendingDataVisibility);
        }
        // The stamp quantity row uses mask 0xe000, bit 13 plus the shared bits.
        if ((dirtyFlags & 0xe000L) != 0) {
            this.stampQuantityRow.setVisibility(stampQuantityVisibility);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            this.categoryRow.setVisibility(categoryNameVisibility);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            this.trxStatusRow.setVisibility(trxStatusDataVisibility);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            this.submitDateRow.setVisibility(submitDateVisibility);
        }
        // All detail texts and the status are set in one block so they reflect the same
        // StampCardHistoryDetail value; receiptNoText has no visibility flag of its own among the
        // rows set above.
        if (historyDetailChanged) {
            TextBindingAdapter.setText(this.titleText, historyDetailTitle);
            TextBindingAdapter.setText(this.approvalDateText, historyDetailApprovalDate);
            TextBindingAdapter.setText(this.mallNameText, historyDetailMallName);
            TextBindingAdapter.setText(this.receiptDateText, historyDetailReceiptDate);
            TextBindingAdapter.setText(this.receiptNoText, historyDetailReceiptNo);
            TextBindingAdapter.setText(this.shopNameText, historyDetailShopName);
            TextBindingAdapter.setText(this.spendingAmountText, spendingAmountString);
            TextBindingAdapter.setText(this.stampQuantityText, historyDetailStampQuantity);
            // The icon is set before the text; for no detail, or a status other than 1 or 2, it
            // receives a null drawable.
            TextBindingAdapter.setDrawableStart(this.statusText, statusDrawable);
            TextBindingAdapter.setText(this.statusText, statusString);
            TextBindingAdapter.setText(this.submitDateText, historyDetailSubmitDate);
        }
        // The category text follows its own LiveData on bit 1, separate from the history detail,
        // so it can change without rewriting the other fields.
        if ((dirtyFlags & 0xc002L) != 0) {
            TextBindingAdapter.setText(this.categoryNameText, categoryNameValue);
        }
    }
}
