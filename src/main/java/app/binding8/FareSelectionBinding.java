/*
 * Drives view state from two view models. The list model supplies two quantity strings, each shown
 * in two text views. The main model supplies four Boolean LiveData flags and one message string,
 * which pick arrow icons, a header background, visibility and a text. Setting either model,
 * through setVariable or its setter, sets a dirty bit and requests a rebind. Each LiveData read in
 * executeBindings is registered in a numbered slot, so a later value change comes back through
 * onFieldChange, sets that slot's bit and causes another pass. executeBindings takes and clears
 * the bit word under the lock, recomputes only the values whose masks match, and writes only those
 * views.
 */
package app.binding8;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.adapters.BindingAdapters;
import binding.ImageBindingAdapter;
import adapters.ViewBackgroundAdapter;
import app.search3.TicketPurchaseViewModel;
import app.search3.TicketSummaryViewModel;
import app.binding.checkbox.ViewVisibilityUtils;

import com.fenbetec.mtrmobile.R;

import app.binding.checkbox.DrawableUtils;

public class FareSelectionBinding extends JourneyPlannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =  null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 13 to 75 of the array that mapBindings fills. Slots 0 to 12 are
        // not in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 13);
        sViewsWithIds.put(R.id.topAlertContainer, 14);
        sViewsWithIds.put(R.id.topAlertBanner, 15);
        sViewsWithIds.put(R.id.topTabDots, 16);
        sViewsWithIds.put(R.id.scrollView, 17);
        sViewsWithIds.put(R.id.rlFromBox, 18);
        sViewsWithIds.put(R.id.v3_ride_from_to_exchange, 19);
        sViewsWithIds.put(R.id.v3_ride_from_tip_ll, 20);
        sViewsWithIds.put(R.id.tvFromText, 21);
        sViewsWithIds.put(R.id.rlToBox, 22);
        sViewsWithIds.put(R.id.v3_ride_to_tip_ll, 23);
        sViewsWithIds.put(R.id.tvToText, 24);
        sViewsWithIds.put(R.id.slidePageDivider, 25);
        sViewsWithIds.put(R.id.llTab, 26);
        sViewsWithIds.put(R.id.tabLayout, 27);
        sViewsWithIds.put(R.id.normalClassLayout, 28);
        sViewsWithIds.put(R.id.tvAdultPrice, 29);
        sViewsWithIds.put(R.id.llBtnMinusAdult, 30);
        sViewsWithIds.put(R.id.ivBtnMinusAdult, 31);
        sViewsWithIds.put(R.id.llBtnPlusAdult, 32);
        sViewsWithIds.put(R.id.ivBtnPlusAdult, 33);
        sViewsWithIds.put(R.id.tvConcessionaryPrice, 34);
        sViewsWithIds.put(R.id.llBtnMinusConcessionary, 35);
        sViewsWithIds.put(R.id.ivBtnMinusConcessionary, 36);
        sViewsWithIds.put(R.id.llBtnPlusConcessionary, 37);
        sViewsWithIds.put(R.id.ivBtnPlusConcessionary, 38);
        sViewsWithIds.put(R.id.firstClassLayout, 39);
        sViewsWithIds.put(R.id.firstClassAultTitleV, 40);
        sViewsWithIds.put(R.id.tvAdultPriceFirstClass, 41);
        sViewsWithIds.put(R.id.llBtnMinusAdultFirstClass, 42);
        sViewsWithIds.put(R.id.ivBtnMinusAdultFirstClass, 43);
        sViewsWithIds.put(R.id.llBtnPlusAdultFirstClass, 44);
        sViewsWithIds.put(R.id.ivBtnPlusAdultFirstClass, 45);
        sViewsWithIds.put(R.id.firstClassConcessionTitleV, 46);
        sViewsWithIds.put(R.id.tvFirstClassConcessionaryPrice, 47);
        sViewsWithIds.put(R.id.llBtnMinusFirstClassConcessionary, 48);
        sViewsWithIds.put(R.id.ivBtnMinusFirstClassConcessionary, 49);
        sViewsWithIds.put(R.id.llBtnPlusFirstClassConcessionary, 50);
        sViewsWithIds.put(R.id.ivBtnPlusFirstClassConcessionary, 51);
        sViewsWithIds.put(R.id.msgTv, 52);
        sViewsWithIds.put(R.id.alertContainer, 53);
        sViewsWithIds.put(R.id.alertBanner, 54);
        sViewsWithIds.put(R.id.tabDots, 55);
        sViewsWithIds.put(R.id.alertContainer2, 56);
        sViewsWithIds.put(R.id.alertBanner2, 57);
        sViewsWithIds.put(R.id.tabDots2, 58);
        sViewsWithIds.put(R.id.journeyPathLayout, 59);
        sViewsWithIds.put(R.id.top, 60);
        sViewsWithIds.put(R.id.imageView10, 61);
        sViewsWithIds.put(R.id.llStationImage, 62);
        sViewsWithIds.put(R.id.textView3, 63);
        sViewsWithIds.put(R.id.top2, 64);
        sViewsWithIds.put(R.id.imageView12, 65);
        sViewsWithIds.put(R.id.llNoticeImage, 66);
        sViewsWithIds.put(R.id.text_notice_title, 67);
        sViewsWithIds.put(R.id.lay_price, 68);
        sViewsWithIds.put(R.id.text_price_title, 69);
        sViewsWithIds.put(R.id.llScoreEntry, 70);
        sViewsWithIds.put(R.id.score, 71);
        sViewsWithIds.put(R.id.points, 72);
        sViewsWithIds.put(R.id.text_old_price, 73);
        sViewsWithIds.put(R.id.text_price_left, 74);
        sViewsWithIds.put(R.id.tvSubtotal, 75);
    }

    // dirty flags of the bindings still to be executed
    private long mUnboundDirtyFlags = 0xffffffffffffffffL;

    public FareSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 76 is the size of the slot array, covering slots 0 through 75.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds));
    }
    private FareSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed-field slots, 0 to 6. The same slots are used by
        // updateLiveDataRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 7
            , (com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar) bindings[13]
            , (androidx.viewpager2.widget.ViewPager2) bindings[54]
            , (androidx.viewpager2.widget.ViewPager2) bindings[57]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.RoundWrapperView) bindings[53]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.RoundWrapperView) bindings[56]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[46]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.LinearLayout) bindings[5]
            , (com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.widget.SimpleJourneyPathLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[52]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[72]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[71]
            , (android.widget.ScrollView) bindings[17]
            , (android.view.View) bindings[25]
            , (com.google.android.material.tabs.TabLayout) bindings[55]
            , (com.google.android.material.tabs.TabLayout) bindings[58]
            , (com.google.android.material.tabs.TabLayout) bindings[27]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (androidx.viewpager2.widget.ViewPager2) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            );
        // These views have their tags cleared once mapBindings has found them. The root is then
        // tagged with this binding.
        this.headerLayout.setTag(null);
        this.startIcon.setTag(null);
        this.endIcon.setTag(null);
        this.fareLayout.setTag(null);
        this.detailLayout1.setTag(null);
        this.detailLayout4.setTag(null);
        this.timeRow.setTag(null);
        this.etaText.setTag(null);
        this.platformText.setTag(null);
        this.seatText.setTag(null);
        this.travelText.setTag(null);
        this.tipText.setTag(null);
        this.tipMessageText.setTag(null);
        setRootTag(root);
        // invalidateAll overwrites the all-ones start value with 0x200. Every mask in
        // executeBindings includes 0x200, so the first pass computes and writes every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits 0x1 to 0x100 stay clear after this, but no branch is skipped, because each
                // mask also contains 0x200.
                mUnboundDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that the setters, the onChange methods and
            // executeBindings use when they write them.
            if (mUnboundDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 3 and 205 are the same ids each setter passes to notifyPropertyChanged. Any other id
        // returns false and changes nothing. A variable of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (3 == variableId) {
            setRouteListener((TicketSummaryViewModel) variable);
        }
        else if (205 == variableId) {
            setMainListener((TicketPurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRouteListener(@Nullable TicketSummaryViewModel RouteListener) {
        // The model is stored in mListPresenter, which executeBindings reads once at the start of
        // each pass.
        this.mListPresenter = RouteListener;
        synchronized(this) {
            // Bit 0x80 is part of masks 0x289, 0x281 and 0x288. A new list model therefore
            // refreshes all four quantity texts and moves slots 0 and 3 to the new model's
            // LiveData.
            mUnboundDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setMainListener(@Nullable TicketPurchaseViewModel MainListener) {
        // The model is stored in mMainPresenter, which executeBindings reads once at the start of
        // each pass.
        this.mMainPresenter = MainListener;
        synchronized(this) {
            // Bit 0x100 is part of 0x376 and each of its sub-masks. A new main model therefore
            // recomputes both icons, the header background, three visibility groups and the
            // message, and moves slots 1, 2, 4, 5 and 6.
            mUnboundDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Returning true
        // makes the base class request a rebind. An unknown slot returns false and sets no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeListPresenterEnabledQuantity((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeMainPresenterIsLastTrain((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeMainPresenterWalkInAlert((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeListPresenterDisabledQuantity((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeMainPresenterRouteCombined((LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeMainPresenterIsTicketEnabled((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onChangeMainPresenterTyphoonFlag((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method sets bit 1 << slot; for example, slot 0 sets 0x1 and slot 3 sets 0x8.
     * Only fieldId 0 is acted on. Any other fieldId returns false and leaves the flags unchanged.
     */
    private boolean onChangeListPresenterEnabledQuantity(androidx.lifecycle.LiveData ListPresenterEnabledQuantity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mUnboundDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 0x2, which selects the startIcon arrow and the visibility of detailLayout1
     * and tipMessageText.
     */
    private boolean onChangeMainPresenterIsLastTrain(androidx.lifecycle.LiveData MainPresenterIsLastTrain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mUnboundDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets bit 0x4, which only affects the text of tipMessageText.
     */
    private boolean onChangeMainPresenterWalkInAlert(androidx.lifecycle.LiveData MainPresenterWalkInAlert, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mUnboundDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets bit 0x8, which only refreshes travelText and tipText.
     */
    private boolean onChangeListPresenterDisabledQuantity(androidx.lifecycle.LiveData ListPresenterDisabledQuantity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mUnboundDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets bit 0x10, which only selects the headerLayout background.
     */
    private boolean onChangeMainPresenterRouteCombined(LiveData<java.lang.Boolean> MainPresenterRouteCombined, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mUnboundDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets bit 0x20, which only affects fareLayout visibility.
     */
    private boolean onChangeMainPresenterIsTicketEnabled(androidx.lifecycle.LiveData MainPresenterIsTicketEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mUnboundDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets bit 0x40, which selects the endIcon arrow and the visibility of detailLayout4
     * and etaText.
     */
    private boolean onChangeMainPresenterTyphoonFlag(androidx.lifecycle.LiveData MainPresenterTyphoonFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mUnboundDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bit meanings for all masks below: 0x1 to 0x40 are LiveData slots 0 to 6, 0x80 is a new
        // list model, 0x100 is a new main model, and 0x200 is invalidateAll. For example, 0x289 =
        // 0x200 | 0x80 | 0x8 | 0x1, which means a full refresh, a new list model, or a change to
        // either quantity.
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A change that arrives during
            // the rest of the pass sets a fresh bit that the next pass picks up, instead of being
            // wiped out.
            dirtyFlags = mUnboundDirtyFlags;
            mUnboundDirtyFlags = 0;
        }
        // Each model is read into a local once. A setter that runs mid-pass has set its bit after
        // the snapshot, so it only affects the next pass.
        TicketSummaryViewModel listPresenter = mListPresenter;
        TicketPurchaseViewModel mainPresenter = mMainPresenter;
        java.lang.String listPresenterEnabledQuantityGetValue;
        java.lang.String listPresenterDisabledQuantityGetValue;

        // The outer mask is the union of the two inner masks, so neither quantity is read unless
        // one of them, the list model or a full refresh is dirty.
        if (((dirtyFlags & 0x289L) != 0)) {

                if (((dirtyFlags & 0x281L) != 0)) {

                        // read listPresenter.childQuantity (the adult count)
                        LiveData<java.lang.String> listPresenterEnabledQuantity = (listPresenter != null) ? listPresenter.childQuantity : null;
                        // Registering again on every matching pass keeps slot 0 on the current
                        // model's LiveData. With a null list model the slot gets null, and the
                        // value read below is also null.
                        updateLiveDataRegistration(0, listPresenterEnabledQuantity);

                        // read listPresenter.childQuantity.getValue()
                        listPresenterEnabledQuantityGetValue = (listPresenterEnabledQuantity != null) ? listPresenterEnabledQuantity.getValue() : null;
                }
                else {
                        listPresenterEnabledQuantityGetValue = null;
                }
                if (((dirtyFlags & 0x288L) != 0)) {

                        // read listPresenter.disabledQuantity
                        LiveData<java.lang.String> listPresenterDisabledQuantity = (listPresenter != null) ? listPresenter.disabledQuantity : null;
                        // Slot 3 sets bit 0x8 in onFieldChange. For example, if only this value
                        // changes, dirtyFlags is 0x8: the 0x288 branch runs and the 0x281 branch
                        // does not.
                        updateLiveDataRegistration(3, listPresenterDisabledQuantity);

                        // read listPresenter.disabledQuantity.getValue()
                        listPresenterDisabledQuantityGetValue = (listPresenterDisabledQuantity != null) ? listPresenterDisabledQuantity.getValue() : null;
                }
                else {
                        listPresenterDisabledQuantityGetValue = null;
                }
        }
        else {
                // These nulls are never written to a view. The guards at the bottom use masks
                // inside 0x289, and none of them match when this path is taken.
                listPresenterDisabledQuantityGetValue = null;
                listPresenterEnabledQuantityGetValue = null;
        }

        boolean mainPresenterIsLastTrainGetValue;
        boolean mainPresenterIsTicketEnabledGetValue;
        boolean mainPresenterTyphoonFlagGetValue;
        Drawable endIconDrawable;
        java.lang.String mainPresenterWalkInAlertGetValue;
        Drawable startIconDrawable;
        Drawable headerLayoutBackground;
        // 0x376 is the union of the five main-model masks below. It includes 0x100 and 0x200, so a
        // new main model or a full refresh runs every branch.
        if (((dirtyFlags & 0x376L) != 0)) {

                if (((dirtyFlags & 0x302L) != 0)) {

                        // read MainPresenter.isLastTrain
                        LiveData<java.lang.Boolean> mainPresenterIsLastTrain = (mainPresenter != null) ? mainPresenter.isLastTrainLiveData : null;
                        // Slot 1 sets bit 0x2 in onFieldChange.
                        updateLiveDataRegistration(1, mainPresenterIsLastTrain);

                        // read MainPresenter.isLastTrain.getValue()
                        mainPresenterIsLastTrainGetValue = ViewDataBinding.safeUnbox((mainPresenterIsLastTrain != null) ? mainPresenterIsLastTrain.getValue() : null);
                        if((dirtyFlags & 0x302L) != 0) {
                                dirtyFlags |= mainPresenterIsLastTrainGetValue ? 0x8000L : 0x4000L;
                        }

                        // read MainPresenter.isLastTrain.getValue() ? @drawable/v3_icon_arrow_up : @drawable/v3_icon_arrow_down
                        startIconDrawable = DrawableUtils.getDrawable(startIcon.getContext(),
                                mainPresenterIsLastTrainGetValue ? R.drawable.v3_icon_arrow_up : R.drawable.v3_icon_arrow_down);
                }
                else {
                        // These defaults are only reached when 0x302 is clear, and then the guard
                        // at the bottom with the same mask skips startIcon and both visibility
                        // writes.
                        mainPresenterIsLastTrainGetValue = false;
                        startIconDrawable = null;
                }
                if (((dirtyFlags & 0x304L) != 0)) {

                        // read MainPresenter.lastTrainMessageLiveData
                        LiveData<java.lang.String> mainPresenterWalkInAlert = (mainPresenter != null) ? mainPresenter.lastTrainMessageLiveData : null;
                        // Slot 2 maps to bit 0x4. The message is a String and is not unboxed, so a
                        // null value is passed to setText as is.
                        updateLiveDataRegistration(2, mainPresenterWalkInAlert);

                        // read MainPresenter.lastTrainMessageLiveData.getValue()
                        mainPresenterWalkInAlertGetValue = (mainPresenterWalkInAlert != null) ? mainPresenterWalkInAlert.getValue() : null;
                }
                else {
                        // When 0x304 is clear, this null is not used, because the tipMessageText
                        // text write has the same guard.
                        mainPresenterWalkInAlertGetValue = null;
                }
                if (((dirtyFlags & 0x310L) != 0)) {

                        // read MainPresenter.routeCombined
                        LiveData<java.lang.Boolean> mainPresenterRouteCombined = (mainPresenter != null) ? mainPresenter.routeCombinedLiveData : null;
                        // Slot 4 sets bit 0x10 in onFieldChange.
                        updateLiveDataRegistration(4, mainPresenterRouteCombined);

                        // read MainPresenter.routeCombined.getValue()
                        boolean mainPresenterRouteCombinedGetValue = ViewDataBinding.safeUnbox((mainPresenterRouteCombined != null) ? mainPresenterRouteCombined.getValue() : null);
                        if((dirtyFlags & 0x310L) != 0) {
                                dirtyFlags |= mainPresenterRouteCombinedGetValue ? 0x2000L : 0x1000L;
                        }

                        // read MainPresenter.routeCombined.getValue() ? @drawable/v3_ls_button_payment : @drawable/v3_ls_disable_button_payment
                        headerLayoutBackground = DrawableUtils.getDrawable(headerLayout.getContext(),
                                mainPresenterRouteCombinedGetValue ? R.drawable.v3_ls_button_payment : R.drawable.v3_ls_disable_button_payment);
                }
                else {
                        headerLayoutBackground = null;
                }
                if (((dirtyFlags & 0x320L) != 0)) {

                        // read MainPresenter.isTicketEnabled
                        LiveData<java.lang.Boolean> mainPresenterIsTicketEnabled = (mainPresenter != null) ? mainPresenter.isTicketEnabledLiveData : null;
                        // Slot 5 sets bit 0x20 in onFieldChange. A missing model or a null value
                        // unboxes to false, so fareLayout gets setVisible(false).
                        updateLiveDataRegistration(5, mainPresenterIsTicketEnabled);

                        // read MainPresenter.isTicketEnabled.getValue()
                        mainPresenterIsTicketEnabledGetValue = ViewDataBinding.safeUnbox((mainPresenterIsTicketEnabled != null) ? mainPresenterIsTicketEnabled.getValue() : null);
                }
                else {
                        mainPresenterIsTicketEnabledGetValue = false;
                }
                if (((dirtyFlags & 0x340L) != 0)) {

                        // read MainPresenter.typhoonFlag
                        LiveData<java.lang.Boolean> mainPresenterTyphoonFlag = (mainPresenter != null) ? mainPresenter.typhoonFlagLiveData : null;
                        // Slot 6 maps to bit 0x40. The flag chooses the arrow icon on endIcon and
                        // the visibility of detailLayout4 and etaText.
                        updateLiveDataRegistration(6, mainPresenterTyphoonFlag);

                        // read MainPresenter.typhoonFlag.getValue()
                        mainPresenterTyphoonFlagGetValue = ViewDataBinding.safeUnbox((mainPresenterTyphoonFlag != null) ? mainPresenterTyphoonFlag.getValue() : null);
                        if((dirtyFlags & 0x340L) != 0) {
                                dirtyFlags |= mainPresenterTyphoonFlagGetValue ? 0x800L : 0x400L;
                        }

                        // read MainPresenter.typhoonFlag.getValue() ? @drawable/v3_icon_arrow_up : @drawable/v3_icon_arrow_down
                        endIconDrawable = DrawableUtils.getDrawable(endIcon.getContext(),
                                mainPresenterTyphoonFlagGetValue ? R.drawable.v3_icon_arrow_up : R.drawable.v3_icon_arrow_down);
                }
                else {
                        mainPresenterTyphoonFlagGetValue = false;
                        endIconDrawable = null;
                }
        }
        else {
                // None of these defaults reaches a view. Every write that uses them below is
                // guarded by a mask inside 0x376, and none of those masks match here.
                mainPresenterTyphoonFlagGetValue = false;
                startIconDrawable = null;
                mainPresenterWalkInAlertGetValue = null;
                mainPresenterIsTicketEnabledGetValue = false;
                endIconDrawable = null;
                mainPresenterIsLastTrainGetValue = false;
                headerLayoutBackground = null;
        }

        if (((dirtyFlags & 0x310L) != 0)) {
            // All writes happen after all reads. Each guard repeats the mask of the branch that
            // computed its value, so a view only receives a freshly computed value.
            ViewBackgroundAdapter.setBackground(this.headerLayout, headerLayoutBackground);
        }
        if (((dirtyFlags & 0x302L) != 0)) {
            ImageBindingAdapter.setImageDrawable(this.startIcon, startIconDrawable);
            // tipMessageText visibility follows isLastTrain, while its text follows the last-train message under
            // 0x304. The two update independently.
            ViewVisibilityUtils.setVisible(this.detailLayout1, mainPresenterIsLastTrainGetValue);
            ViewVisibilityUtils.setVisible(this.tipMessageText, mainPresenterIsLastTrainGetValue);
        }
        if (((dirtyFlags & 0x340L) != 0)) {
            ImageBindingAdapter.setImageDrawable(this.endIcon, endIconDrawable);
            // detailLayout4 and etaText share the one flag with endIcon and are always updated
            // together.
            ViewVisibilityUtils.setVisible(this.detailLayout4, mainPresenterTyphoonFlagGetValue);
            ViewVisibilityUtils.setVisible(this.etaText, mainPresenterTyphoonFlagGetValue);
        }
        if (((dirtyFlags & 0x320L) != 0)) {
            // The fareLayout write is guarded only by bits 0x20, 0x100 and 0x200, so quantity
            // changes never touch fareLayout visibility.
            ViewVisibilityUtils.setVisible(this.fareLayout, mainPresenterIsTicketEnabledGetValue);
        }
        if (((dirtyFlags & 0x281L) != 0)) {
            // platformText and seatText both show the adult count. travelText and tipText
            // both show the concessionary count (disabledQuantity).
            BindingAdapters.setText(this.platformText, listPresenterEnabledQuantityGetValue);
            BindingAdapters.setText(this.seatText, listPresenterEnabledQuantityGetValue);
        }
        if (((dirtyFlags & 0x288L) != 0)) {
            // Example: a disabledQuantity value of "2" with dirtyFlags 0x8 reaches both travelText
            // and tipText, while platformText and seatText are left as they are.
            BindingAdapters.setText(this.travelText, listPresenterDisabledQuantityGetValue);
            BindingAdapters.setText(this.tipText, listPresenterDisabledQuantityGetValue);
        }
        if (((dirtyFlags & 0x304L) != 0)) {
            // Receives null when the main model or its message value is null. Only bits 0x4, 0x100
            // and 0x200 trigger this write.
            BindingAdapters.setText(this.tipMessageText, mainPresenterWalkInAlertGetValue);
        }
    }
}
