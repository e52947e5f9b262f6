/*
 * Binds a banner-style shop list layout with three selectable card rows, an action bar, a state
 * overlay and an included search input. Each setter stores a value, sets a dirty bit and requests
 * a rebind. executeBindings later snapshots and clears the bits, derives each card's colours and
 * text from whether its string is empty, pushes them into the views, and finally runs the included
 * binding. The view model's state LiveData is observed in slot 0, so a state change re-runs only
 * the overlay branch. A full invalidation (bit 0x100) re-runs every branch, including the one-time
 * texts and the empty-page drawable.
 */
package app.welraria;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;

public class ShopListBindingImpl extends WelraRiaBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares one include: view 2 of the 15 mapped views hosts the filter search input
        // layout, whose binding lands at index 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, new String[]{"v3_component_filter_search_input"}, new int[]{13}, new int[]{R.layout.v3_component_filter_search_input});
        sViewsWithIds = new SparseIntArray();
        // The shop list has an id but no expressions, so it is only mapped at index 14 and never
        // updated in this class.
        sViewsWithIds.put(R.id.shopRecyclerView, 14);
    }
    /**
     * Views reached by index only: the root and the three card icons whose tint executeBindings
     * sets.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView8;
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x100
     * before any binding runs.
     */
    private long mDirtyFlags = -1;
    /**
     * Maps the 15 views of the inflated root into an array, including the included layout's
     * binding, and hands it to the private constructor.
     */
    public ShopListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ShopListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two observed slots handled in onFieldChange: 0 for the
        // state LiveData and 1 for the included search binding.
        super(bindingComponent, root, 2
, (com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar) bindings[1]
, (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[6]
, (android.widget.TextView) bindings[7]
, (com.fenbetec.mtrmobile.v3.common.widget.OverlayWidget) bindings[12]
, (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[9]
, (android.widget.TextView) bindings[10]
, (android.widget.FrameLayout) bindings[2]
, (app.binding.station.SearchInputBase) bindings[13]
, (androidx.recyclerview.widget.RecyclerView) bindings[14]
, (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[3]
, (android.widget.TextView) bindings[4]
);
        // Clears the binding tags the mapping step relied on, now that each view is held in a
        // field.
        this.actionBar.setTag(null);
        this.primaryCard.setTag(null);
        this.titleView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.overlay.setTag(null);
        this.secondaryCard.setTag(null);
        this.subtitleView.setTag(null);
        this.container.setTag(null);
        // Registers the included search layout so that it is rebound together with this binding.
        setContainedBinding(this.listBinding);
        this.tertiaryCard.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; nothing reaches the views until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits collapse into the full-rebind bit,
                // which every branch mask in executeBindings contains.
                mDirtyFlags = 0x100L;
        }
        // Also invalidates the included layout, since executeBindings only forwards to it and does
        // not set its values itself.
        listBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts too, so a caller waiting for bindings to
        // settle also waits for the search input.
        if (listBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id matches the one the corresponding setter passes to notifyPropertyChanged. An
        // unknown id returns false, so the caller can try another binding.
        boolean variableSet = true;
        if (122 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (169 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (132 == variableId) {
            setButtonText((java.lang.String) variable);
        }
        else if (22 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (179 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else if (205 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.v3.ui.welraria.viewmodel.WelraRiaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        // Stored in titleText, which executeBindings reads under bit 0x4 and sets as the action
        // bar title.
        this.titleText = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(122);
        // The rebind is scheduled rather than run inline, so several setter calls in a row
        // coalesce into one executeBindings pass.
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean Loading) {
        // Drives only the tertiary card's visibility in executeBindings.
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }
    @Override
    public void setButtonText(@Nullable java.lang.String ButtonText) {
        // Stored in messageText, which executeBindings uses under bit 0x10 for the secondary card,
        // subtitleView and the icon in mboundView11.
        this.messageText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // Stored in buttonText, which feeds the primary card, titleView and the icon in
        // mboundView8 under bit 0x20.
        this.buttonText = Title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable java.lang.String Message) {
        // Stored in subtitleText, which feeds the tertiary card, footerView and the icon in
        // mboundView5 under bit 0x40.
        this.subtitleText = Message;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.v3.ui.welraria.viewmodel.WelraRiaViewModel ViewModel) {
        // Bit 0x80 makes the next pass re-read the state LiveData and move the slot-0 observer to
        // the new model's LiveData.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout's LiveData observers use the same owner as this
        // binding.
        listBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LiveData registered in executeBindings and slot 1 the included search
        // binding. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onSearchInputChanged((app.binding.station.SearchInputBase) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        // Field id 0 means the whole object changed. Returning true tells the base class a rebind
        // is needed, and bit 0x1 falls within the 0x181 mask that re-reads the state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSearchInputChanged(app.binding.station.SearchInputBase SearchInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter called during this pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads every variable into locals once, so all branches of this pass work from the same
        // values.
        java.lang.String title = this.titleText;
        boolean loading = this.loading;
        java.lang.String message = this.messageText;
        java.lang.String buttonText = this.buttonText;
        java.lang.String subtitle = this.subtitleText;
        com.fenbetec.mtrmobile.v3.ui.welraria.viewmodel.WelraRiaViewModel viewModel = this.viewModel;
        boolean messageEmpty = false;
        int messageViewSecondaryCardDBF4FFMboundView0GetColorMessageViewSecondaryCard1CtrGetColorMessageViewSecondaryCardMessageViewSecondaryCardColorWhite = 0;
        int messageViewSubtitleViewTxt003562TxtSubtitleViewTxt2C363D = 0;
        int MessageViewMboundView11Txt596C7aTxtMessageViewMboundView11Txt003562 = 0;
        boolean buttonTextEmpty = false;
        int messageViewTitleViewTxt003562TxtTitleViewTxt2c363d = 0;
        int messageViewBtnPrimaryCardDBF4FFBtnPrimaryCardWhite = 0;
        int messageViewMboundView8Txt596C7aTxtMboundView8Txt003562 = 0;
        java.lang.String messageViewSubtitleTxtAllStations = null;
        boolean subtitleEmpty = false;
        int messageViewFooterViewTxt003562TxtFooterViewTxt2C363D = 0;
        int messageViewMboundView5Txt596C7aTxtMboundView5Txt003562 = 0;
        int messageViewTertiaryCardDBF4FFTertiaryCardWhite = 0;
        java.lang.String messageViewTitleTxtAllCategory = null;
        java.lang.String messageViewMessageTxtAllCoupon = null;
        LiveData stateLiveData = null;
        com.fenbetec.mtrmobile.v3.common.widget.OverlayState stateValue = null;


        // Example: setButtonText(null) or setButtonText("") gives messageEmpty true, so the
        // secondary card turns white and its text later falls back to the all-coupon string. Any
        // other text selects the highlighted colours.
        if ((dirtyFlags & 0x110L) != 0) {
                // read TextUtils.isEmpty(message)
            messageEmpty = TextUtils.isEmpty(message);
            if((dirtyFlags & 0x110L) != 0) {
                if(messageEmpty) {
                        dirtyFlags |= 0x45010000L;
                }
                else {
                        dirtyFlags |= 0x22808000L;
                }
            }


                // read messageEmpty ? white : v3_color_DBF4FF
            messageViewSecondaryCardDBF4FFMboundView0GetColorMessageViewSecondaryCard1CtrGetColorMessageViewSecondaryCardMessageViewSecondaryCardColorWhite = ((messageEmpty) ? (getColorFromResource(secondaryCard, R.color.white)) : (getColorFromResource(secondaryCard, R.color.v3_color_DBF4FF)));
                // read messageEmpty ? v3_color_2C363D : v3_color_003562
            messageViewSubtitleViewTxt003562TxtSubtitleViewTxt2C363D = ((messageEmpty) ? (getColorFromResource(subtitleView, R.color.v3_color_2C363D)) : (getColorFromResource(subtitleView, R.color.v3_color_003562)));
                // read messageEmpty ? v3_color_596C7A : v3_color_003562
            MessageViewMboundView11Txt596C7aTxtMessageViewMboundView11Txt003562 = ((messageEmpty) ? (getColorFromResource(mboundView11, R.color.v3_color_596C7A)) : (getColorFromResource(mboundView11, R.color.v3_color_003562)));
        }
        // Example: a null or empty value from setMessage gives subtitleEmpty true, so the tertiary
        // card turns white and footerView later shows the all-stations string.
        if ((dirtyFlags & 0x140L) != 0) {
                // read TextUtils.isEmpty(subtitle)
            subtitleEmpty = TextUtils.isEmpty(subtitle);
            if((dirtyFlags & 0x140L) != 0) {
                if(subtitleEmpty) {
                        dirtyFlags |= 0x110100400L;
                }
                else {
                        dirtyFlags |= 0x88080200L;
                }
            }


                // read subtitleEmpty ? v3_color_596C7A : v3_color_003562
            messageViewMboundView5Txt596C7aTxtMboundView5Txt003562 = ((subtitleEmpty) ? (getColorFromResource(mboundView5, R.color.v3_color_596C7A)) : (getColorFromResource(mboundView5, R.color.v3_color_003562)));
                // read subtitleEmpty ? v3_color_2C363D : v3_color_003562
            messageViewFooterViewTxt003562TxtFooterViewTxt2C363D = ((subtitleEmpty) ? (getColorFromResource(footerView, R.color.v3_color_2C363D)) : (getColorFromResource(footerView, R.color.v3_color_003562)));
                // read subtitleEmpty ? white : v3_color_DBF4FF
            messageViewTertiaryCardDBF4FFTertiaryCardWhite = ((subtitleEmpty) ? (getColorFromResource(tertiaryCard, R.color.white)) : (getColorFromResource(tertiaryCard, R.color.v3_color_DBF4FF)));
        }
        // Runs on a view-model change, a LiveData value change or a full rebind. With a null view
        // model, stateLiveData stays null, the slot-0 registration is dropped and the overlay
        // receives a null state.
        if ((dirtyFlags & 0x181L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getStateLiveData()
                    stateLiveData = viewModel.getStateLiveData();
                }
                // Must run even when stateLiveData is null, so the observer on a previous view
                // model's LiveData is removed.
                updateLiveDataRegistration(0, stateLiveData);


                if (stateLiveData != null) {
                    // read stateLiveData.getValue()
                    stateValue = (com.fenbetec.mtrmobile.v3.common.widget.OverlayState) stateLiveData.getValue();
                }
        }
        // Same empty test for the primary card, driven by the value given to setTitle.
        if ((dirtyFlags & 0x120L) != 0) {
                // read TextUtils.isEmpty(buttonText)
            buttonTextEmpty = TextUtils.isEmpty(buttonText);
            if((dirtyFlags & 0x120L) != 0) {
                if(buttonTextEmpty) {
                        dirtyFlags |= 0x445000L;
                }
                else {
                        dirtyFlags |= 0x222800L;
                }
            }


                // read buttonTextEmpty ? v3_color_596C7A : v3_color_003562
            messageViewMboundView8Txt596C7aTxtMboundView8Txt003562 = ((buttonTextEmpty) ? (getColorFromResource(mboundView8, R.color.v3_color_596C7A)) : (getColorFromResource(mboundView8, R.color.v3_color_003562)));
                // read buttonTextEmpty ? white : v3_color_DBF4FF
            messageViewBtnPrimaryCardDBF4FFBtnPrimaryCardWhite = ((buttonTextEmpty) ? (getColorFromResource(primaryCard, R.color.white)) : (getColorFromResource(primaryCard, R.color.v3_color_DBF4FF)));
                // read buttonTextEmpty ? v3_color_2C363D : v3_color_003562
            messageViewTitleViewTxt003562TxtTitleViewTxt2c363d = ((buttonTextEmpty) ? (getColorFromResource(titleView, R.color.v3_color_2C363D)) : (getColorFromResource(titleView, R.color.v3_color_003562)));
        }


        // Text fallbacks use the same masks as the colours, so a card's text and colours always
        // change together.
        if ((dirtyFlags & 0x120L) != 0) {
                if(buttonTextEmpty) {
                    // An empty value shows the localized all-category label instead of blank text.
                    messageViewTitleTxtAllCategory = titleView.getResources().getString(R.string.mweshop_all_category);
                }
                else {
                    messageViewTitleTxtAllCategory = buttonText;
                }
        }
        if ((dirtyFlags & 0x110L) != 0) {
                if(messageEmpty) {
                    messageViewMessageTxtAllCoupon = subtitleView.getResources().getString(R.string.v3_mtr_mall_directory_all_coupon);
                }
                else {
                    messageViewMessageTxtAllCoupon = message;
                }
        }
        if ((dirtyFlags & 0x140L) != 0) {
                if(subtitleEmpty) {
                    messageViewSubtitleTxtAllStations = footerView.getResources().getString(R.string.shop_all_stations);
                }
                else {
                    messageViewSubtitleTxtAllStations = subtitle;
                }
        }

        if ((dirtyFlags & 0x120L) != 0) {
                // setImageTintList exists only from API 21, so on older builds the icons keep
                // their layout tint while the backgrounds and text still update.
                if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                    this.mboundView8.setImageTintList(adapters.ColorBindingAdapter.toTintList(messageViewMboundView8Txt596C7aTxtMboundView8Txt003562));
                }
                adapters.ViewBackgroundAdapter.setBackground(this.primaryCard, adapters.ColorBindingAdapter.toDrawable(messageViewBtnPrimaryCardDBF4FFBtnPrimaryCardWhite));
                this.titleView.setTextColor(messageViewTitleViewTxt003562TxtTitleViewTxt2c363d);
            adapters.TextBindingAdapter.setText(this.titleView, messageViewTitleTxtAllCategory);
        }
        if ((dirtyFlags & 0x110L) != 0) {
                if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                    this.mboundView11.setImageTintList(adapters.ColorBindingAdapter.toTintList(MessageViewMboundView11Txt596C7aTxtMessageViewMboundView11Txt003562));
                }
                adapters.ViewBackgroundAdapter.setBackground(this.secondaryCard, adapters.ColorBindingAdapter.toDrawable(messageViewSecondaryCardDBF4FFMboundView0GetColorMessageViewSecondaryCard1CtrGetColorMessageViewSecondaryCardMessageViewSecondaryCardColorWhite));
                this.subtitleView.setTextColor(messageViewSubtitleViewTxt003562TxtSubtitleViewTxt2C363D);
            adapters.TextBindingAdapter.setText(this.subtitleView, messageViewMessageTxtAllCoupon);
        }
        // Only a full rebind sets these fixed resources. They are applied once after construction
        // or invalidateAll, not on every variable change.
        if ((dirtyFlags & 0x100L) != 0) {
                this.overlay.setEmptyText(this.overlay.getResources().getString(R.string.v3_blank_page_no_record));

                this.overlay.setEmptyDrawable(resources.DrawableUtils.getDrawable(this.overlay.getContext(), R.drawable.v3_icon_instant_win_list_empty));
                // The hint goes to the search input inside the included layout, reached through
                // listBinding.
                listBinding.searchInput.setHint(this.getRoot().getResources().getString(R.string.v3_search_shop_hint_txt));
        }
        if ((dirtyFlags & 0x181L) != 0) {

                // Pushes the LiveData's current value, which is null until a value has been set.
                this.overlay.setState(stateValue);
        }
        if ((dirtyFlags & 0x140L) != 0) {
                if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                    this.mboundView5.setImageTintList(adapters.ColorBindingAdapter.toTintList(messageViewMboundView5Txt596C7aTxtMboundView5Txt003562));
                }
                adapters.ViewBackgroundAdapter.setBackground(this.tertiaryCard, adapters.ColorBindingAdapter.toDrawable(messageViewTertiaryCardDBF4FFTertiaryCardWhite));
                this.footerView.setTextColor(messageViewFooterViewTxt003562TxtFooterViewTxt2C363D);
            adapters.TextBindingAdapter.setText(this.footerView, messageViewSubtitleTxtAllStations);
        }
        if ((dirtyFlags & 0x108L) != 0) {

                // Only loading controls this visibility; bit 0x40 changes the card's colours but
                // not whether it shows.
                app.ui.view.ViewExtensionsKt.setViewVisible(this.tertiaryCard, loading);
        }
        if ((dirtyFlags & 0x104L) != 0) {

                // The value comes from setSubtitle, by way of titleText.
                this.actionBar.setTitle(title);
        }
        // Runs the included layout's pending bindings in the same pass, after this layout's own
        // views are updated.
        androidx.databinding.ViewDataBinding.executeBindingsOn(listBinding);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getStateLiveData()
        flag 1 (0x2L): listBinding
        flag 2 (0x4L): titleText
        flag 3 (0x8L): loading
        flag 4 (0x10L): messageText
        flag 5 (0x20L): buttonText
        flag 6 (0x40L): subtitleText
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
