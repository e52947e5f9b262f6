/*
 * Binds the ticket purchase screen to two view models: a summary model passed to
 * setPurchaseHandler and a selection model passed to setSelectionHandler. Each setter call, and
 * each change in one of seven observed LiveData values, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits, reads only the LiveData whose bits are
 * set, moves the observers onto them, and writes text, drawables and visibility to the bound
 * views. While a handler is null, its texts stay null and its flags read as false.
 */
package app.databinding6;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.common.view.ViewExtensionsKt;
import app.ticketpurchase.TicketPurchaseViewModel;
import app.ticketpurchase.TicketSummaryViewModel;

import com.fenbetec.mtrmobile.R;

public class TicketPurchaseBinding3 extends TicketPurchaseBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views this binding never writes are listed, in slots 13 to 78; slots 0 to 12 are
        // not in the table, so mapBindings fills them from the views' tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 13);
        sViewsWithIds.put(R.id.ivBack, 14);
        sViewsWithIds.put(R.id.nav_bar_title, 15);
        sViewsWithIds.put(R.id.ivInfo, 16);
        sViewsWithIds.put(R.id.topAlertContainer, 17);
        sViewsWithIds.put(R.id.topAlertBanner, 18);
        sViewsWithIds.put(R.id.topTabDots, 19);
        sViewsWithIds.put(com.airbnb.lottie.R.id.scrollView, 20);
        sViewsWithIds.put(R.id.rlFromBox, 21);
        sViewsWithIds.put(R.id.v3_ride_from_to_exchange, 22);
        sViewsWithIds.put(R.id.v3_ride_from_tip_ll, 23);
        sViewsWithIds.put(R.id.tvFromText, 24);
        sViewsWithIds.put(R.id.rlToBox, 25);
        sViewsWithIds.put(R.id.v3_ride_to_tip_ll, 26);
        sViewsWithIds.put(R.id.tvToText, 27);
        sViewsWithIds.put(R.id.slidePageDivider, 28);
        sViewsWithIds.put(R.id.llTab, 29);
        sViewsWithIds.put(R.id.tabLayout, 30);
        sViewsWithIds.put(R.id.normalClassLayout, 31);
        sViewsWithIds.put(R.id.tvAdultPrice, 32);
        sViewsWithIds.put(R.id.llBtnMinusAdult, 33);
        sViewsWithIds.put(R.id.ivBtnMinusAdult, 34);
        sViewsWithIds.put(R.id.llBtnPlusAdult, 35);
        sViewsWithIds.put(R.id.ivBtnPlusAdult, 36);
        sViewsWithIds.put(R.id.tvConcessionaryPrice, 37);
        sViewsWithIds.put(R.id.llBtnMinusConcessionary, 38);
        sViewsWithIds.put(R.id.ivBtnMinusConcessionary, 39);
        sViewsWithIds.put(R.id.llBtnPlusConcessionary, 40);
        sViewsWithIds.put(R.id.ivBtnPlusConcessionary, 41);
        sViewsWithIds.put(R.id.firstClassLayout, 42);
        sViewsWithIds.put(R.id.firstClassAultTitleV, 43);
        sViewsWithIds.put(R.id.tvAdultPriceFirstClass, 44);
        sViewsWithIds.put(R.id.llBtnMinusAdultFirstClass, 45);
        sViewsWithIds.put(R.id.ivBtnMinusAdultFirstClass, 46);
        sViewsWithIds.put(R.id.llBtnPlusAdultFirstClass, 47);
        sViewsWithIds.put(R.id.ivBtnPlusAdultFirstClass, 48);
        sViewsWithIds.put(R.id.firstClassConcessionTitleV, 49);
        sViewsWithIds.put(R.id.tvFirstClassConcessionaryPrice, 50);
        sViewsWithIds.put(R.id.llBtnMinusFirstClassConcessionary, 51);
        sViewsWithIds.put(R.id.ivBtnMinusFirstClassConcessionary, 52);
        sViewsWithIds.put(R.id.llBtnPlusFirstClassConcessionary, 53);
        sViewsWithIds.put(R.id.ivBtnPlusFirstClassConcessionary, 54);
        sViewsWithIds.put(R.id.msgTv, 55);
        sViewsWithIds.put(R.id.alertContainer, 56);
        sViewsWithIds.put(R.id.alertBanner, 57);
        sViewsWithIds.put(R.id.tabDots, 58);
        sViewsWithIds.put(R.id.alertContainer2, 59);
        sViewsWithIds.put(R.id.alertBanner2, 60);
        sViewsWithIds.put(R.id.tabDots2, 61);
        sViewsWithIds.put(R.id.journeyPathLayout, 62);
        sViewsWithIds.put(R.id.top, 63);
        sViewsWithIds.put(R.id.imageView10, 64);
        sViewsWithIds.put(R.id.llStationImage, 65);
        sViewsWithIds.put(R.id.textView3, 66);
        sViewsWithIds.put(R.id.top2, 67);
        sViewsWithIds.put(R.id.imageView12, 68);
        sViewsWithIds.put(R.id.llNoticeImage, 69);
        sViewsWithIds.put(R.id.text_notice_title, 70);
        sViewsWithIds.put(R.id.lay_price, 71);
        sViewsWithIds.put(R.id.text_price_title, 72);
        sViewsWithIds.put(R.id.llScoreEntry, 73);
        sViewsWithIds.put(R.id.score, 74);
        sViewsWithIds.put(R.id.points, 75);
        sViewsWithIds.put(R.id.text_old_price, 76);
        sViewsWithIds.put(R.id.text_price_left, 77);
        sViewsWithIds.put(R.id.tvSubtotal, 78);
    }

    public TicketPurchaseBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 79 is one more than the highest slot, 78, so every table entry and the tagged slots 0 to
        // 12 fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 79, sIncludes, sViewsWithIds));
    }
    private TicketPurchaseBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable slots, numbered 0 to 6 in onFieldChange and
        // updateLiveDataRegistration. Each cast takes a view by slot number, so a change to the id
        // table must be matched in these indices.
        super(bindingComponent, root, 7
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.viewpager2.widget.ViewPager2) bindings[57]
            , (androidx.viewpager2.widget.ViewPager2) bindings[60]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.RoundWrapperView) bindings[56]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.RoundWrapperView) bindings[59]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[49]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.widget.SimpleJourneyPathLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[75]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[74]
            , (android.widget.ScrollView) bindings[20]
            , (android.view.View) bindings[28]
            , (com.google.android.material.tabs.TabLayout) bindings[58]
            , (com.google.android.material.tabs.TabLayout) bindings[61]
            , (com.google.android.material.tabs.TabLayout) bindings[30]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
            , (androidx.viewpager2.widget.ViewPager2) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (com.google.android.material.tabs.TabLayout) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            );
        // These tags were only needed to locate the views during mapBindings and are cleared once
        // the views sit in fields.
        this.headerLayout.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.footerLayout.setTag(null);
        this.stepNineLayout.setTag(null);
        this.stepTwelveLayout.setTag(null);
        this.infoRelative.setTag(null);
        this.labelOne.setTag(null);
        this.labelSix.setTag(null);
        this.labelEight.setTag(null);
        this.labelNine.setTag(null);
        this.labelTen.setTag(null);
        this.labelTwelve.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the first pass finds every view; it replaces the
        // all-ones initial flag value with 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask in executeBindings, so a full pass recomputes and
                // rewrites every bound view; for example 0x200 & 0x302 = 0x200, which is nonzero.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including bits set by changes that arrived while a pass was running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 matches the notifyPropertyChanged(3) call in setPurchaseHandler and 220 the one in
        // setSelectionHandler; a value of the wrong type for a known id fails at the cast.
        if (3 == variableId) {
            setPurchaseHandler((app.ticketpurchase.TicketSummaryViewModel) variable);
        }
        else if (220 == variableId) {
            setSelectionHandler((app.ticketpurchase.TicketPurchaseViewModel) variable);
        }
        else {
            // False lets the caller see that the id belongs to no variable of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPurchaseHandler(@Nullable app.ticketpurchase.TicketSummaryViewModel PurchaseHandler) {
        this.purchaseHandler = PurchaseHandler;
        synchronized(this) {
            // Bit 0x80 is in masks 0x289, 0x281 and 0x288, so a new summary handler re-reads
            // childCount and disabilityCount and moves the observers on slots 0 and 3 to its
            // LiveData.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        // requestRebind schedules a pass rather than running one, so several setter calls in a row
        // can share one executeBindings.
        super.requestRebind();
    }
    @Override
    public void setSelectionHandler(@Nullable app.ticketpurchase.TicketPurchaseViewModel SelectionHandler) {
        this.selectionHandler = SelectionHandler;
        synchronized(this) {
            // Bit 0x100 is in 0x376 and all five selection masks, so a new selection handler
            // re-reads its five LiveData values and re-registers slots 1, 2, 4, 5 and 6.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // childCount, 1 showRacAlert, 2 disableMsg, 3 disabilityCount, 4 ticketingEnabled, 5
        // showCustomisedBanner, 6 showLastTrainAlert; each handler below sets the bit for the
        // value in its slot.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFromExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeToText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSubtitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeExtraFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeToExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind follows.
        return false;
    }
    private boolean onChangeTitleText(androidx.lifecycle.MutableLiveData<java.lang.String> TitleText, int fieldId) {
        // fieldId 0 marks a change of the LiveData value; other ids return false. Slot 0
        // (childCount) sets 0x1, which only masks 0x289 and 0x281 contain, so the next pass
        // rewrites labelSix and labelEight and nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFromExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FromExpanded, int fieldId) {
        // Bit 0x2 (slot 1, showRacAlert) falls under 0x376 and 0x302, refreshing iconFirst and the
        // visibility of stepNineLayout and labelTwelve.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToText(androidx.lifecycle.MutableLiveData<java.lang.String> ToText, int fieldId) {
        // Bit 0x4 (slot 2, disableMsg) falls under 0x376 and 0x304 and only resets labelTwelve's
        // text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleText(androidx.lifecycle.MutableLiveData<java.lang.String> SubtitleText, int fieldId) {
        // Bit 0x8 (slot 3, disabilityCount) falls under 0x289 and 0x288, updating labelNine and
        // labelTen.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ButtonEnabled, int fieldId) {
        // Bit 0x10 (slot 4, ticketingEnabled) falls under 0x376 and 0x310 and swaps headerLayout's
        // background.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExtraFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ExtraFlag, int fieldId) {
        // Bit 0x20 (slot 5, showCustomisedBanner) falls under 0x376 and 0x320 and only changes
        // footerLayout's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ToExpanded, int fieldId) {
        // Bit 0x40 (slot 6, showLastTrainAlert) falls under 0x376 and 0x340, refreshing iconSecond
        // and the visibility of stepTwelveLayout and labelOne.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock before any work, so a change that lands
        // during the pass sets a fresh bit and causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each handler field is read once, so a setter call during the pass cannot mix values from
        // two models.
        TicketSummaryViewModel purchaseHandler = this.purchaseHandler;
        TicketPurchaseViewModel selectionHandler = this.selectionHandler;
        // These defaults stand when a handler or its LiveData is null: texts stay null and
        // booleans false, and the drawables below are then chosen from those false values.
        java.lang.String purchaseHandlerChildCountGetValue = null;
        java.lang.String purchaseHandlerDisabilityCountGetValue = null;
        java.lang.String selectionHandlerDisableMsgGetValue = null;
        Drawable iconFirstDrawable = null;
        Drawable headerLayoutBackground = null;
        Drawable iconSecondDrawable = null;
        boolean showRacAlert = false;
        boolean showCustomisedBanner = false;
        boolean showLastTrainAlert = false;

        // 0x289 combines invalidate, purchaseHandler and slots 0 and 3, so the summary model is
        // read only when one of these changed.
        if ((dirtyFlags & 0x289L) != 0) {

                if ((dirtyFlags & 0x281L) != 0) {

                        LiveData<java.lang.String> purchaseHandlerChildCount = null;
                        if (purchaseHandler != null) {
                            // read purchaseHandler.childCount
                            purchaseHandlerChildCount = purchaseHandler.childCount;
                        }
                        // Registering the current LiveData, or null, on slot 0 moves the observer
                        // to it and drops the previous one, so replacing or clearing
                        // purchaseHandler stops updates from the old model.
                        updateLiveDataRegistration(0, purchaseHandlerChildCount);

                        if (purchaseHandlerChildCount != null) {
                            // read purchaseHandler.childCount.getValue()
                            purchaseHandlerChildCountGetValue = purchaseHandlerChildCount.getValue();
                        }
                }
                if ((dirtyFlags & 0x288L) != 0) {

                        LiveData<java.lang.String> purchaseHandlerDisabilityCount = null;
                        if (purchaseHandler != null) {
                            // read purchaseHandler.disabilityCount
                            purchaseHandlerDisabilityCount = purchaseHandler.disabilityCount;
                        }
                        // Slot 3 must agree with the 0x8 bit set by onChangeSubtitleText and with
                        // mask 0x288; another slot number would flag the wrong views.
                        updateLiveDataRegistration(3, purchaseHandlerDisabilityCount);

                        if (purchaseHandlerDisabilityCount != null) {
                            // read purchaseHandler.disabilityCount.getValue()
                            purchaseHandlerDisabilityCountGetValue = purchaseHandlerDisabilityCount.getValue();
                        }
                }
        }
        // 0x376 gathers invalidate, selectionHandler and slots 1, 2, 4, 5 and 6; the inner checks
        // then narrow to one value each.
        if ((dirtyFlags & 0x376L) != 0) {

                if ((dirtyFlags & 0x302L) != 0) {

                        LiveData<java.lang.Boolean> selectionHandlerShowRacAlert = null;
                        java.lang.Boolean selectionHandlerShowRacAlertGetValue = null;
                        if (selectionHandler != null) {
                            // read selectionHandler.showRacAlert
                            selectionHandlerShowRacAlert = selectionHandler.showRacAlert;
                        }
                        // Slot 1 ties showRacAlert to bit 0x2, so a later value change reaches
                        // only the 0x302 work.
                        updateLiveDataRegistration(1, selectionHandlerShowRacAlert);

                        if (selectionHandlerShowRacAlert != null) {
                            // read selectionHandler.showRacAlert.getValue()
                            selectionHandlerShowRacAlertGetValue = selectionHandlerShowRacAlert.getValue();
                        }

                        // safeUnbox turns a null Boolean from a null handler, null LiveData or
                        // unset value into false, so the down arrow and false visibility are the
                        // fallback.
                        showRacAlert = ViewDataBinding.safeUnbox(selectionHandlerShowRacAlertGetValue);
                    if((dirtyFlags & 0x302L) != 0) {
                        if(showRacAlert) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }

                        // read safeUnbox(selectionHandler.showRacAlert.getValue()) ? @drawable/v3_icon_arrow_up : @drawable/v3_icon_arrow_down
                        iconFirstDrawable = showRacAlert ? AppCompatResources.getDrawable(iconFirst.getContext(), R.drawable.v3_icon_arrow_up) : AppCompatResources.getDrawable(iconFirst.getContext(), R.drawable.v3_icon_arrow_down);
                }
                if ((dirtyFlags & 0x304L) != 0) {

                        LiveData<java.lang.String> selectionHandlerDisableMsg = null;
                        if (selectionHandler != null) {
                            // read selectionHandler.disableMsg
                            selectionHandlerDisableMsg = selectionHandler.disableMsg;
                        }
                        // Slot 2 keeps disableMsg observed, so a new message sets 0x4 and only
                        // labelTwelve's text is redone.
                        updateLiveDataRegistration(2, selectionHandlerDisableMsg);

                        if (selectionHandlerDisableMsg != null) {
                            // read selectionHandler.disableMsg.getValue()
                            selectionHandlerDisableMsgGetValue = selectionHandlerDisableMsg.getValue();
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {

                        LiveData<java.lang.Boolean> selectionHandlerTicketingEnabled = null;
                        java.lang.Boolean selectionHandlerTicketingEnabledGetValue = null;
                        if (selectionHandler != null) {
                            // read selectionHandler.ticketingEnabled
                            selectionHandlerTicketingEnabled = selectionHandler.ticketingEnabled;
                        }
                        // Slot 4 links ticketingEnabled to bit 0x10 and mask 0x310.
                        updateLiveDataRegistration(4, selectionHandlerTicketingEnabled);

                        if (selectionHandlerTicketingEnabled != null) {
                            // read selectionHandler.ticketingEnabled.getValue()
                            selectionHandlerTicketingEnabledGetValue = selectionHandlerTicketingEnabled.getValue();
                        }

                        boolean ticketingEnabled = ViewDataBinding.safeUnbox(selectionHandlerTicketingEnabledGetValue);
                    if((dirtyFlags & 0x310L) != 0) {
                        if(ticketingEnabled) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }

                        // read safeUnbox(selectionHandler.ticketingEnabled.getValue()) ? @drawable/v3_ls_button_payment : @drawable/v3_ls_disable_button_payment
                        headerLayoutBackground = AppCompatResources.getDrawable(headerLayout.getContext(), ticketingEnabled ? R.drawable.v3_ls_button_payment : R.drawable.v3_ls_disable_button_payment);
                }
                if ((dirtyFlags & 0x320L) != 0) {

                        LiveData<java.lang.Boolean> selectionHandlerShowCustomisedBanner = null;
                        java.lang.Boolean selectionHandlerShowCustomisedBannerGetValue = null;
                        if (selectionHandler != null) {
                            // read selectionHandler.showCustomisedBanner
                            selectionHandlerShowCustomisedBanner = selectionHandler.showCustomisedBanner;
                        }
                        updateLiveDataRegistration(5, selectionHandlerShowCustomisedBanner);

                        if (selectionHandlerShowCustomisedBanner != null) {
                            // read selectionHandler.showCustomisedBanner.getValue()
                            selectionHandlerShowCustomisedBannerGetValue = selectionHandlerShowCustomisedBanner.getValue();
                        }

                        // No drawable depends on this value, only footerLayout's visibility under
                        // mask 0x320.
                        showCustomisedBanner = ViewDataBinding.safeUnbox(selectionHandlerShowCustomisedBannerGetValue);
                }
                if ((dirtyFlags & 0x340L) != 0) {

                        LiveData<java.lang.Boolean> selectionHandlerShowLastTrainAlert = null;
                        java.lang.Boolean selectionHandlerShowLastTrainAlertGetValue = null;
                        if (selectionHandler != null) {
                            // read selectionHandler.showLastTrainAlert
                            selectionHandlerShowLastTrainAlert = selectionHandler.showLastTrainAlert;
                        }
                        updateLiveDataRegistration(6, selectionHandlerShowLastTrainAlert);

                        if (selectionHandlerShowLastTrainAlert != null) {
                            // read selectionHandler.showLastTrainAlert.getValue()
                            selectionHandlerShowLastTrainAlertGetValue = selectionHandlerShowLastTrainAlert.getValue();
                        }

                        // Same scheme as showRacAlert but for the second icon: true picks
                        // v3_icon_arrow_up, false or null v3_icon_arrow_down.
                        showLastTrainAlert = ViewDataBinding.safeUnbox(selectionHandlerShowLastTrainAlertGetValue);
                    if((dirtyFlags & 0x340L) != 0) {
                        if(showLastTrainAlert) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }

                        // read safeUnbox(selectionHandler.showLastTrainAlert.getValue()) ? @drawable/v3_icon_arrow_up : @drawable/v3_icon_arrow_down
                        iconSecondDrawable = showLastTrainAlert ? AppCompatResources.getDrawable(iconSecond.getContext(), R.drawable.v3_icon_arrow_up) : AppCompatResources.getDrawable(iconSecond.getContext(), R.drawable.v3_icon_arrow_down);
                }
        }

        // Writes come after all reads, and each uses the same mask as the read that produced its
        // value, so a view is written only when its input was recomputed; otherwise the null or
        // false defaults would overwrite shown content.
        if ((dirtyFlags & 0x310L) != 0) {

            ViewBindingAdapter.setBackground(this.headerLayout, headerLayoutBackground);
        }
        // labelTwelve's visibility follows showRacAlert here while its text comes from disableMsg
        // under 0x304, so the two can be refreshed in different passes.
        if ((dirtyFlags & 0x302L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.iconFirst, iconFirstDrawable);
            // stepNineLayout and labelTwelve take the same boolean as the arrow choice, so icon
            // and visibility stay in step.
            ViewExtensionsKt.setVisible(this.stepNineLayout, showRacAlert);
            ViewExtensionsKt.setVisible(this.labelTwelve, showRacAlert);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.iconSecond, iconSecondDrawable);
            // stepTwelveLayout and labelOne follow showLastTrainAlert together with iconSecond's
            // arrow.
            ViewExtensionsKt.setVisible(this.stepTwelveLayout, showLastTrainAlert);
            ViewExtensionsKt.setVisible(this.labelOne, showLastTrainAlert);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            ViewExtensionsKt.setVisible(this.footerLayout, showCustomisedBanner);
        }
        // labelSix and labelEight both show childCount, so one change on slot 0 updates both.
        if ((dirtyFlags & 0x281L) != 0) {

            TextViewBindingAdapter.setText(this.labelSix, purchaseHandlerChildCountGetValue);
            TextViewBindingAdapter.setText(this.labelEight, purchaseHandlerChildCountGetValue);
        }
        // labelNine and labelTen both show disabilityCount and refresh together on bit 0x8.
        if ((dirtyFlags & 0x288L) != 0) {

            TextViewBindingAdapter.setText(this.labelNine, purchaseHandlerDisabilityCountGetValue);
            TextViewBindingAdapter.setText(this.labelTen, purchaseHandlerDisabilityCountGetValue);
        }
        // Runs after the 0x302 block, so in a full pass labelTwelve receives its visibility first
        // and its text second.
        if ((dirtyFlags & 0x304L) != 0) {

            TextViewBindingAdapter.setText(this.labelTwelve, selectionHandlerDisableMsgGetValue);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
