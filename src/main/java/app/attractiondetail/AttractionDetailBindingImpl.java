/*
 * Binds an AttractionDetailViewModel to the attraction detail layout: it fills the address, type,
 * description and direction texts, hides the direction and description sections when the direction
 * is empty, and passes the model to the included hero layout. Setters and invalidation record
 * pending work as bits in dirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock and writes only the views they cover. The hero and report-problem
 * includes are held as contained bindings, so invalidation, pending checks, the lifecycle owner
 * and each execution pass are forwarded to both.
 */
package app.attractiondetail;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cp.mtrapi.object.Attraction;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.attraction.AttractionDetailViewModel;
import com.fenbetec.mtrmobile.tools.CustomScrollView;

import app.databinding6.DualTextBinding;

import binding.TextBindingAdapter;

public class AttractionDetailBindingImpl extends AttractionDetailBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private final View directionSection;
    private final LinearLayout descriptionSection;
    private final LinearLayout heroContainer;
    private final DualTextBinding reportProblemBinding;
    private final LinearLayout reportContainer;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 4; bit
     * 1 means the hero include changed, bit 2 a new model, bit 4 a full invalidate.
     */
    private long dirtyFlags = -1L;

    static {
        // 24 binding slots: slot 1 (heroContainer) holds the two includes in slots 10 and 11, the
        // ids below fill slots 9 and 12–23, and slots 0 and 2–8 hold the root and views with no
        // entry here.
        includes = new ViewDataBinding.IncludedLayouts(24);
        includes.setIncludes(1, new String[]{"view_attraction_detail_hero", "report_problem"}, new int[]{10, 11}, new int[]{R.layout.view_attraction_detail_hero, R.layout.report_problem});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_exitDistanceRemark, 9);
        viewsWithIds.put(R.id.appBar, 12);
        viewsWithIds.put(R.id.btnHome, 13);
        viewsWithIds.put(R.id.appBarTitle, 14);
        viewsWithIds.put(R.id.btnShare, 15);
        viewsWithIds.put(R.id.btnBookmark, 16);
        viewsWithIds.put(R.id.scrollview, 17);
        viewsWithIds.put(R.id.rl_cat, 18);
        viewsWithIds.put(R.id.iv_cat, 19);
        viewsWithIds.put(R.id.ll_exit, 20);
        viewsWithIds.put(R.id.llAddress, 21);
        viewsWithIds.put(R.id.ivAddressArrow, 22);
        viewsWithIds.put(R.id.llAdsContainer, 23);
    }

    public AttractionDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includes, viewsWithIds));
    }

    private AttractionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices must match the static tables, for example slot 12 is appBar and slot 0 the
        // root layout; a local field count of 1 reserves field 0, which onFieldChange routes to
        // the hero include.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[12], (TextView) bindings[14], (ImageView) bindings[16], (ImageView) bindings[13], (ImageView) bindings[15], (AttractionHeroBinding) bindings[10], (ImageView) bindings[22], (ImageView) bindings[19], (LinearLayout) bindings[21], (LinearLayout) bindings[23], (LinearLayout) bindings[20], (View) bindings[9], (LinearLayout) bindings[18], (LinearLayout) bindings[0], (CustomScrollView) bindings[17], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[8]);
        setContainedBinding(this.heroBinding);
        this.heroContainer = (LinearLayout) bindings[1];
        this.heroContainer.setTag(null);
        this.reportProblemBinding = (DualTextBinding) bindings[11];
        setContainedBinding(this.reportProblemBinding);
        this.reportContainer = (LinearLayout) bindings[2];
        this.reportContainer.setTag(null);
        this.directionSection = (View) bindings[6];
        this.directionSection.setTag(null);
        this.descriptionSection = (LinearLayout) bindings[7];
        this.descriptionSection.setTag(null);
        this.rootLayout.setTag(null);
        this.addressText.setTag(null);
        this.typeText.setTag(null);
        this.descriptionText.setTag(null);
        this.directionText.setTag(null);
        // Links the root view to this binding before invalidateAll schedules the first binding
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops earlier bits, but 4 lies inside mask 6, so every
            // view is still rebound.
            this.dirtyFlags = 4;
        }
        this.heroBinding.invalidateAll();
        this.reportProblemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either include has it, even if this binding's own flags are
        // clear.
        return this.heroBinding.hasPendingBindings() || this.reportProblemBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (220 == variableId) {
            setAttraction((AttractionDetailViewModel) variable);
        } else {
            // Any id other than 220 leaves the binding untouched and is reported as not consumed.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAttraction(AttractionDetailViewModel attraction) {
        this.attraction = attraction;
        synchronized (this) {
            // Bit 2 selects the full text and visibility pass in executeBindings, which a
            // hero-only change (bit 1) does not.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives both includes the same lifecycle owner as this binding.
        this.heroBinding.setLifecycleOwner(lifecycleOwner);
        this.reportProblemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHeroChanged((AttractionHeroBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onHeroChanged(AttractionHeroBinding AttractionHero, int fieldId) {
        // Field id 0 sets bit 1, and returning true tells the base class that this change needs a
        // rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String attractionDescription;
        String attractionDirection;
        int directionSectionVisibility = 0;
        String attractionAddress;
        String stringValue;
        Attraction attraction;
        boolean attactionNotNull;
        boolean textsBound;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing the flags inside the lock means a setter that runs during
            // binding leaves fresh bits for the next pass instead of losing them.
            this.dirtyFlags = 0;
        }
        AttractionDetailViewModel viewModel = this.attraction;
        // Mask 6 covers a new model (2) or a full invalidate (4). Example: after invalidateAll, 4
        // & 6 = 4, so everything is recomputed; after only a hero change, 1 & 6 = 0, so only the
        // includes are executed.
        if ((dirtyFlags & 6) != 0) {
            dirtyFlags |= 256;
            attraction = viewModel != null ? viewModel.attraction : null;
            attactionNotNull = attraction != null;
            if ((dirtyFlags & 6) != 0) {
                if (attactionNotNull) {
                    // 4160 is 4096 | 64, the bits that allow the direction and address lookups
                    // below to run; 16384 allows the description lookup.
                    dirtyFlags |= 4160;
                    dirtyFlags |= 4096;
                    dirtyFlags |= 16384;
                } else {
                    // With no attraction the lookup bits stay clear, so the getters below yield
                    // null and the three texts fall back to empty strings.
                    dirtyFlags |= 2080;
                    dirtyFlags |= 2048;
                    dirtyFlags |= 8192;
                }
            }
            stringValue = attraction != null ? attraction.getAttractionType() : null;
        } else {
            attraction = null;
            attactionNotNull = false;
            stringValue = null;
        }
        attractionDescription = (dirtyFlags & 16384) != 0 && attraction != null ? attraction.getDescription() : null;
        attractionDirection = (dirtyFlags & 4096) != 0 && attraction != null ? attraction.getDirection() : null;
        attractionAddress = (dirtyFlags & 64) != 0 && attraction != null ? attraction.getAddress() : null;
        String address;
        String direction;
        String description;
        if ((dirtyFlags & 6) != 0) {
            // A missing model or attraction gives an empty address, direction and description,
            // while the type text keeps the null in stringValue.
            address = attactionNotNull ? attractionAddress : "";
            direction = attactionNotNull ? attractionDirection : "";
            description = attactionNotNull ? attractionDescription : "";
            dirtyFlags |= 1024;
            textsBound = true;
        } else {
            address = null;
            direction = null;
            description = null;
            textsBound = false;
        }
        boolean directionEmpty = (dirtyFlags & 512) != 0 ? TextUtils.isEmpty(attraction != null ? attraction.getDirection() : attractionDirection) : false;
        if ((dirtyFlags & 6) != 0) {
            // Whenever the texts are bound, both sections are hidden if the direction is empty.
            if (textsBound) {
                directionEmpty = TextUtils.isEmpty(direction);
            }
            if (directionEmpty) {
                dirtyFlags |= 16;
            } else {
                dirtyFlags |= 8;
            }
            if (directionEmpty) {
                // 8 is View.GONE; otherwise the value stays 0 (View.VISIBLE). Example: a direction
                // of "" hides both sections.
                directionSectionVisibility = 8;
            }
        }
        if ((dirtyFlags & 6) != 0) {
            // This call only marks the hero binding; its views are updated in executeBindingsOn
            // below.
            this.heroBinding.setAttraction(viewModel);
            this.directionSection.setVisibility(directionSectionVisibility);
            this.descriptionSection.setVisibility(directionSectionVisibility);
            TextBindingAdapter.setText(this.addressText, address);
            TextBindingAdapter.setText(this.typeText, stringValue);
            TextBindingAdapter.setText(this.descriptionText, description);
            TextBindingAdapter.setText(this.directionText, direction);
        }
        // Runs on every pass, even when no bit in mask 6 is set, so changes pending in the
        // includes are still applied.
        executeBindingsOn(this.heroBinding);
        executeBindingsOn(this.reportProblemBinding);
    }
}
