/*
 * Binds a stamp card history detail screen to an LSRewardsStampHistoryDetailModel. Fourteen
 * LiveData fields of the view model each drive a section's visibility, the category text, or, for
 * the history detail, most of the texts and the status row. onFieldChange maps each LiveData slot
 * to one bit in mDirtyFlags, and setViewModel and invalidateAll set two more bits that make every
 * section recompute. executeBindings takes a snapshot of the bits, re-reads only the LiveData
 * whose masks match, re-registers observers on them, and pushes visibility, text and status icon
 * into the views. Each section's compute mask and write mask must stay identical.
 */
package app.databinding6;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.TextBindingAdapter;
import app.binding.checkbox.DrawableUtils;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistoryDetail;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryDetailModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

/**
 * Holds the root LinearLayout and a 64-bit dirty mask that decides which views the next
 * executeBindings pass rewrites.
 */
public class StampCardHistoryDetailBinding extends StampCardHistoryDetailBindingBase {
   /**
    * There are no included layouts, so mapBindings gets null for them.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   /**
    * Maps view ids that carry no bound expression to their slot in the bindings array, slots 25 to
    * 43. Slots 0 to 24 are the root and the views that receive bound values.
    */
   private static final SparseIntArray sViewsWithIds;
   /**
    * The root view at slot 0. It receives the window insets in executeBindings together with the
    * app bar.
    */
   private final LinearLayout mboundView0;
   /**
    * Bits 0 to 13 mark the LiveData slots in the order of onFieldChange, from bit 0 for
    * isShowShopName to bit 13 for isShowStampQuantity. Bit 14 marks a new view model and bit 15 a
    * full invalidation. Each section mask in executeBindings is its own bit plus 0xc000, so bits
    * 14 and 15 recompute everything. Apart from the constructor's -1, higher bits are set only on
    * the local copy inside executeBindings.
    */
   private long mDirtyFlags;

   static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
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

   public StampCardHistoryDetailBinding(DataBindingComponent bindingComponent, View view) {
      // 44 is the size of the bindings array, slots 0 to 43, matching the highest slot in
      // sViewsWithIds.
      this(bindingComponent, view, mapBindings(bindingComponent, view, 44, sIncludes, sViewsWithIds));
   }

   private StampCardHistoryDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // The 14 passed to the base is the number of observed LiveData slots, matching cases 0 to 13
      // in onFieldChange. Each cast takes the view at a fixed slot, so any change to slot numbers
      // in sViewsWithIds must be mirrored in this argument list.
      super(bindingComponent, view, 14, (LSAppBar)bindings[25], (ConstraintLayout)bindings[1], (ConstraintLayout)bindings[7], (ConstraintLayout)bindings[10], (ConstraintLayout)bindings[16], (ConstraintLayout)bindings[14], (ConstraintLayout)bindings[9], (ConstraintLayout)bindings[24], (ConstraintLayout)bindings[12], (ConstraintLayout)bindings[18], (ConstraintLayout)bindings[20], (ConstraintLayout)bindings[22], (ConstraintLayout)bindings[3], (ConstraintLayout)bindings[5], (TextView)bindings[28], (TextView)bindings[31], (TextView)bindings[8], (TextView)bindings[2], (TextView)bindings[34], (TextView)bindings[11], (TextView)bindings[37], (TextView)bindings[17], (TextView)bindings[36], (TextView)bindings[15], (TextView)bindings[32], (TextView)bindings[33], (TextView)bindings[41], (TextView)bindings[42], (TextView)bindings[35], (TextView)bindings[13], (TextView)bindings[38], (TextView)bindings[19], (TextView)bindings[27], (TextView)bindings[26], (TextView)bindings[39], (TextView)bindings[40], (TextView)bindings[23], (TextView)bindings[21], (TextView)bindings[29], (TextView)bindings[4], (TextView)bindings[30], (TextView)bindings[6], (View)bindings[43]);
      // Set before invalidateAll, which overwrites it with bit 15 alone. That single bit is enough
      // because every section mask includes it.
      this.mDirtyFlags = -1L;
      // Clears the tag that each bound view carried while mapBindings located it.
      this.clApprovalDate.setTag(null);
      this.clCampaign.setTag(null);
      this.clMall.setTag(null);
      this.clReceiptDate.setTag(null);
      this.clReceiptNo.setTag(null);
      this.clReceiptType.setTag(null);
      this.clRemarks.setTag(null);
      this.clShop.setTag(null);
      this.clSpendingAmount.setTag(null);
      this.clStamps.setTag(null);
      this.clStampsCategory.setTag(null);
      this.clStatus.setTag(null);
      this.clSubmissionDate.setTag(null);
      // Slot 0 is the layout root.
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.tvCampaignV.setTag(null);
      this.tvApprovalDateV.setTag(null);
      this.tvMallV.setTag(null);
      this.tvReceiptDateV.setTag(null);
      this.tvReceiptNoV.setTag(null);
      this.tvShopV.setTag(null);
      this.tvSpendingAmountV.setTag(null);
      this.tvStampsCategoryV.setTag(null);
      this.tvStampsV.setTag(null);
      this.tvStatusV.setTag(null);
      this.tvSubmissionDateV.setTag(null);
      // Links the root view back to this binding before the first rebind is requested.
      this.setRootTag(view);
      // Schedules the first full bind so that every section is computed once.
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Replaces the mask rather than ORing into it. Bit 15 alone reaches every section through
         // the 0xc000 part of each mask and also triggers applyInsets, so earlier bits need not be
         // kept.
         this.mDirtyFlags = 32768L;
      }

      // Asks the base to run executeBindings later. The bit is set first so that pass sees it.
      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      // Any set bit, including one from a LiveData change not yet bound, counts as pending.
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet;
      // 220 is the variable id used for the view model, both here and in notifyPropertyChanged
      // below. Any other id returns false, reporting that this binding does not hold that
      // variable.
      if (220 == variableId) {
         this.setViewModel((LSRewardsStampHistoryDetailModel)variable);
         variableSet = true;
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   @Override
   public void setViewModel(LSRewardsStampHistoryDetailModel ViewModel) {
      // The reference is stored outside the lock; only the dirty mask is guarded.
      this.mViewModel = ViewModel;
      synchronized(this) {
         // Bit 14 is part of every section mask. A new view model therefore re-reads all fourteen
         // LiveData fields and moves each observer onto the new model's instances.
         this.mDirtyFlags |= 16384L;
      }

      this.notifyPropertyChanged(220);
      // The rebind is requested after the bit is set, so the pass includes it.
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. Slot n
      // maps to dirty bit 1L << n; for example, slot 5 (the history detail) sets 32, which is
      // 0x20. Unknown slots return false and nothing is marked.
      switch(localFieldId) {
      case 0:
         return this.onChangeViewModelIsShowShopName((MutableLiveData)object, fieldId);
      case 1:
         return this.onChangeViewModelCategoryName((MutableLiveData)object, fieldId);
      case 2:
         return this.onChangeViewModelIsShowApprovalDate((MutableLiveData)object, fieldId);
      case 3:
         return this.onChangeViewModelIsShowSpendingData((MutableLiveData)object, fieldId);
      case 4:
         return this.onChangeViewModelIsShowRemark((MutableLiveData)object, fieldId);
      case 5:
         return this.onChangeViewModelHistoryDetail((MutableLiveData)object, fieldId);
      case 6:
         return this.onChangeViewModelIsShowCategoryName((MutableLiveData)object, fieldId);
      case 7:
         return this.onChangeViewModelIsShowReceiptDate((MutableLiveData)object, fieldId);
      case 8:
         return this.onChangeViewModelIsShowTrxStatusData((MutableLiveData)object, fieldId);
      case 9:
         return this.onChangeViewModelIsShowTitle((MutableLiveData)object, fieldId);
      case 10:
         return this.onChangeViewModelIsShowSubmitDate((MutableLiveData)object, fieldId);
      case 11:
         return this.onChangeViewModelIsShowMallName((MutableLiveData)object, fieldId);
      case 12:
         return this.onChangeViewModelIsShowReceiptTypeData((MutableLiveData)object, fieldId);
      case 13:
         return this.onChangeViewModelIsShowStampQuantity((MutableLiveData)object, fieldId);
      default:
         return false;
      }
   }

   /**
    * Every handler below has this shape. Only fieldId 0 is acted on: the handler ORs its bit into
    * the mask under the lock and returns true to report the change. Any other id returns false and
    * leaves the mask untouched.
    */
   private boolean onChangeViewModelIsShowShopName(MutableLiveData<Boolean> ViewModelIsShowShopName, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelCategoryName(MutableLiveData<String> ViewModelCategoryName, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelIsShowApprovalDate(MutableLiveData<Boolean> ViewModelIsShowApprovalDate, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelIsShowSpendingData(MutableLiveData<Boolean> ViewModelIsShowSpendingData, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelIsShowRemark(MutableLiveData<Boolean> ViewModelIsShowRemark, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
            return true;
         }
      }
      return false;
   }

   /**
    * Bit 5 is in the mask for nearly all texts and for the status row, so one new detail value
    * rewrites all of them together.
    */
   private boolean onChangeViewModelHistoryDetail(MutableLiveData<StampCardHistoryDetail> ViewModelHistoryDetail, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 32L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelIsShowCategoryName(MutableLiveData<Boolean> ViewModelIsShowCategoryName, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 64L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelIsShowReceiptDate(MutableLiveData<Boolean> ViewModelIsShowReceiptDate, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 128L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelIsShowTrxStatusData(MutableLiveData<Boolean> ViewModelIsShowTrxStatusData, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 256L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelIsShowTitle(MutableLiveData<Boolean> ViewModelIsShowTitle, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 512L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelIsShowSubmitDate(MutableLiveData<Boolean> ViewModelIsShowSubmitDate, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1024L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelIsShowMallName(MutableLiveData<Boolean> ViewModelIsShowMallName, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2048L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelIsShowReceiptTypeData(MutableLiveData<Boolean> ViewModelIsShowReceiptTypeData, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4096L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelIsShowStampQuantity(MutableLiveData<Boolean> ViewModelIsShowStampQuantity, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8192L;
            return true;
         }
      }
      return false;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // Snapshot and clear under the lock. A change that lands while the views are being updated
      // sets a fresh bit and stays pending for the next pass instead of being lost.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Read once, so the whole pass works against a single view model even if setViewModel runs
      // meanwhile.
      LSRewardsStampHistoryDetailModel viewModel = this.mViewModel;
      int receiptTypeVisibility;
      int approvalDateVisibility;
      String categoryName;
      String shopName;
      String submitDate;
      String stampQuantity;
      String title;
      String mallName;
      String receiptNo;
      String approvalDate;
      int trxStatus;
      int titleVisibility;
      int mallNameVisibility;
      int remarkVisibility;
      String receiptDate;
      boolean isApproved;
      int shopNameVisibility;
      int categoryNameVisibility;
      int trxStatusVisibility;
      int receiptDateVisibility;
      String spendingAmount;
      int stampQuantityVisibility;
      int spendingDataVisibility;
      int submitDateVisibility;
      // 0xffff covers bits 0 to 15. If none of them is set, every local keeps its default and no
      // view is touched, because every write below is guarded by one of these masks.
      if ((dirtyFlags & 0xffffL) != 0L) {
         // 0xc001 is bit 0 plus bits 14 and 15. Example: a change to isShowShopName alone gives
         // dirtyFlags 0x1, so only this section and the clShop write run. After setViewModel the
         // mask is 0x4000, and every section runs.
         long shopNameFlags = dirtyFlags & 0xc001L;
         if (shopNameFlags != 0L) {
            LiveData isShowShopName;
            if (viewModel != null) {
               isShowShopName = viewModel.isShowShopName;
            } else {
               isShowShopName = null;
            }

            // Moves the slot 0 observer onto the LiveData currently held by the view model, so a
            // replaced model stops driving this binding through its old instance.
            this.updateLiveDataRegistration(0, isShowShopName);
            // safeUnbox turns a null LiveData or a null value into false, which hides the section.
            boolean showShopName = ViewDataBinding.safeUnbox(isShowShopName != null ? (Boolean)isShowShopName.getValue() : null);
            if (shopNameFlags != 0L) {
               // Bits 22 and 23 record which branch was taken. They exist only in this local copy.
               dirtyFlags |= showShopName ? 8388608L : 4194304L;
            }

            if (!showShopName) {
               // 8 is View.GONE and 0 is View.VISIBLE. These are the same constants the stamp
               // quantity section below uses by name.
               shopNameVisibility = 8;
            } else {
               shopNameVisibility = 0;
            }
         } else {
            shopNameVisibility = 0;
         }

         // The category text comes from its own LiveData rather than from the history detail, so
         // it updates independently through bit 1.
         if ((dirtyFlags & 0xc002L) != 0L) {
            LiveData categoryNameData;
            if (viewModel != null) {
               categoryNameData = viewModel.categoryName;
            } else {
               categoryNameData = null;
            }

            this.updateLiveDataRegistration(1, categoryNameData);
            if (categoryNameData != null) {
               categoryName = (String)categoryNameData.getValue();
            } else {
               categoryName = null;
            }
         } else {
            categoryName = null;
         }

         // Approval date visibility through bit 2; it is written only to clApprovalDate.
         long approvalDateFlags = dirtyFlags & 0xc004L;
         if (approvalDateFlags != 0L) {
            LiveData isShowApprovalDate;
            if (viewModel != null) {
               isShowApprovalDate = viewModel.isShowApprovalDate;
            } else {
               isShowApprovalDate = null;
            }

            this.updateLiveDataRegistration(2, isShowApprovalDate);
            boolean showApprovalDate = ViewDataBinding.safeUnbox(isShowApprovalDate != null ? (Boolean)isShowApprovalDate.getValue() : null);
            if (approvalDateFlags != 0L) {
               dirtyFlags |= showApprovalDate ? 34359738368L : 17179869184L;
            }

            if (!showApprovalDate) {
               approvalDateVisibility = 8;
            } else {
               approvalDateVisibility = 0;
            }
         } else {
            approvalDateVisibility = 0;
         }

         // Reads the view model field under the name isShowSpendindData. It drives the whole
         // spending amount row.
         long spendingDataFlags = dirtyFlags & 0xc008L;
         if (spendingDataFlags != 0L) {
            LiveData isShowSpendindData;
            if (viewModel != null) {
               isShowSpendindData = viewModel.isShowSpendindData;
            } else {
               isShowSpendindData = null;
            }

            this.updateLiveDataRegistration(3, isShowSpendindData);
            boolean showSpendingData = ViewDataBinding.safeUnbox(isShowSpendindData != null ? (Boolean)isShowSpendindData.getValue() : null);
            if (spendingDataFlags != 0L) {
               dirtyFlags |= showSpendingData ? 134217728L : 67108864L;
            }

            if (!showSpendingData) {
               spendingDataVisibility = 8;
            } else {
               spendingDataVisibility = 0;
            }
         } else {
            spendingDataVisibility = 0;
         }

         // Remarks row visibility through bit 4.
         long remarkFlags = dirtyFlags & 0xc010L;
         if (remarkFlags != 0L) {
            LiveData isShowRemark;
            if (viewModel != null) {
               isShowRemark = viewModel.isShowRemark;
            } else {
               isShowRemark = null;
            }

            this.updateLiveDataRegistration(4, isShowRemark);
            boolean showRemark = ViewDataBinding.safeUnbox(isShowRemark != null ? (Boolean)isShowRemark.getValue() : null);
            if (remarkFlags != 0L) {
               dirtyFlags |= showRemark ? 8589934592L : 4294967296L;
            }

            if (!showRemark) {
               remarkVisibility = 8;
            } else {
               remarkVisibility = 0;
            }
         } else {
            remarkVisibility = 0;
         }

         // In the bit 5 section, one StampCardHistoryDetail value supplies nine texts plus the
         // status code. A null LiveData or a null value leaves every text null and the status at
         // 0.
         long historyDetailFlags = dirtyFlags & 0xc020L;
         if (historyDetailFlags != 0L) {
            LiveData historyDetail;
            if (viewModel != null) {
               historyDetail = viewModel.historyDetail;
            } else {
               historyDetail = null;
            }

            this.updateLiveDataRegistration(5, historyDetail);
            StampCardHistoryDetail detail;
            if (historyDetail != null) {
               detail = (StampCardHistoryDetail)historyDetail.getValue();
            } else {
               detail = null;
            }

            String purchaseAmt;
            Integer trxStatusValue;
            if (detail != null) {
               purchaseAmt = detail.getPurchaseAmt();
               trxStatusValue = detail.getTrxStatus();
               shopName = detail.getShopName();
               submitDate = detail.getSubmitDate();
               stampQuantity = detail.getStampQuantity();
               title = detail.getTitle();
               mallName = detail.getMallName();
               receiptNo = detail.getReceiptNo();
               approvalDate = detail.getApprovalDate();
               receiptDate = detail.getReceiptDate();
            } else {
               receiptDate = null;
               purchaseAmt = null;
               trxStatusValue = null;
               shopName = null;
               submitDate = null;
               stampQuantity = null;
               title = null;
               mallName = null;
               receiptNo = null;
               approvalDate = null;
            }

            // The spending text comes from a format string with the purchase amount as its
            // argument, so the format string decides how the amount reads.
            spendingAmount = String.format(this.tvSpendingAmountV.getResources().getString(R.string.stamp_card_stamp_spending_amount), purchaseAmt);
            // A null status unboxes to 0, which is neither approved (1) nor void (2).
            trxStatus = ViewDataBinding.safeUnbox(trxStatusValue);
            isApproved = trxStatus == 1;
            // Records which status branch applies. Approved sets bits 45 and 47; anything else
            // sets bits 44 and 46, which the status block below tests. Example: status 2 sets
            // 0x500000000000 and reaches the void branch.
            if (historyDetailFlags != 0L) {
               if (isApproved) {
                  dirtyFlags = dirtyFlags | 0x200000000000L | 0x800000000000L;
               } else {
                  dirtyFlags = dirtyFlags | 0x100000000000L | 0x400000000000L;
               }
            }
         } else {
            // With bit 5 clear, these defaults are never written, because the text and status
            // writes share mask 0xc020.
            trxStatus = 0;
            isApproved = false;
            spendingAmount = null;
            receiptDate = null;
            shopName = null;
            submitDate = null;
            stampQuantity = null;
            title = null;
            mallName = null;
            receiptNo = null;
            approvalDate = null;
         }

         // Category visibility through bit 6, written to clStampsCategory.
         long categoryNameFlags = dirtyFlags & 0xc040L;
         if (categoryNameFlags != 0L) {
            LiveData isShowCategoryName;
            if (viewModel != null) {
               isShowCategoryName = viewModel.isShowCategoryName;
            } else {
               isShowCategoryName = null;
            }

            this.updateLiveDataRegistration(6, isShowCategoryName);
            boolean showCategoryName = ViewDataBinding.safeUnbox(isShowCategoryName != null ? (Boolean)isShowCategoryName.getValue() : null);
            if (categoryNameFlags != 0L) {
               dirtyFlags |= showCategoryName ? 33554432L : 16777216L;
            }

            if (!showCategoryName) {
               categoryNameVisibility = 8;
            } else {
               categoryNameVisibility = 0;
            }
         } else {
            categoryNameVisibility = 0;
         }

         // One flag drives both the receipt date row and its value view.
         long receiptDateFlags = dirtyFlags & 0xc080L;
         if (receiptDateFlags != 0L) {
            LiveData isShowReceiptDate;
            if (viewModel != null) {
               isShowReceiptDate = viewModel.isShowReceiptDate;
            } else {
               isShowReceiptDate = null;
            }

            this.updateLiveDataRegistration(7, isShowReceiptDate);
            boolean showReceiptDate = ViewDataBinding.safeUnbox(isShowReceiptDate != null ? (Boolean)isShowReceiptDate.getValue() : null);
            if (receiptDateFlags != 0L) {
               dirtyFlags |= showReceiptDate ? 2147483648L : 1073741824L;
            }

            if (!showReceiptDate) {
               receiptDateVisibility = 8;
            } else {
               receiptDateVisibility = 0;
            }
         } else {
            receiptDateVisibility = 0;
         }

         // Status row visibility through bit 8. It is independent of the status value itself.
         long trxStatusFlags = dirtyFlags & 0xc100L;
         if (trxStatusFlags != 0L) {
            LiveData isShowTrxStatusData;
            if (viewModel != null) {
               isShowTrxStatusData = viewModel.isShowTrxStatusData;
            } else {
               isShowTrxStatusData = null;
            }

            this.updateLiveDataRegistration(8, isShowTrxStatusData);
            boolean showTrxStatus = ViewDataBinding.safeUnbox(isShowTrxStatusData != null ? (Boolean)isShowTrxStatusData.getValue() : null);
            if (trxStatusFlags != 0L) {
               dirtyFlags |= showTrxStatus ? 2097152L : 1048576L;
            }

            if (!showTrxStatus) {
               trxStatusVisibility = 8;
            } else {
               trxStatusVisibility = 0;
            }
         } else {
            trxStatusVisibility = 0;
         }

         // Title visibility drives clCampaign, while the title text comes from the history detail.
         long titleFlags = dirtyFlags & 0xc200L;
         if (titleFlags != 0L) {
            LiveData isShowTitle;
            if (viewModel != null) {
               isShowTitle = viewModel.isShowTitle;
            } else {
               isShowTitle = null;
            }

            this.updateLiveDataRegistration(9, isShowTitle);
            boolean showTitle = ViewDataBinding.safeUnbox(isShowTitle != null ? (Boolean)isShowTitle.getValue() : null);
            if (titleFlags != 0L) {
               dirtyFlags |= showTitle ? 131072L : 65536L;
            }

            if (!showTitle) {
               titleVisibility = 8;
            } else {
               titleVisibility = 0;
            }
         } else {
            titleVisibility = 0;
         }

         // Submission date visibility through bit 10.
         long submitDateFlags = dirtyFlags & 0xc400L;
         if (submitDateFlags != 0L) {
            LiveData isShowSubmitDate;
            if (viewModel != null) {
               isShowSubmitDate = viewModel.isShowSubmitDate;
            } else {
               isShowSubmitDate = null;
            }

            this.updateLiveDataRegistration(10, isShowSubmitDate);
            boolean showSubmitDate = ViewDataBinding.safeUnbox(isShowSubmitDate != null ? (Boolean)isShowSubmitDate.getValue() : null);
            if (submitDateFlags != 0L) {
               dirtyFlags |= showSubmitDate ? 8796093022208L : 4398046511104L;
            }

            if (!showSubmitDate) {
               submitDateVisibility = 8;
            } else {
               submitDateVisibility = 0;
            }
         } else {
            submitDateVisibility = 0;
         }

         // isShowMallName controls two rows, clMall and clReceiptNo, and both are written below.
         long mallNameFlags = dirtyFlags & 0xc800L;
         if (mallNameFlags != 0L) {
            LiveData isShowMallName;
            if (viewModel != null) {
               isShowMallName = viewModel.isShowMallName;
            } else {
               isShowMallName = null;
            }

            this.updateLiveDataRegistration(11, isShowMallName);
            boolean showMallName = ViewDataBinding.safeUnbox(isShowMallName != null ? (Boolean)isShowMallName.getValue() : null);
            if (mallNameFlags != 0L) {
               dirtyFlags |= showMallName ? 137438953472L : 68719476736L;
            }

            if (!showMallName) {
               mallNameVisibility = 8;
            } else {
               mallNameVisibility = 0;
            }
         } else {
            mallNameVisibility = 0;
         }

         // 0xd000 is bit 12 plus bits 14 and 15.
         long receiptTypeFlags = dirtyFlags & 0xd000L;
         if (receiptTypeFlags != 0L) {
            LiveData isShowReceiptTypeData;
            if (viewModel != null) {
               isShowReceiptTypeData = viewModel.isShowReceiptTypeData;
            } else {
               isShowReceiptTypeData = null;
            }

            this.updateLiveDataRegistration(12, isShowReceiptTypeData);
            boolean showReceiptType = ViewDataBinding.safeUnbox(isShowReceiptTypeData != null ? (Boolean)isShowReceiptTypeData.getValue() : null);
            if (receiptTypeFlags != 0L) {
               dirtyFlags |= showReceiptType ? 2199023255552L : 1099511627776L;
            }

            if (!showReceiptType) {
               receiptTypeVisibility = 8;
            } else {
               receiptTypeVisibility = 0;
            }
         } else {
            receiptTypeVisibility = 0;
         }

         // 0xe000 is bit 13 plus bits 14 and 15. This section uses the View constants by name
         // instead of 8 and 0, with the same result.
         long stampQuantityFlags = dirtyFlags & 0xe000L;
         if (stampQuantityFlags != 0L) {
            LiveData isShowStampQuantity;
            if (viewModel != null) {
               isShowStampQuantity = viewModel.isShowStampQuantity;
            } else {
               isShowStampQuantity = null;
            }

            this.updateLiveDataRegistration(13, isShowStampQuantity);
            boolean showStampQuantity = ViewDataBinding.safeUnbox(isShowStampQuantity != null ? (Boolean)isShowStampQuantity.getValue() : null);
            if (stampQuantityFlags != 0L) {
               dirtyFlags |= showStampQuantity ? 524288L : 262144L;
            }

            stampQuantityVisibility = showStampQuantity ? View.VISIBLE : View.GONE;
         } else {
            stampQuantityVisibility = 0;
         }
      } else {
         // Nothing in bits 0 to 15 is dirty. Defaults are assigned only so every local has a
         // value.
         receiptTypeVisibility = 0;
         titleVisibility = 0;
         mallNameVisibility = 0;
         receiptDateVisibility = 0;
         submitDateVisibility = 0;
         stampQuantityVisibility = 0;
         trxStatus = 0;
         shopNameVisibility = 0;
         spendingDataVisibility = 0;
         categoryNameVisibility = 0;
         approvalDateVisibility = 0;
         remarkVisibility = 0;
         trxStatusVisibility = 0;
         spendingAmount = null;
         isApproved = false;
         receiptDate = null;
         title = null;
         categoryName = null;
         shopName = null;
         submitDate = null;
         stampQuantity = null;
         mallName = null;
         receiptNo = null;
         approvalDate = null;
      }

      // Status icon and text for transactions that are not approved
      Drawable statusDrawable;
      String statusText;
      // 0x500000000000 holds bits 44 and 46. They are set only when bit 5 was dirty and the status
      // is not 1.
      if ((dirtyFlags & 0x500000000000L) != 0L) {
         // Status 2 shows the void text. Any other non-approved value, including 0 from a null
         // status, shows the stamp_card_text_empty string. Only the void one gets the rejected icon.
         boolean isVoid = trxStatus == 2;
         // Bits 28 and 29, and bits 38 and 39 below, record the void branch for text and icon. The
         // later steps test bits 46 and 44 directly.
         if ((dirtyFlags & 0x400000000000L) != 0L) {
            dirtyFlags |= isVoid ? 536870912L : 268435456L;
         }

         if ((dirtyFlags & 0x100000000000L) != 0L) {
            dirtyFlags |= isVoid ? 549755813888L : 274877906944L;
         }

         if ((dirtyFlags & 0x400000000000L) != 0L) {
            statusText = this.tvStatusV.getResources().getString(isVoid ? R.string.v3_stamp_card_status_void : R.string.stamp_card_text_empty);
         } else {
            statusText = null;
         }

         if ((dirtyFlags & 0x100000000000L) != 0L) {
            // The icon is looked up through the status view's own context. A non-void status
            // leaves the icon null.
            statusDrawable = isVoid ? DrawableUtils.getDrawable(this.tvStatusV.getContext(), R.drawable.v3_status_icon_rejected) : null;
         } else {
            statusDrawable = null;
         }
      } else {
         statusDrawable = null;
         statusText = null;
      }

      // This mask is shared with the text writes below. For an approved status, bits 44 and 46
      // were not set, so the values from the block above are still null and are replaced here.
      long historyDetailDirty = dirtyFlags & 0xc020L;
      if (historyDetailDirty != 0L) {
         if (isApproved) {
            statusDrawable = DrawableUtils.getDrawable(this.tvStatusV.getContext(), R.drawable.v3_status_icon_approved);
         }

         if (isApproved) {
            statusText = this.tvStatusV.getResources().getString(R.string.v3_stamp_card_status_approved);
         }
      } else {
         // Without bit 5 the status values are cleared. They are not written either, since both
         // status writes sit under the same mask.
         statusDrawable = null;
         statusText = null;
      }

      // Each write uses exactly the mask of the section that computed its value. Example: with
      // only bit 0 dirty, approvalDateVisibility holds its default 0 (VISIBLE), and this guard
      // keeps that default from reaching the view.
      if ((dirtyFlags & 0xc004L) != 0L) {
         this.clApprovalDate.setVisibility(approvalDateVisibility);
      }

      if ((dirtyFlags & 0xc200L) != 0L) {
         this.clCampaign.setVisibility(titleVisibility);
      }

      // Both rows share the mall flag, so they appear and disappear together.
      if ((dirtyFlags & 0xc800L) != 0L) {
         this.clMall.setVisibility(mallNameVisibility);
         this.clReceiptNo.setVisibility(mallNameVisibility);
      }

      if ((dirtyFlags & 0xc080L) != 0L) {
         this.clReceiptDate.setVisibility(receiptDateVisibility);
         this.tvReceiptDateV.setVisibility(receiptDateVisibility);
      }

      if ((dirtyFlags & 0xd000L) != 0L) {
         this.clReceiptType.setVisibility(receiptTypeVisibility);
      }

      if ((dirtyFlags & 0xc010L) != 0L) {
         this.clRemarks.setVisibility(remarkVisibility);
      }

      if ((dirtyFlags & 0xc001L) != 0L) {
         this.clShop.setVisibility(shopNameVisibility);
      }

      if ((dirtyFlags & 0xc008L) != 0L) {
         this.clSpendingAmount.setVisibility(spendingDataVisibility);
      }

      if ((dirtyFlags & 0xe000L) != 0L) {
         this.clStamps.setVisibility(stampQuantityVisibility);
      }

      if ((dirtyFlags & 0xc040L) != 0L) {
         this.clStampsCategory.setVisibility(categoryNameVisibility);
      }

      if ((dirtyFlags & 0xc100L) != 0L) {
         this.clStatus.setVisibility(trxStatusVisibility);
      }

      if ((dirtyFlags & 0xc400L) != 0L) {
         this.clSubmissionDate.setVisibility(submitDateVisibility);
      }

      // Only bit 15 applies the insets, passing the root, the app bar and null. A view model
      // change alone does not reapply them.
      if ((dirtyFlags & 0x8000L) != 0L) {
         WindowInsetsFrameLayout.applyInsets(this.mboundView0, this.appBar, null);
      }

      // All texts drawn from the history detail are written together, including the status icon
      // and text. A null detail passes null for each of them.
      if (historyDetailDirty != 0L) {
         TextBindingAdapter.setText(this.tvCampaignV, title);
         TextBindingAdapter.setText(this.tvApprovalDateV, approvalDate);
         TextBindingAdapter.setText(this.tvMallV, mallName);
         TextBindingAdapter.setText(this.tvReceiptDateV, receiptDate);
         TextBindingAdapter.setText(this.tvReceiptNoV, receiptNo);
         TextBindingAdapter.setText(this.tvShopV, shopName);
         TextBindingAdapter.setText(this.tvSpendingAmountV, spendingAmount);
         TextBindingAdapter.setText(this.tvStampsV, stampQuantity);
         TextBindingAdapter.setDrawable(this.tvStatusV, statusDrawable);
         TextBindingAdapter.setText(this.tvStatusV, statusText);
         TextBindingAdapter.setText(this.tvSubmissionDateV, submitDate);
      }

      // The category text is written only on bit 1 or bits 14 and 15, independently of the history
      // detail.
      if ((dirtyFlags & 0xc002L) != 0L) {
         TextBindingAdapter.setText(this.tvStampsCategoryV, categoryName);
      }
   }
}
