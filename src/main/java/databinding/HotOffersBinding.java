/*
 * Binds a shop-search layout to the LiveData fields of a MallShopViewModel and to a
 * HotOfferPagerAdapter. The layout holds five text spinners, several framed sections, an image,
 * two text inputs, a pager and three text views. Each observed LiveData gets a local slot 0–17,
 * and a change in it marks bit 1<<slot in dirtyFlags. Setting the view model marks 0x80000,
 * setting the adapter marks 0x40000, and invalidateAll marks 0x100000. executeBindings then takes
 * and clears those bits, re-reads and re-registers only the LiveData whose masks match, and pushes
 * the values into the views. Five inverse listeners work the other way, copying spinner text back
 * into the view model's MutableLiveData.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSPointEarningSpinner;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSHotOfferResponse;

import java.util.List;

import binding.TextBindingAdapter;
import app.cms.CmsResourceMapper;
import app.common.time.ViewBindings;
import app.search.binding.HotOfferPagerAdapter;
import app.lifestyle.viewmodel2.MallShopViewModel;

/**
 * Views handed to the superclass constructor are reached through inherited fields such as
 * spinnerFirst and pager; the three views the superclass does not take are held as fields here.
 */
public class HotOffersBinding extends PointEarningSpinnerBaseBinding  {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has no
     * sub-bindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression; each id maps to a fixed slot (19–23) in
     * the 24-entry array filled by mapBindings, which the private constructor then reads by index.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root layout (slot 0) and the two TextInputLayouts (slots 11 and 16) belong only to this
     * class; executeBindings gives both inputs the same hint.
     */
    private final LinearLayout mainLayout;
    private final TextInputLayout titleInput;
    private final TextInputLayout searchInput;
    // Two-way bindings: push the edited spinner text back into the view model
    private InverseBindingListener shopNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The spinner's current text is read through the adapter; the write is skipped when no
            // view model is bound or its field is null, so the edit then stays only in the view.
            String selectedMall = TextBindingAdapter.getTextString(spinnerFirst);

            if (viewModel != null && viewModel.selectedMallName != null) {
                viewModel.selectedMallName.setValue(selectedMall);
            }
        }
    };

    /**
     * Same pattern for spinnerSecond, writing to selectedShopCategory, which executeBindings reads
     * back through slot 4.
     */
    private InverseBindingListener shopCodeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getTextString(spinnerSecond);
            if (viewModel != null && viewModel.selectedShopCategory != null) {
                viewModel.selectedShopCategory.setValue(text);
            }
        }
    };
    /**
     * Same pattern for spinnerThird, writing to selectedStationName, read back through slot 12.
     */
    private InverseBindingListener shopAddressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String selectedStation = TextBindingAdapter.getTextString(spinnerThird);
            if (viewModel != null && viewModel.selectedStationName != null) {
                viewModel.selectedStationName.setValue(selectedStation);
            }
        }
    };
    /**
     * Same pattern for spinnerFourth, writing to selectedWelraRiaCategory, read back through slot
     * 0.
     */
    private InverseBindingListener shopHoursListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String shop = TextBindingAdapter.getTextString(spinnerFourth);
            if (viewModel != null && viewModel.selectedWelraRiaCategory != null) {
                viewModel.selectedWelraRiaCategory.setValue(shop);
            }
        }
    };
    /**
     * Same pattern for spinnerFifth, writing to selectedTabTitle, read back through slot 10.
     */
    private InverseBindingListener shopTitleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String tabTitle = TextBindingAdapter.getTextString(spinnerFifth);
            if (viewModel != null && viewModel.selectedTabTitle != null) {
                viewModel.selectedTabTitle.setValue(tabTitle);
            }
        }
    };
    /**
     * Pending-change bits, guarded by synchronized(this). Bits 0x1 to 0x20000 follow local slots
     * 0–17, 0x40000 is the adapter, 0x80000 the view model and 0x100000 a full rebind. Higher bits
     * are set only on the local copy inside executeBindings, to record which way a null or boolean
     * check went. The constructor's call to invalidateAll replaces the initial -1 before any bind
     * runs.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_what_hot, 19);
        sViewsWithIds.put(R.id.ll_shopping_shops, 20);
        sViewsWithIds.put(R.id.fl_select_type, 21);
        sViewsWithIds.put(R.id.btn_search, 22);
        sViewsWithIds.put(R.id.tv_see_all, 23);

    }

    /**
     * mapBindings walks the inflated root once and collects up to 24 views into an array, finding
     * bound views by their tags and the id-only views through sViewsWithIds; the private
     * constructor then unpacks that array.
     */
    public HotOffersBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private HotOffersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of local observable slots, matching cases 0–17 of onFieldChange. Each
        // array index below must match the position mapBindings assigned, or the cast throws
        // ClassCastException or the wrong view gets bound.
        super(bindingComponent, root, 18,
                (Button) bindings[22],
                (LSPointEarningSpinner) bindings[9],
                (LSPointEarningSpinner) bindings[12],
                (LSPointEarningSpinner) bindings[14],
                (LSPointEarningSpinner) bindings[17],
                (LSPointEarningSpinner) bindings[7],
                (FrameLayout) bindings[8],
                (FrameLayout) bindings[10],
                (FrameLayout) bindings[13],
                (FrameLayout) bindings[15],
                (FrameLayout) bindings[21],
                (ImageView) bindings[2],
                (FrameLayout) bindings[18],
                (LinearLayout) bindings[20],
                (LinearLayout) bindings[4],
                (ViewPager) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[23],
                (TextView) bindings[6],
                (TextView) bindings[1],
                (TextView) bindings[19]);
        // Clearing the tags that mapBindings used to find the bound views leaves each view's tag
        // free; the id-only views in slots 19–23 carry no such tag and are not cleared.
        this.spinnerFirst.setTag(null);
        this.spinnerSecond.setTag(null);
        this.spinnerThird.setTag(null);
        this.spinnerFourth.setTag(null);
        this.spinnerFifth.setTag(null);
        this.frameOne.setTag(null);
        this.frameTwo.setTag(null);
        this.frameThree.setTag(null);
        this.frameFour.setTag(null);
        this.imageView.setTag(null);
        this.frameSix.setTag(null);
        this.containerSecond.setTag(null);
        this.mainLayout = (LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.titleInput = (TextInputLayout) bindings[11];
        this.titleInput.setTag(null);
        this.searchInput = (TextInputLayout) bindings[16];
        this.searchInput.setTag(null);
        this.pager.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.captionText.setTag(null);
        // setRootTag ties the root view to this binding so the library can look it up from the
        // view; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for unknown ids so the caller can tell the variable does not belong to
        // this layout; ids 4 and 220 are the same ones each setter passes to
        // notifyPropertyChanged.
        boolean variableSet = true;
        if (4 == variableId) {
            setRewardsModel((HotOfferPagerAdapter) variable);
        } else if (220 == variableId) {
            setViewModel((MallShopViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRewardsModel(HotOfferPagerAdapter rewardsModel) {
        // The adapter is stored first, then 0x40000 is marked so the next pass re-runs the pager
        // block (mask 0x1C8000) with the new adapter. notifyPropertyChanged informs observers of
        // this binding, and requestRebind schedules executeBindings.
        this.rewardsModel = rewardsModel;
        synchronized (this) {
            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(MallShopViewModel viewModel) {
        // Replacing the view model marks 0x80000, which is part of every per-slot mask. All
        // eighteen LiveData slots are therefore re-read and re-registered against the new
        // instance, which drops the observers on the old one.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDetailText((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeSearchText((LiveData<String>) object, fieldId);
            case 2:
                return onChangeProgressVisible((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeTopHint((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeSecondLabel((MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeFirstLabel((MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeHotOffers((LiveData<List<LSCMSHotOfferResponse.HotOffer>>) object, fieldId);
            case 7:
                return onChangeShopsVisible((LiveData<Boolean>) object, fieldId);
            case 8:
                return onChangePointOffers((LiveData<List<PointEarningOffer>>) object, fieldId);
            case 9:
                return onChangeSwitchChecked((LiveData<Boolean>) object, fieldId);
            case 10:
                return onChangePointText((MutableLiveData<String>) object, fieldId);
            case 11:
                return onChangeTitleText((LiveData<String>) object, fieldId);
            case 12:
                return onChangeThirdLabel((MutableLiveData<String>) object, fieldId);
            case 13:
                return onChangeSubtitle((LiveData<String>) object, fieldId);
            case 14:
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
            case 15:
                return onChangeResource((CmsResourceMapper<LSCMSHotOfferResponse>) object, fieldId);
            case 16:
                return onChangeRefreshing((LiveData<Boolean>) object, fieldId);
            case 17:
                return onChangeHintText((MutableLiveData<String>) object, fieldId);
            // Unknown slots report no change, so nothing is rescheduled.
            default:
                return false;
        }
    }

    private boolean onChangeDetailText(MutableLiveData<String> liveData, int fieldId) {
        // A LiveData update arrives with field id 0, and any other id is ignored. The bit set is 1
        // << slot, here 0x1 for slot 0.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchText(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTopHint(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondLabel(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Slot 4 gives 1<<4 = 0x10, which executeBindings tests through 0x180010 to
                // refresh spinnerSecond's text.
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstLabel(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHotOffers(LiveData<List<LSCMSHotOfferResponse.HotOffer>> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShopsVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePointOffers(LiveData<List<PointEarningOffer>> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSwitchChecked(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePointText(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleText(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThirdLabel(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeResource(CmsResourceMapper<LSCMSHotOfferResponse> resourceMapper, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Slot 15 gives 0x8000, part of the pager mask 0x1C8000.
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRefreshing(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHintText(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Slot 17 gives 0x20000, tested through 0x1A0000 to refresh both input hints.
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending bits are copied and zeroed under the lock, and the pass works only on the
        // local copy. A change that arrives mid-pass sets fresh bits and triggers another pass
        // instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both are read once into locals so the whole pass uses one view model and one adapter,
        // even if a setter runs meanwhile.
        HotOfferPagerAdapter rewardsModel = this.rewardsModel;
        MallShopViewModel viewModel = this.viewModel;
        // The defaults mean "no value": null text, false flags and 0 visibility (View.VISIBLE).
        // When a block does not run, its value is not used, because the matching view update is
        // skipped by the same mask.
        List<LSCMSHotOfferResponse.HotOffer> hotOffers = null;
        List<PointEarningOffer> pointOffers = null;
        CmsResourceMapper<LSCMSHotOfferResponse> shopsResource = null;
        boolean hotOffersExists = false;
        boolean shopsFirstExists = false;
        boolean shopsLoaded = false;
        boolean shopsSecond = false;
        boolean spinnerSecondEnabled = false;
        String selectedWelraRiaCategory = null;
        String spinnerFirstValue = null;
        String spinnerSecondValue = null;
        String spinnerThirdValue = null;
        String mWhereToEarnDescription = null;
        String mWhereToEarnCategoryText = null;
        String mWhereToEarnCategoryTextValue = null;
        String tabTitle = null;
        String imageUrl = null;
        String hintText = null;
        int shopsVisible = 0;
        int imageVisible = 0;
        int frameFirstVisible = 0;

        // 0x1FFFFF covers bits 0–20, which are every slot plus the adapter, view-model and
        // full-rebind bits; with none of them set the pass changes nothing.
        if ((dirtyFlags & 0x1FFFFFL) != 0) {

            // Each mask is the slot bit plus 0x80000 plus 0x100000. Here 0x180001 = 0x100000 +
            // 0x80000 + 0x1, so the block runs when slot 0 changed, the view model was replaced or
            // everything was invalidated. Registering null when no view model is bound removes the
            // observer on whatever the slot held before.
            if ((dirtyFlags & 0x180001L) != 0) {
                LiveData<String> welraRiaCategoryData = null;
                if (viewModel != null) {
                    welraRiaCategoryData = viewModel.selectedWelraRiaCategory;
                }
                updateLiveDataRegistration(0, welraRiaCategoryData);

                if (welraRiaCategoryData != null) {
                    selectedWelraRiaCategory = welraRiaCategoryData.getValue();
                }
            }
            if ((dirtyFlags & 0x180002L) != 0) {
                LiveData<String> shops = null;
                if (viewModel != null) {
                    shops = viewModel.mWhereToEarnCategoryText;
                }
                updateLiveDataRegistration(1, shops);
                if (shops != null) {
                    mWhereToEarnCategoryText = shops.getValue();
                }
            }
            if ((dirtyFlags & 0x180004L) != 0) {
                LiveData<Boolean> shopsSourceData = null;
                if (viewModel != null) {
                    shopsSourceData = viewModel.shopsSource;
                }
                updateLiveDataRegistration(2, shopsSourceData);

                Boolean shopsSourceValue = null;
                if (shopsSourceData != null) {
                    shopsSourceValue = shopsSourceData.getValue();
                }
                // safeUnbox turns a null Boolean into false, so spinnerThird stays disabled until
                // shopsSource holds true.
                shopsLoaded = ViewDataBinding.safeUnbox(shopsSourceValue);
            }
            if ((dirtyFlags & 0x180008L) != 0) {
                LiveData<String> searchShopDescription = null;
                if (viewModel != null) {
                    searchShopDescription = viewModel.searchShopDescription;
                }
                updateLiveDataRegistration(3, searchShopDescription);

                if (searchShopDescription != null) {
                    mWhereToEarnDescription = searchShopDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x180010L) != 0) {
                LiveData<String> shopCategories = null;
                if (viewModel != null) {
                    shopCategories = viewModel.selectedShopCategory;
                }
                updateLiveDataRegistration(4, shopCategories);

                if (shopCategories != null) {
                    spinnerSecondValue = shopCategories.getValue();
                }
            }
            if ((dirtyFlags & 0x180020L) != 0) {
                LiveData<String> selectedMallName = null;
                if (viewModel != null) {
                    selectedMallName = viewModel.selectedMallName;
                }
                updateLiveDataRegistration(5, selectedMallName);

                if (selectedMallName != null) {
                    spinnerFirstValue = selectedMallName.getValue();
                }
            }

            if ((dirtyFlags & 0x180040L) != 0) {
                LiveData<List<LSCMSHotOfferResponse.HotOffer>> hotOffersData = null;
                if (viewModel != null) {
                    hotOffersData = viewModel.hotOffers;
                }
                updateLiveDataRegistration(6, hotOffersData);

                if (hotOffersData != null) {
                    hotOffers = hotOffersData.getValue();
                }
                // The outcome of the null test is recorded as bit 0x4000000 (non-null) or
                // 0x2000000 (null); only the first is read later, to decide whether to compute
                // hotOffers.size().
                hotOffersExists = (hotOffers) != null;
                if ((dirtyFlags & 0x180040L) != 0) {
                    if (hotOffersExists) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }

            }
            if ((dirtyFlags & 0x180080L) != 0) {
                LiveData<Boolean> shopsVisibleData = null;
                if (viewModel != null) {
                    shopsVisibleData = viewModel.shopsVisible;
                }
                updateLiveDataRegistration(7, shopsVisibleData);

                Boolean shopsVisibleValue = null;
                if (shopsVisibleData != null) {
                    shopsVisibleValue = shopsVisibleData.getValue();
                }
                // Boolean.TRUE.equals treats null as false. 0 and 8 are View.VISIBLE and
                // View.GONE, so frameThree and frameFour show only while shopsVisible holds true.
                boolean shopsVisibleTrue = Boolean.TRUE.equals(shopsVisibleValue);
                if ((dirtyFlags & 0x180080L) != 0) {
                    if (shopsVisibleTrue) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                shopsVisible = (shopsVisibleTrue) ? (0) : (8);
            }
            if ((dirtyFlags & 0x180100L) != 0) {
                LiveData<List<PointEarningOffer>> shopsFirst = null;
                if (viewModel != null) {
                    shopsFirst = viewModel.pointEarningOffers;
                }
                updateLiveDataRegistration(8, shopsFirst);

                if (shopsFirst != null) {
                    pointOffers = shopsFirst.getValue();
                }
                // Same scheme as the hot offers: 0x400000 marks a non-null pointOffers list and
                // gates the size check further down.
                shopsFirstExists = (pointOffers) != null;
                if ((dirtyFlags & 0x180100L) != 0) {
                    if (shopsFirstExists) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            }
            if ((dirtyFlags & 0x180200L) != 0) {
                LiveData<Boolean> shopsSecond1 = null;
                if (viewModel != null) {
                    shopsSecond1 = viewModel.shopsSecond;
                }
                updateLiveDataRegistration(9, shopsSecond1);

                Boolean shops1 = null;
                if (shopsSecond1 != null) {
                    shops1 = shopsSecond1.getValue();
                }
                shopsSecond = ViewDataBinding.safeUnbox(shops1);
            }
            if ((dirtyFlags & 0x180400L) != 0) {
                LiveData<String> shops2 = null;
                if (viewModel != null) {
                    shops2 = viewModel.selectedTabTitle;
                }
                updateLiveDataRegistration(10, shops2);

                if (shops2 != null) {
                    tabTitle = shops2.getValue();
                }
            }
            if ((dirtyFlags & 0x180800L) != 0) {
                LiveData<String> whereToEarnTitle = null;
                if (viewModel != null) {
                    whereToEarnTitle = viewModel.whereToEarnTitle;
                }
                updateLiveDataRegistration(11, whereToEarnTitle);

                if (whereToEarnTitle != null) {
                    mWhereToEarnCategoryTextValue = whereToEarnTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x181000L) != 0) {
                LiveData<String> shopsThird1 = null;
                if (viewModel != null) {
                    shopsThird1 = viewModel.selectedStationName;
                }
                updateLiveDataRegistration(12, shopsThird1);

                if (shopsThird1 != null) {
                    spinnerThirdValue = shopsThird1.getValue();
                }
            }
            if ((dirtyFlags & 0x182000L) != 0) {
                LiveData<String> shopsFourth = null;
                if (viewModel != null) {
                    shopsFourth = viewModel.shopsFourth;
                }
                updateLiveDataRegistration(13, shopsFourth);

                if (shopsFourth != null) {
                    imageUrl = shopsFourth.getValue();
                }
                // A null URL hides imageView (8, GONE); any non-null URL shows it.
                boolean imageUrlExists = imageUrl != null;
                if ((dirtyFlags & 0x182000L) != 0) {
                    if (imageUrlExists) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                imageVisible = (imageUrlExists) ? (0) : (8);
            }
            if ((dirtyFlags & 0x184000L) != 0) {
                LiveData<Boolean> shopsFifth = null;
                if (viewModel != null) {
                    shopsFifth = viewModel.shopsFifth;
                }
                updateLiveDataRegistration(14, shopsFifth);

                Boolean shop = null;
                if (shopsFifth != null) {
                    shop = shopsFifth.getValue();
                }
                // This value drives spinnerSecond's enabled state, with null counting as false.
                spinnerSecondEnabled = ViewDataBinding.safeUnbox(shop);
            }
            // Mask 0x1C8000 adds the adapter bit 0x40000 to the usual bits, so swapping the
            // adapter also re-runs this block and the pager is rebound with the current
            // shopsSixth. shopsResource stays null when no view model is bound.
            if ((dirtyFlags & 0x1C8000L) != 0) {
                if (viewModel != null) {
                    shopsResource = viewModel.shopsSixth;
                }
                updateLiveDataRegistration(15, shopsResource);

                if ((dirtyFlags & 0x188000L) != 0 && shopsResource != null) {
                    Resource2 resource = (Resource2) shopsResource.getValue();
                }
            }

            if ((dirtyFlags & 0x190000L) != 0) {
                LiveData<Boolean> shopsSeventh = null;
                if (viewModel != null) {
                    shopsSeventh = viewModel.shopsSeventh;
                }
                updateLiveDataRegistration(16, shopsSeventh);

                Boolean shop1 = null;
                if (shopsSeventh != null) {
                    shop1 = shopsSeventh.getValue();
                }
                // refreshing controls frameOne and frameTwo together: true gives 0 (VISIBLE),
                // while false or null gives 8 (GONE).
                boolean refreshing = Boolean.TRUE.equals(shop1);
                if ((dirtyFlags & 0x190000L) != 0) {
                    if (refreshing) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                frameFirstVisible = (refreshing) ? (0) : (8);

            }
            if ((dirtyFlags & 0x1A0000L) != 0) {
                LiveData<String> hintData = null;
                if (viewModel != null) {
                    hintData = viewModel.hintText;
                }
                // One hint value is applied to both titleInput and searchInput below.
                updateLiveDataRegistration(17, hintData);

                if (hintData != null) {
                    hintText = hintData.getValue();
                }
            }
        }
        // The size is read only when bit 0x400000 says the list is non-null; otherwise the result
        // stays false.
        boolean pointOffersCount = false;
        if ((dirtyFlags & 0x400000L) != 0) {
            pointOffersCount = ((pointOffers != null) ? pointOffers.size() : 0) > 0;
        }
        boolean hotOffersNotEmpty = false;
        if ((dirtyFlags & 0x4000000L) != 0) {
            hotOffersNotEmpty = ((hotOffers != null) ? hotOffers.size() : 0) > 0;
        }

        int frameSixVisible = 0;
        if ((dirtyFlags & 0x180100L) != 0) {
            // Combines the two steps: a null list gives false, and a non-null list gives size > 0.
            // For example, 3 offers give true, so frameSix is VISIBLE (0); an empty or null list
            // gives GONE (8).
            pointOffersCount = (shopsFirstExists) ? (pointOffersCount) : (false);
            if ((dirtyFlags & 0x180100L) != 0) {
                if (pointOffersCount) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            frameSixVisible = (pointOffersCount) ? (0) : (8);
        }
        int containerVisible = 0;
        if ((dirtyFlags & 0x180040L) != 0) {
            // Same logic for hot offers and containerSecond. A null list takes the 0x2000000 path
            // and hides the container. An empty list passes the null test, but 0 > 0 is false, so
            // it is also GONE. One or more offers make it VISIBLE.
            hotOffersNotEmpty = (hotOffersExists) ? (hotOffersNotEmpty) : (false);
            if ((dirtyFlags & 0x180040L) != 0) {
                if (hotOffersNotEmpty) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            containerVisible = (hotOffersNotEmpty) ? (0) : (8);
        }
        // Each view update below is guarded by the same mask that computed its value, so a view is
        // touched only when its source or the view model changed, or a full rebind is pending.
        if ((dirtyFlags & 0x180020L) != 0) {
            TextBindingAdapter.setText(this.spinnerFirst, spinnerFirstValue);
        }
        // Watchers are attached only on a full rebind, so ordinary field changes do not add them
        // again.
        if ((dirtyFlags & 0x100000L) != 0) {
            TextBindingAdapter.setTextWatcher(this.spinnerFirst, null, null, null, shopNameListener);
            TextBindingAdapter.setTextWatcher(this.spinnerSecond, null, null, null, shopCodeListener);
            TextBindingAdapter.setTextWatcher(this.spinnerThird, null, null, null, shopAddressListener);
            TextBindingAdapter.setTextWatcher(this.spinnerFourth, null, null, null, shopHoursListener);
            TextBindingAdapter.setTextWatcher(this.spinnerFifth, null, null, null, shopTitleListener);
        }
        if ((dirtyFlags & 0x184000L) != 0) {
            this.spinnerSecond.setEnabled(spinnerSecondEnabled);
        }
        if ((dirtyFlags & 0x180010L) != 0) {
            TextBindingAdapter.setText(this.spinnerSecond, spinnerSecondValue);
        }
        if ((dirtyFlags & 0x180004L) != 0) {
            this.spinnerThird.setEnabled(shopsLoaded);
        }
        if ((dirtyFlags & 0x181000L) != 0) {
            TextBindingAdapter.setText(this.spinnerThird, spinnerThirdValue);
        }
        if ((dirtyFlags & 0x180200L) != 0) {
            this.spinnerFourth.setEnabled(shopsSecond);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            TextBindingAdapter.setText(this.spinnerFourth, selectedWelraRiaCategory);
        }
        if ((dirtyFlags & 0x180400L) != 0) {
            TextBindingAdapter.setText(this.spinnerFifth, tabTitle);
        }
        if ((dirtyFlags & 0x190000L) != 0) {
            this.frameOne.setVisibility(frameFirstVisible);
            this.frameTwo.setVisibility(frameFirstVisible);
        }
        if ((dirtyFlags & 0x180080L) != 0) {
            this.frameThree.setVisibility(shopsVisible);
            this.frameFour.setVisibility(shopsVisible);
        }
        if ((dirtyFlags & 0x182000L) != 0) {
            this.imageView.setVisibility(imageVisible);
            // loadImageFit receives the URL on every run of this block, including null when the
            // view is being hidden.
            ViewBindings.loadImageFit(this.imageView, imageUrl, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x180100L) != 0) {
            this.frameSix.setVisibility(frameSixVisible);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            this.containerSecond.setVisibility(containerVisible);
        }
        if ((dirtyFlags & 0x1A0000L) != 0) {
            this.titleInput.setHint(hintText);
            this.searchInput.setHint(hintText);
        }
        if ((dirtyFlags & 0x1C8000L) != 0) {
            // Runs whenever slot 15, the adapter or the view model changes; either argument may be
            // null if the adapter or view model is not yet set.
            HotOfferPagerAdapter.bindPager(this.pager, rewardsModel, shopsResource);
        }
        // titleText comes from whereToEarnTitle (slot 11), valueText from searchShopDescription
        // (slot 3) and captionText from mWhereToEarnCategoryText (slot 1).
        if ((dirtyFlags & 0x180800L) != 0) {
            TextBindingAdapter.setText(this.titleText, mWhereToEarnCategoryTextValue);
        }
        if ((dirtyFlags & 0x180008L) != 0) {
            TextBindingAdapter.setText(this.valueText, mWhereToEarnDescription);
        }
        if ((dirtyFlags & 0x180002L) != 0) {
            TextBindingAdapter.setText(this.captionText, mWhereToEarnCategoryText);
        }
    }

}
