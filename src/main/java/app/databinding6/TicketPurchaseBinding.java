/*
 * Binds the ticket purchase form: a journey path include whose binding is nested here, plus four
 * ticket quantity text views fed from LiveData on an activity view model. It takes two variables,
 * the activity view model (id 3) and an HR view model (id 220), and each of these plus the four
 * LiveData fields sets its own bit in dirtyFlags. executeBindings snapshots those bits and uses
 * masks to re-register and re-read only the LiveData whose source changed. It then pushes the HR
 * model into the nested binding and updates the matching text views. Invalidation, pending checks
 * and the lifecycle owner are forwarded to the nested binding.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSHRTicketPurchaseViewModel;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseActivityViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;

public class TicketPurchaseBinding extends TicketPurchaseBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // The array has 44 slots: 0 is the root, 1 is the summary container, 2 to 5 are four
        // tagged TextViews, 6 is the journey path include, and 7 to 43 are the ids below.
        // setIncludes(1, ...) places the include inside the view in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(44);
        ViewDataBinding.IncludedLayouts includes = sIncludes;
        String[] layouts = new String[1];
        layouts[0] = "item_sjqr_ticket_purchase_journey_path";
        int[] indexes = new int[1];
        indexes[0] = 6;
        int[] layoutIds = new int[1];
        layoutIds[0] = R.layout.item_sjqr_ticket_purchase_journey_path;
        includes.setIncludes(1, layouts, indexes, layoutIds);
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.resetBtn, 7);
        VIEW_IDS.put(R.id.rlFromBox, 8);
        VIEW_IDS.put(R.id.ivFromPoint, 9);
        VIEW_IDS.put(R.id.tvFromLabel, 10);
        VIEW_IDS.put(R.id.tvFromText, 11);
        VIEW_IDS.put(R.id.rlToBox, 12);
        VIEW_IDS.put(R.id.ivToPoint, 13);
        VIEW_IDS.put(R.id.tvToLabel, 14);
        VIEW_IDS.put(R.id.tvToText, 15);
        VIEW_IDS.put(R.id.svContainer, 16);
        VIEW_IDS.put(R.id.sv, 17);
        VIEW_IDS.put(R.id.slidePageDivider, 18);
        VIEW_IDS.put(R.id.tv_standard_class, 19);
        VIEW_IDS.put(R.id.tvAdultPrice, 20);
        VIEW_IDS.put(R.id.ivBtnMinusAdult, 21);
        VIEW_IDS.put(R.id.ivBtnPlusAdult, 22);
        VIEW_IDS.put(R.id.standardClassDivider, 23);
        VIEW_IDS.put(R.id.tvConcessionaryPrice, 24);
        VIEW_IDS.put(R.id.ivBtnMinusConcessionary, 25);
        VIEW_IDS.put(R.id.ivBtnPlusConcessionary, 26);
        VIEW_IDS.put(R.id.tv_first_class, 27);
        VIEW_IDS.put(R.id.firstClassAultTitleV, 28);
        VIEW_IDS.put(R.id.first_class_adult_wrapper, 29);
        VIEW_IDS.put(R.id.tvAdultPriceFirstClass, 30);
        VIEW_IDS.put(R.id.ivBtnMinusAdultFirstClass, 31);
        VIEW_IDS.put(R.id.ivBtnPlusAdultFirstClass, 32);
        VIEW_IDS.put(R.id.firstClassConcessionTitleV, 33);
        VIEW_IDS.put(R.id.first_class_concessionary_wrapper, 34);
        VIEW_IDS.put(R.id.tvFirstClassConcessionaryPrice, 35);
        VIEW_IDS.put(R.id.ivBtnMinusFirstClassConcessionary, 36);
        VIEW_IDS.put(R.id.ivBtnPlusFirstClassConcessionary, 37);
        VIEW_IDS.put(R.id.firstClassLineV, 38);
        VIEW_IDS.put(R.id.llAbout, 39);
        VIEW_IDS.put(R.id.tvAbout, 40);
        VIEW_IDS.put(R.id.tnc_collapsible_selection, 41);
        VIEW_IDS.put(R.id.tvTnC, 42);
        VIEW_IDS.put(R.id.scrollShadowV, 43);
    }

    @NonNull
    private final LinearLayout summaryContainer;

    /**
     * Bit map: 0x1, 0x2, 0x8 and 0x10 mean the adult, adult first class, concessionary and
     * concessionary first class LiveData changed. 0x4 means the journey path binding changed, 0x20
     * the activity view model was set, 0x40 the HR view model was set, and 0x80 a full
     * invalidation. Starting at -1 sets every bit, so the first pass finds every mask dirty.
     */
    private long dirtyFlags = -1;

    public TicketPurchaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 44 matches sIncludes and is one more than the highest VIEW_IDS slot, 43.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, sIncludes, VIEW_IDS));

    }

    private TicketPurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 covers field ids 0 to 4, which onFieldChange dispatches. The 43
        // view arguments cover every slot except 1 and go by position, so each index must agree
        // with VIEW_IDS; for example, slot 6 is the journey path binding and slot 0 is the root
        // ShadowLayout.
        super(bindingComponent, root, 5, (LinearLayout) bindings[29], (TextView) bindings[28], (TextView) bindings[33], (LinearLayout) bindings[34], (View) bindings[38], (ImageView) bindings[21], (ImageView) bindings[31], (ImageView) bindings[25], (ImageView) bindings[36], (ImageView) bindings[22], (ImageView) bindings[32], (ImageView) bindings[26], (ImageView) bindings[37], (ImageView) bindings[9], (ImageView) bindings[13], (TicketPurchaseTabBinding) bindings[6], (LSCollapsibleSection) bindings[39], (ShadowLayout) bindings[0], (ImageView) bindings[7], (FrameLayout) bindings[8], (FrameLayout) bindings[12], (ShadowLayout) bindings[43], (View) bindings[18], (View) bindings[23], (NestedScrollView) bindings[17], (FrameLayout) bindings[16], (LSCollapsibleSection) bindings[41], (TextView) bindings[40], (TextView) bindings[20], (TextView) bindings[30], (TextView) bindings[24], (TextView) bindings[27], (TextView) bindings[35], (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[19], (TextView) bindings[42], (TextView) bindings[14], (TextView) bindings[15]);
        // Links the nested journey path binding to this one, so rebind requests it makes are
        // routed through this binding.
        this.setContainedBinding(this.journeyPathBinding);
        this.rootLayout.setTag(null);
        this.summaryContainer = (LinearLayout) bindings[1];
        this.summaryContainer.setTag(null);
        // These tags are cleared after super has assigned the fields. The four quantity views are
        // the targets of the setText calls in executeBindings.
        this.adultFirstClassQuantity.setTag(null);
        this.adultQuantity.setTag(null);
        this.concessionaryQuantity.setTag(null);
        this.concessionaryFirstClassQuantity.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setActivityViewModel(@Nullable LSTicketPurchaseActivityViewModel activityViewModel) {
        this.activityViewModel = activityViewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }


    private boolean onJourneyPathChanged(TicketPurchaseTabBinding p_ticketPurchaseTabBinding, int fieldId) {
        // Only field id 0 from the nested binding sets bit 0x4. That bit is in none of the masks
        // in executeBindings, so it only makes a pass pending, and that pass still runs the nested
        // binding's own bindings.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }


    /**
     * Bits 0x1, 0x2, 0x8 and 0x10 each belong to one LiveData, and the same bit selects which text
     * view the next pass refreshes.
     */
    private boolean onAdultQuantityChanged(@NonNull androidx.lifecycle.LiveData<String> p_k, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }


    private boolean onAdultFirstClassQuantityChanged(@NonNull androidx.lifecycle.LiveData<String> p_k, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onConcessionaryQuantityChanged(@NonNull androidx.lifecycle.LiveData<String> p_k, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onConcessionaryFirstClassQuantityChanged(@NonNull androidx.lifecycle.LiveData<String> p_k, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int fieldId) {
        // Field ids match the slots used with updateLiveDataRegistration (0, 1, 3 and 4), plus 2
        // for the journey path binding; an unknown id returns false.
        switch (i) {
            case 2:
                return this.onJourneyPathChanged((TicketPurchaseTabBinding) object, fieldId);
            case 0:
                return this.onAdultQuantityChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 1:
                return this.onAdultFirstClassQuantityChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 3:
                return this.onConcessionaryQuantityChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 4:
                return this.onConcessionaryFirstClassQuantityChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask, so the next pass recomputes all four quantities and pushes
            // the HR model again. The nested binding is invalidated separately because it keeps
            // its own flags.
            this.dirtyFlags = 0x80;
        }
        this.journeyPathBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The nested binding's pending work also counts.
        return this.journeyPathBinding.hasPendingBindings();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Ids 3 and 220 are the only variables accepted; any other id returns false without
        // touching state.
        if (3 == variableId) {
            this.setActivityViewModel((LSTicketPurchaseActivityViewModel) value);
        } else if (220 == variableId) {
            this.setHrViewModel((LSHRTicketPurchaseViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHrViewModel(@Nullable LSHRTicketPurchaseViewModel hrViewModel) {
        // Sets bit 0x40, which only the 0xC0 mask reads, so the next pass hands the new model to
        // the journey path binding without re-reading any quantity.
        this.hrViewModel = hrViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        this.notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LSTicketPurchaseActivityViewModel activityViewModel = this.activityViewModel;
        LSHRTicketPurchaseViewModel hrViewModel = this.hrViewModel;
        String adultQuantity = null;
        String adultFirstClassQuantity = null;
        String concessionaryQuantity = null;
        String concessionaryFirstClassQuantity = null;
        // 0xBB is the union of the four quantity masks 0xA1, 0xA2, 0xA8 and 0xB0. For example, if
        // only the adult LiveData emits, the flags are 0x1. Then 0x1 & 0xBB and 0x1 & 0xA1 are
        // non-zero while the other three masks give 0, so only slot 0 is re-registered and only
        // adultQuantity's text is set.
        if ((dirtyFlags & 0xBB) != 0) {
            if ((dirtyFlags & 0xA1) != 0) {
                LiveData<String> adultTicketQuantity;
                if ((activityViewModel != null)) {
                    adultTicketQuantity = activityViewModel.adultTicketQuantity;
                } else {
                    adultTicketQuantity = null;
                }
                // Registering slot 0 observes the current model's LiveData and drops the observer
                // on any earlier one, or on none when the model is null. A later value change
                // comes back as onFieldChange(0, ..., 0), and such changes are delivered only
                // while a lifecycle owner is set.
                this.updateLiveDataRegistration(0, adultTicketQuantity);
                if (adultTicketQuantity != null) {
                    adultQuantity = adultTicketQuantity.getValue();
                } else {
                    adultQuantity = null;
                }
            } else {
                adultQuantity = null;
            }
            if ((dirtyFlags & 0xA2L) != 0) {
                LiveData<String> adultFirstClassTicketQuantity;
                if ((activityViewModel != null)) {
                    adultFirstClassTicketQuantity = activityViewModel.adultFirstClassTicketQuantity;
                } else {
                    adultFirstClassTicketQuantity = null;
                }
                this.updateLiveDataRegistration(1, adultFirstClassTicketQuantity);
                if (adultFirstClassTicketQuantity != null) {
                    adultFirstClassQuantity = adultFirstClassTicketQuantity.getValue();
                } else {
                    adultFirstClassQuantity = null;
                }
            } else {
                adultFirstClassQuantity = null;
            }
            if ((dirtyFlags & 0xA8L) != 0) {
                LiveData<String> concessionaryTicketQuantity;
                if ((activityViewModel != null)) {
                    concessionaryTicketQuantity = activityViewModel.concessionaryTicketQuantity;
                } else {
                    concessionaryTicketQuantity = null;
                }
                this.updateLiveDataRegistration(3, concessionaryTicketQuantity);
                if (concessionaryTicketQuantity != null) {
                    concessionaryQuantity = concessionaryTicketQuantity.getValue();
                } else {
                    concessionaryQuantity = null;
                }
            }
            if ((dirtyFlags & 0xB0L) != 0) {
                LiveData<String> concessionaryFirstClassTicketQuantity;
                if ((activityViewModel != null)) {
                    concessionaryFirstClassTicketQuantity = activityViewModel.concessionaryFirstClassTicketQuantity;
                } else {
                    concessionaryFirstClassTicketQuantity = null;
                }
                this.updateLiveDataRegistration(4, concessionaryFirstClassTicketQuantity);
                if (concessionaryFirstClassTicketQuantity != null) {
                    concessionaryFirstClassQuantity = concessionaryFirstClassTicketQuantity.getValue();
                }
            }
        }
        // 0xC0 is 0x80 or 0x40, so the HR model reaches the nested binding on a full invalidation
        // or after setHrViewModel, and a null model is passed on as is.
        if ((dirtyFlags & 0xC0L) != 0) {
            this.journeyPathBinding.setViewModel(hrViewModel);
        }
        if ((dirtyFlags & 0xA2L) != 0) {
            // Each text view is written only when its own mask matched, so an unchanged quantity
            // keeps its current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adultFirstClassQuantity, adultFirstClassQuantity);
        }
        if ((dirtyFlags & 0xA1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adultQuantity, adultQuantity);
        }
        if ((dirtyFlags & 0xA8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.concessionaryQuantity, concessionaryQuantity);
        }
        if ((dirtyFlags & 0xB0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.concessionaryFirstClassQuantity, concessionaryFirstClassQuantity);
        }
        // Runs the nested binding's pending bindings at the end of every pass, whether or not any
        // bit here matched.
        ViewDataBinding.executeBindingsOn(this.journeyPathBinding);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed on so the nested binding uses the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.journeyPathBinding.setLifecycleOwner(lifecycleOwner);
    }


}
