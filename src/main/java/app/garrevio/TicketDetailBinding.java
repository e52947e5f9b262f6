/*
 * Binds the LiveData of a TicketPurchaseViewModel to the ticket detail views: titles, price,
 * images, the expand and collapse sections and the pay button. The constructor maps 39 views out
 * of the inflated layout, clears their binding tags and calls invalidateAll. Each later change
 * enters through setTicketViewModel or onFieldChange, which OR a bit into mDirtyFlags under the
 * instance lock and request a rebind. executeBindings then takes and clears those bits, re-reads
 * and re-registers only the LiveData whose own bit, the view-model bit or the full-rebind bit is
 * set, and writes the results to just the matching views.
 */
package app.garrevio;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.ImageBindingAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Conversion;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.V3ZalveLorBuyActivity;
import com.fenbetec.mtrmobile.v3.ui.garreVio.view.LSTicketDetailActivity;
import app.common.view.ViewExtensionsKt;
import ticket.viewmodel.TicketPurchaseViewModel;

import java.util.List;

@SuppressWarnings("SpellCheckingInspection")
public class TicketDetailBinding extends TicketDetailBindingBase {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id fill slots 17 to 38 of the bindings array; the lower slots 0 to 16 come
     * from the views that mapBindings finds by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_TopBar, 17);
        sViewsWithIds.put(R.id.topBarLeft, 18);
        sViewsWithIds.put(R.id.topTitle, 19);
        sViewsWithIds.put(com.airbnb.lottie.R.id.scrollView, 20);
        sViewsWithIds.put(R.id.tvLearnMore, 21);
        sViewsWithIds.put(R.id.tvTime, 22);
        sViewsWithIds.put(R.id.tvRule, 23);
        sViewsWithIds.put(R.id.text_ticket_detail, 24);
        sViewsWithIds.put(R.id.ticket_detail_webview_vi, 25);
        sViewsWithIds.put(R.id.top, 26);
        sViewsWithIds.put(R.id.imageView10, 27);
        sViewsWithIds.put(R.id.llStationImage, 28);
        sViewsWithIds.put(R.id.textView3, 29);
        sViewsWithIds.put(R.id.top2, 30);
        sViewsWithIds.put(R.id.imageView12, 31);
        sViewsWithIds.put(R.id.llNoticeImage, 32);
        sViewsWithIds.put(R.id.text_notice_title, 33);
        sViewsWithIds.put(R.id.lay_price, 34);
        sViewsWithIds.put(R.id.text_price_title, 35);
        sViewsWithIds.put(R.id.points, 36);
        sViewsWithIds.put(R.id.text_old_price, 37);
        sViewsWithIds.put(R.id.text_price_left, 38);
    }

    /**
     * Taken from slot 16 and kept here rather than in the base class; it receives the subtitle
     * text and the pay text colour.
     */
    @NonNull
    private final TextView payText;
    /**
     * Slot 0 of the bindings array, the layout root.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    // bits 0x1-0x4000 track the LiveData fields, 0x8000 the view model and 0x10000 a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Slot count 39 covers indices 0 to 38, the highest index used in sViewsWithIds.
     */
    public TicketDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    /**
     * The 15 passed to the base class is the number of LiveData observer slots; executeBindings
     * registers slots 0 to 14 through updateLiveDataRegistration, and onFieldChange switches over
     * the same range.
     */
    private TicketDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 15
            , (TextView) bindings[2]
            , (LinearLayout) bindings[15]
            , (ImageView) bindings[11]
            , (ImageView) bindings[8]
            , (ImageView) bindings[3]
            , (ImageView) bindings[27]
            , (ImageView) bindings[31]
            , (LinearLayout) bindings[34]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[28]
            , (TextView) bindings[36]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[13]
            , (ScrollView) bindings[20]
            , (TextView) bindings[10]
            , (TextView) bindings[33]
            , (TextView) bindings[37]
            , (TextView) bindings[14]
            , (TextView) bindings[38]
            , (TextView) bindings[35]
            , (ImageView) bindings[7]
            , (TextView) bindings[24]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[29]
            , (WebView) bindings[25]
            , (ConstraintLayout) bindings[26]
            , (ConstraintLayout) bindings[30]
            , (ImageView) bindings[18]
            , (TextView) bindings[19]
            , (ImageView) bindings[21]
            , (TextView) bindings[23]
            , (TextView) bindings[22]
        );
        // Clearing the tags that mapBindings used to find these views leaves each view's tag free
        // for other code.
        this.ticketTitleText.setTag(null);
        this.payLayout.setTag(null);
        this.expandArrow.setTag(null);
        this.collapseArrow.setTag(null);
        this.iconImage.setTag(null);
        this.infoLayout.setTag(null);
        this.conversionLayout.setTag(null);
        this.expandLayout.setTag(null);
        this.collapseLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.payText = (TextView) bindings[16];
        this.payText.setTag(null);
        this.earnPointsText.setTag(null);
        this.richText.setTag(null);
        this.priceValueText.setTag(null);
        this.ticketImage.setTag(null);
        this.descriptionText.setTag(null);
        this.validDateText.setTag(null);
        // setRootTag links the root back to this binding. invalidateAll then marks everything
        // dirty, so the first pass fills every bound view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x10000 is part of every mask tested in executeBindings, so
                // this single bit makes the next pass recompute and rewrite all views.
                mDirtyFlags = 0x10000L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations in a row lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a single LiveData, the view model or a full rebind, counts as
            // pending until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 220 is the only variable id this binding accepts. Any other id returns false and leaves
        // the binding unchanged; a value of another type under 220 fails the cast.
        if (220 == variableId) {
            setTicketViewModel((TicketPurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTicketViewModel(@Nullable TicketPurchaseViewModel TicketViewModel) {
        // A null view model is allowed. In that case every getter call in executeBindings is
        // skipped and the views receive null, false or the default branch.
        this.viewModel = TicketViewModel;
        synchronized(this) {
            // 0x8000 appears in every mask in executeBindings, so a new view model makes all
            // LiveData be fetched again and re-registered against the new instance.
            mDirtyFlags |= 0x8000L;
        }
        // Notifies observers of id 220, the same id that setVariable routes here.
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was passed to updateLiveDataRegistration. Each case
        // casts the object to that slot's LiveData type and marks the matching dirty bit, bit n
        // for slot n. An unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeIsFavorite((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeIsSelected((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeCode((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeIsVisible((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeHint((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeSubtitle((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeLabel((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeNotice((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangePriceText((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeIsExpanded((MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeIsEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeTicketTitle((MutableLiveData<String>) object, fieldId);
            case 12 :
                return onChangeIsLoading((MutableLiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeConversions((MutableLiveData<List<Conversion>>) object, fieldId);
            case 14 :
                return onChangeDescription((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 sets bit 0x1, which executeBindings tests through the mask 0x18001. Only a fieldId of
     * 0 marks the bit; any other fieldId returns false and leaves the flags alone. The same
     * pattern repeats for slots 1 to 14, with bits 0x2 to 0x4000.
     */
    private boolean onChangeIsFavorite(MutableLiveData<Boolean> IsFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsSelected(MutableLiveData<Boolean> IsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCode(MutableLiveData<String> Code, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsVisible(MutableLiveData<Boolean> IsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHint(MutableLiveData<String> Hint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(MutableLiveData<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(MutableLiveData<String> Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotice(MutableLiveData<String> Notice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceText(MutableLiveData<String> PriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsExpanded(MutableLiveData<Boolean> IsExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsEnabled(MutableLiveData<Boolean> IsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTicketTitle(MutableLiveData<String> TicketTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(MutableLiveData<Boolean> IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 is tested by two masks: 0x1a010 re-reads both price text and conversions for the
     * earn-points text, and 0x1a000 drives the conversion layout's visibility.
     */
    private boolean onChangeConversions(MutableLiveData<List<Conversion>> Conversions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 is the last per-slot bit; together with 0x8000 and 0x10000 it forms the mask
     * 0x1c000 used for the description.
     */
    private boolean onChangeDescription(MutableLiveData<String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy, so a setTicketViewModel call made during the pass cannot swap the model
        // between reads.
        TicketPurchaseViewModel viewModel = this.viewModel;
        boolean validPurchaseDate = false;
        boolean hasBanner = false;
        boolean hasLabel = false;
        boolean purchasable = false;
        int validDateVisibility = 0;
        int expandVisibility = 0;
        int collapseVisibility = 0;
        int payTextColor = 0;
        Drawable expandArrowDrawable = null;
        Drawable collapseArrowDrawable = null;
        Drawable payLayoutBackground = null;
        String ticketTitle = null;
        String description = null;
        String imageUrl = null;
        String ticketImageUrl = null;
        String priceText = null;
        String subtitle = null;
        String label = null;
        String validDate = null;
        List<Conversion> conversions = null;

        // 0x1ffff is every per-slot bit plus 0x8000 and 0x10000. If none is set, no LiveData is
        // read and the variables keep their defaults.
        if ((dirtyFlags & 0x1ffffL) != 0) {

            // Each mask joins one slot bit with 0x8000 and 0x10000. For example, 0x18001 = 0x10000
            // | 0x8000 | 0x1, so this block runs on a full rebind, a new view model or a change on
            // slot 0.
            if ((dirtyFlags & 0x18001L) != 0) {
                LiveData<Boolean> viewModelShowOctopusSection = null;
                if (viewModel != null) {
                    viewModelShowOctopusSection = viewModel.getShowOctopusSection();
                }
                // Points observer slot 0 at the current LiveData. A null argument or a different
                // instance drops the old observer, so a replaced view model stops triggering this
                // binding.
                updateLiveDataRegistration(0, viewModelShowOctopusSection);
                // safeUnbox turns a missing LiveData or a null value into false, so the section is
                // hidden by default.
                boolean showOctopusSection = ViewDataBinding.safeUnbox(viewModelShowOctopusSection != null ? viewModelShowOctopusSection.getValue() : null);
                if ((dirtyFlags & 0x18001L) != 0) {
                    // These higher bits live only in the local copy and record the branch taken.
                    // mDirtyFlags was already cleared, so they never carry into the next pass.
                    if (showOctopusSection) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // Example: true gives the up arrow and VISIBLE for expandLayout and richText;
                // false or null gives the down arrow and GONE.
                expandArrowDrawable = showOctopusSection ? androidx.appcompat.content.res.AppCompatResources.getDrawable(expandArrow.getContext(), R.drawable.v3_icon_arrow_up) : androidx.appcompat.content.res.AppCompatResources.getDrawable(expandArrow.getContext(), R.drawable.v3_icon_arrow_down);
                expandVisibility = showOctopusSection ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                LiveData<String> viewModelTicketImageUrl = null;
                if (viewModel != null) {
                    viewModelTicketImageUrl = viewModel.getTicketImageUrl();
                }
                updateLiveDataRegistration(2, viewModelTicketImageUrl);
                if (viewModelTicketImageUrl != null) {
                    ticketImageUrl = viewModelTicketImageUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                LiveData<Boolean> viewModelShowTicketInfo = null;
                if (viewModel != null) {
                    viewModelShowTicketInfo = viewModel.getShowTicketInfo();
                }
                updateLiveDataRegistration(3, viewModelShowTicketInfo);
                boolean showTicketInfo = ViewDataBinding.safeUnbox(viewModelShowTicketInfo != null ? viewModelShowTicketInfo.getValue() : null);
                if ((dirtyFlags & 0x18008L) != 0) {
                    // Slot 3 controls only the validity date text: VISIBLE when true, GONE when
                    // false or null.
                    dirtyFlags |= showTicketInfo ? 0x40000L : 0x20000L;
                }
                validDateVisibility = showTicketInfo ? View.VISIBLE : View.GONE;
            }
            // 0x1a010 joins slots 4 and 13. The earn-points text needs both the price text and the
            // conversions, so a change on either re-reads and re-registers both.
            if ((dirtyFlags & 0x1a010L) != 0) {
                LiveData<String> viewModelPriceText = null;
                LiveData<List<Conversion>> viewModelConversions = null;
                if (viewModel != null) {
                    viewModelPriceText = viewModel.getPriceText();
                    viewModelConversions = viewModel.getConversions();
                }
                updateLiveDataRegistration(4, viewModelPriceText);
                updateLiveDataRegistration(13, viewModelConversions);
                if (viewModelPriceText != null) {
                    priceText = viewModelPriceText.getValue();
                }
                if (viewModelConversions != null) {
                    conversions = viewModelConversions.getValue();
                }
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                LiveData<String> viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                updateLiveDataRegistration(5, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    subtitle = viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                LiveData<String> viewModelLabel = null;
                if (viewModel != null) {
                    viewModelLabel = viewModel.getLabel();
                }
                updateLiveDataRegistration(6, viewModelLabel);
                if (viewModelLabel != null) {
                    label = viewModelLabel.getValue();
                }
                // hasLabel is true for any non-null value, the empty string included; null is
                // turned into "" further down.
                hasLabel = label != null;
                if ((dirtyFlags & 0x18040L) != 0) {
                    dirtyFlags |= hasLabel ? 0x10000000L : 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                LiveData<String> viewModelValidDate = null;
                if (viewModel != null) {
                    viewModelValidDate = viewModel.getValidDate();
                }
                updateLiveDataRegistration(7, viewModelValidDate);
                if (viewModelValidDate != null) {
                    validDate = viewModelValidDate.getValue();
                }
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                LiveData<String> viewModelImageUrl = null;
                if (viewModel != null) {
                    viewModelImageUrl = viewModel.getImageUrl();
                }
                updateLiveDataRegistration(8, viewModelImageUrl);
                if (viewModelImageUrl != null) {
                    imageUrl = viewModelImageUrl.getValue();
                }
            }
            // The pay button depends on slot 9, which holds the purchase date validity, and on
            // slot 1, so mask 0x18202 carries both bits 0x200 and 0x2.
            if ((dirtyFlags & 0x18202L) != 0) {
                LiveData<Boolean> viewModelValidPurchaseDate = null;
                if (viewModel != null) {
                    viewModelValidPurchaseDate = viewModel.getValidPurchaseDate();
                }
                updateLiveDataRegistration(9, viewModelValidPurchaseDate);
                validPurchaseDate = ViewDataBinding.safeUnbox(viewModelValidPurchaseDate != null ? viewModelValidPurchaseDate.getValue() : null);
                if ((dirtyFlags & 0x18202L) != 0) {
                    // 0x1000000 is set only when the purchase date is valid, and it alone decides
                    // whether slot 1 is read after this block.
                    if (validPurchaseDate) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                LiveData<Boolean> viewModelHasBanner = null;
                if (viewModel != null) {
                    viewModelHasBanner = viewModel.getHasBanner();
                }
                updateLiveDataRegistration(10, viewModelHasBanner);
                // hasBanner stays false when slot 10 or its value is null, which hides infoLayout.
                hasBanner = ViewDataBinding.safeUnbox(viewModelHasBanner != null ? viewModelHasBanner.getValue() : null);
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                LiveData<String> viewModelTicketTitle = null;
                if (viewModel != null) {
                    viewModelTicketTitle = viewModel.getTicketTitle();
                }
                updateLiveDataRegistration(11, viewModelTicketTitle);
                if (viewModelTicketTitle != null) {
                    ticketTitle = viewModelTicketTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x19000L) != 0) {
                LiveData<Boolean> viewModelShowSalesPeriod = null;
                if (viewModel != null) {
                    viewModelShowSalesPeriod = viewModel.getShowSalesPeriod();
                }
                updateLiveDataRegistration(12, viewModelShowSalesPeriod);
                // Slot 12 drives the collapse section the same way slot 0 drives the expand
                // section: arrow up with VISIBLE, or arrow down with GONE for both collapseLayout
                // and ticketImage.
                boolean showSalesPeriod = ViewDataBinding.safeUnbox(viewModelShowSalesPeriod != null ? viewModelShowSalesPeriod.getValue() : null);
                if ((dirtyFlags & 0x19000L) != 0) {
                    if (showSalesPeriod) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }
                collapseArrowDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(collapseArrow.getContext(), showSalesPeriod ? R.drawable.v3_icon_arrow_up : R.drawable.v3_icon_arrow_down);
                collapseVisibility = showSalesPeriod ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1c000L) != 0) {
                LiveData<String> viewModelDescription = null;
                if (viewModel != null) {
                    viewModelDescription = viewModel.getDescription();
                }
                // Slot 14 is re-registered even when the view model is null, which detaches any
                // observer left from an earlier model.
                updateLiveDataRegistration(14, viewModelDescription);
                if (viewModelDescription != null) {
                    description = viewModelDescription.getValue();
                }
            }
        }

        // purchasable is only read while the purchase date is valid
        if ((dirtyFlags & 0x1000000L) != 0) {
            LiveData<Boolean> viewModelPurchasable = null;
            if (viewModel != null) {
                viewModelPurchasable = viewModel.getPurchasable();
            }
            // Slot 1 is re-registered only in a pass where the purchase date is valid. When the
            // date is invalid, whatever slot 1 was registered to before stays as it is.
            updateLiveDataRegistration(1, viewModelPurchasable);
            purchasable = ViewDataBinding.safeUnbox(viewModelPurchasable != null ? viewModelPurchasable.getValue() : null);
        }
        // Label bit set: a null label becomes "" before it reaches setRichText. Label bit not set:
        // label stays null, and the later write is skipped anyway.
        if ((dirtyFlags & 0x18040L) != 0) {
            if (!hasLabel) {
                label = "";
            }
        }
        else {
            label = null;
        }
        if ((dirtyFlags & 0x18202L) != 0) {
            // An invalid or null purchase date forces purchasable to false, whatever slot 1 holds.
            if (!validPurchaseDate) {
                purchasable = false;
            }
            if ((dirtyFlags & 0x18202L) != 0) {
                if (purchasable) {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x200000000L;
                }
            }
            // Example: date valid and purchasable true gives white text with v3_ls_button_payment.
            // Any other case gives v3_color_6F8799 text with v3_ls_disable_button_payment.
            payTextColor = ViewDataBinding.getColorFromResource(payText, purchasable ? R.color.white : R.color.v3_color_6F8799);
            payLayoutBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(payLayout.getContext(), purchasable ? R.drawable.v3_ls_button_payment : R.drawable.v3_ls_disable_button_payment);
        }
        else {
            // When the pay bits are clear, purchasable is not used below, because the pay button
            // writes share the same mask.
            purchasable = false;
        }

        // From here on, views are written only when their mask was set, so unchanged views are not
        // touched. Each value was computed above under the same mask.
        if ((dirtyFlags & 0x18800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketTitleText, ticketTitle);
        }
        if ((dirtyFlags & 0x18202L) != 0) {
            // Background, enabled state and text colour change together, so a disabled button
            // never keeps the active style.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.payLayout, payLayoutBackground);
            this.payLayout.setEnabled(purchasable);
            this.payText.setTextColor(payTextColor);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.expandArrow, expandArrowDrawable);
            // One visibility value is shared by expandLayout and richText, so the two always show
            // or hide together.
            this.expandLayout.setVisibility(expandVisibility);
            this.richText.setVisibility(expandVisibility);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.collapseArrow, collapseArrowDrawable);
            // collapseLayout and ticketImage likewise share one visibility value.
            this.collapseLayout.setVisibility(collapseVisibility);
            this.ticketImage.setVisibility(collapseVisibility);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            // The image loading adapter receives the URL as given, null included.
            ImageBindingAdapter.loadImage(this.iconImage, imageUrl);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            ViewExtensionsKt.setVisible(this.infoLayout, hasBanner);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            // Only the conversions list decides the conversion layout; a null list is passed on as
            // is.
            LSTicketDetailActivity.setConversionVisibility(this.conversionLayout, conversions);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payText, subtitle);
        }
        if ((dirtyFlags & 0x1a010L) != 0) {
            // Runs on a change to either slot 4 or slot 13, with both values re-read in the same
            // pass.
            LSTicketDetailActivity.setEarnPoints(this.earnPointsText, conversions, priceText);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            // The label reaches setRichText as "" instead of null whenever the label bit was set.
            V3ZalveLorBuyActivity.setRichText(this.richText, label);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceValueText, priceText);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            // The ticket image is loaded from slot 2 with size argument 90, while its visibility
            // comes from slot 12 above.
            LSTicketDetailActivity.loadImageSized(this.ticketImage, ticketImageUrl, 90);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validDateText, validDate);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            // The date text is written under slot 7, but its visibility follows slot 3, so each is
            // updated only when its own slot changes.
            this.validDateText.setVisibility(validDateVisibility);
        }
    }
}
