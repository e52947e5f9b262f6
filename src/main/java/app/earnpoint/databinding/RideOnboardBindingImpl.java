/*
 * Binds a Ride value from the view model's LiveData onto the ride onboarding views, and routes
 * clicks on four rows to the listener. Setters and the LiveData observer only record change bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, reads
 * the ride's sections, description and first conversion entry, and applies texts and visibilities;
 * the click listeners are attached only when a full invalidation is pending. Bit 1 comes from a
 * ride change, 2 from setListener, 4 from setViewModel and 8 from invalidateAll, so the content
 * block runs for any of 1, 4 or 8, which is mask 13.
 */
package app.earnpoint.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.ZalveLor;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Conversion;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Ride;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.SectionDetail;
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardActivity;
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.PointsSummaryViewModel;

import adapters.TextBindingAdapter;

import java.util.List;

import callback.OnboardClickListener;

public class RideOnboardBindingImpl extends RideOnboardBinding implements OnboardClickListener.ClickCallback {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills; the static block places 11 views
     * at slots 22 to 32, which the constructor then casts, e.g. slot 23, for coinIcon, becomes
     * ivCoinIcon.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout rootLayout;
    /**
     * Receives rootVisibility, so the whole content stays INVISIBLE until a Ride value is present.
     */
    private final ScrollView scrollView;
    /**
     * Per-section visibility is applied to these ShadowLayout fields rather than to the clickable
     * RelativeLayout fields of the base class.
     */
    private final ShadowLayout zalveLorShadow;
    private final ShadowLayout qrShadow;
    private final ShadowLayout ticketPurchaseShadow;
    private final TextView descriptionText;
    private final ShadowLayout octopusShadow;

    /**
     * Created once in the constructor and attached again on every pass where bit 8 is set.
     */
    private final View.OnClickListener zalveLorClickListener;
    private final View.OnClickListener qrClickListener;
    private final View.OnClickListener octopusClickListener;
    private final View.OnClickListener ticketPurchaseClickListener;

    /**
     * Pending change bits, read and written only under this object's lock. The starting value of
     * -1 is overwritten with 8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.title, 22);
        sViewsWithIds.put(R.id.coinIcon, 23);
        sViewsWithIds.put(R.id.ivOctopus, 24);
        sViewsWithIds.put(R.id.ivOctopusArrow, 25);
        sViewsWithIds.put(R.id.ivZalveLor, 26);
        sViewsWithIds.put(R.id.ivZalveLorArrow, 27);
        sViewsWithIds.put(R.id.ivQRCode, 28);
        sViewsWithIds.put(R.id.ivQRCodeArrow, 29);
        sViewsWithIds.put(R.id.ivTicketPurchase, 30);
        sViewsWithIds.put(R.id.ivTicketPurchaseArrow, 31);
        sViewsWithIds.put(R.id.llAdsContainer, 32);
    }

    public RideOnboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills an array of 33 slots, 0 to 32, that the private
        // constructor casts into fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private RideOnboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single LiveData observed as local field 0.
        super(bindingComponent, root, 1, (TextView) bindings[4], (ImageView) bindings[23],
                (ImageView) bindings[26], (ImageView) bindings[27], (ImageView) bindings[24],
                (ImageView) bindings[25], (ImageView) bindings[28], (ImageView) bindings[29],
                (ImageView) bindings[30], (ImageView) bindings[31], (LinearLayout) bindings[32],
                (LinearLayout) bindings[3], (TextView) bindings[5], (RelativeLayout) bindings[11],
                (RelativeLayout) bindings[7], (RelativeLayout) bindings[15], (RelativeLayout) bindings[19],
                (TextView) bindings[22], (TextView) bindings[13], (TextView) bindings[12],
                (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[17],
                (TextView) bindings[16], (TextView) bindings[21], (TextView) bindings[20]);

        this.spendingLabel.setTag(null);
        this.conversionLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.zalveLorShadow = (ShadowLayout) bindings[10];
        this.zalveLorShadow.setTag(null);
        this.qrShadow = (ShadowLayout) bindings[14];
        this.qrShadow.setTag(null);
        this.ticketPurchaseShadow = (ShadowLayout) bindings[18];
        this.ticketPurchaseShadow.setTag(null);
        this.descriptionText = (TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.octopusShadow = (ShadowLayout) bindings[6];
        this.octopusShadow.setTag(null);
        this.conversionText.setTag(null);
        this.zalveLorLayout.setTag(null);
        this.qrLayout.setTag(null);
        this.ticketPurchaseLayout.setTag(null);
        this.octopusLayout.setTag(null);
        this.zalveLorDescription.setTag(null);
        this.zalveLorTitle.setTag(null);
        this.octopusSubtitle.setTag(null);
        this.octopusTitle.setTag(null);
        this.qrSubtitle.setTag(null);
        this.qrTitle.setTag(null);
        this.ticketPurchaseSubtitle.setTag(null);
        this.ticketPurchaseTitle.setTag(null);
        // Links this binding to its root view so DataBindingUtil.getBinding can find it again.
        setRootTag(root);

        // The index each listener carries is what _internalCallbackOnClick switches on, so the
        // index, not the field name, decides which action a click runs.
        this.zalveLorClickListener = new OnboardClickListener(this, 2);
        this.qrClickListener = new OnboardClickListener(this, 1);
        this.octopusClickListener = new OnboardClickListener(this, 4);
        this.ticketPurchaseClickListener = new OnboardClickListener(this, 3);

        // First pass: bit 8 makes both the content block and the click listener block of
        // executeBindings run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; bit 8 lies inside mask 13, so this one bit triggers both
            // the content block and the listener block.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit still waits for executeBindings.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // These ids match those passed to notifyPropertyChanged in setListener and setViewModel;
        // any other id returns false, telling the caller this layout has no such variable.
        if (93 == variableId) {
            setListener((V3EarnPointOnboardActivity.EarnPointActions) variable);
        } else if (205 == variableId) {
            setViewModel((PointsSummaryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(PointsSummaryViewModel viewModel) {
        // Stored before the bit is set so the pass requested below reads the new model.
        mViewModel = viewModel;
        synchronized(this) {
            // Bit 4 is inside mask 13, so the next pass reads the ride again from this model.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public void setListener(V3EarnPointOnboardActivity.EarnPointActions listener) {
        this.mListener = listener;
        synchronized(this) {
            // Bit 2 is outside masks 13 and 8, so a listener change alone rebinds no view; clicks
            // read mListener at click time instead.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the ride LiveData registered in executeBindings; other ids
                // return false.
                return onRideChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onRideChanged(MutableLiveData rideViewModel, int fieldId) {
        // fieldId 0 is a change of the observed value itself; setting bit 1 and returning true
        // lets the base class schedule a pass that rebuilds the content.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the bits under the lock, so a change arriving mid-pass sets fresh
            // bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Variables
        SectionDetail qrTicketData = null;
        SectionDetail octopusData = null;
        String description = null;
        ZalveLor zalveLorData = null;
        List<Conversion> conversion = null;
        SectionDetail ticketPurchaseData = null;

        int isModelDataNotNull = 0;
        boolean qrTicketDataEnable = false;
        String qrTicketDataTitle = null;
        String qrTicketDataSubtitle = null;
        boolean octopusDataEnable = false;
        String octopusDataSubtitle = null;
        boolean isDescriptionEmpty = false;
        String octopusDataTitle = null;
        String zalveLorDataMaxNumberDescription = null;
        boolean zalveLorDataEnable = false;
        String zalveLorDataTitle = null;
        Conversion conversionData = null;
        boolean ticketPurchaseDataEnable = false;
        String ticketPurchaseDataSubtitle = null;
        String ticketPurchaseDataTitle = null;
        Float conversionSpending = null;
        int conversionSpendingEachInt = 0;
        int conversionAmount = 0;
        boolean conversionEnable = false;
        int conversionEarnPoint = 0;
        String spendingEachDescription = null;

        // View Visibility
        int rootVisibility = View.INVISIBLE;
        int qrVisibility = View.GONE;
        int octopusVisibility = View.GONE;
        int descriptionVisibility = View.GONE;
        int spendingVisibility = View.GONE;
        int zalveLorVisibility = View.GONE;
        int ticketPurchaseVisibility = View.GONE;
        int conversionVisibility = View.GONE;
        String spendingEachContent = null;
        String conversionContent = null;

        PointsSummaryViewModel viewModel = mViewModel;
        // Any of bits 1, 4 or 8 means the ride must be read again; a pass with only bit 2 skips
        // this block.
        if ((dirtyFlags & 13L) != 0) {
            LiveData rideLiveData = null;
            if (viewModel != null) {
                rideLiveData = viewModel.getRideData();
            }
            // Registers again on every pass, so after setViewModel the new model's LiveData is the
            // one watched as local field 0.
            updateLiveDataRegistration(0, rideLiveData);
            if (rideLiveData != null) {
                // Collect all objects needed for bindings
                Ride model = (Ride) rideLiveData.getValue();
                // ViewModel Data
                if (model != null) {
                    // Each section may be null; its enable flag then stays false and its row GONE,
                    // and its texts stay null.
                    qrTicketData = model.getQrTicketData();
                    octopusData = model.getOctopusData();
                    description = model.getDescription();
                    zalveLorData = model.getCitiSaverData();
                    conversion = model.getConversion();
                    ticketPurchaseData = model.getTicketPurchaseData();
                }
                // View Data
                isModelDataNotNull = model == null ? 0 : 1;
            }
            // Conditions
            if ((dirtyFlags & 13L) != 0) {
                dirtyFlags = isModelDataNotNull != 0 ? dirtyFlags | 2048 : dirtyFlags | 1024;
            }
            if (qrTicketData != null) {
                qrTicketDataEnable = qrTicketData.getEnable();
                qrTicketDataTitle = qrTicketData.getTitle();
                qrTicketDataSubtitle = qrTicketData.getSubtitle();
            }
            if ((dirtyFlags & 13L) != 0) {
                dirtyFlags = qrTicketDataEnable ? dirtyFlags | 32768 : dirtyFlags | 16384;
            }
            if (octopusData != null) {
                octopusDataEnable = octopusData.getEnable();
                octopusDataSubtitle = octopusData.getSubtitle();
                octopusDataTitle = octopusData.getTitle();
            }
            if ((dirtyFlags & 13L) != 0) {
                dirtyFlags = octopusDataEnable ? dirtyFlags | 131072 : dirtyFlags | 65536;
            }
            isDescriptionEmpty = TextUtils.isEmpty(description);
            if (zalveLorData != null) {
                zalveLorDataEnable = zalveLorData.getEnable();
                zalveLorDataTitle = zalveLorData.getTitle();
                zalveLorDataMaxNumberDescription = zalveLorData.getMaxNumberDescription();
            }
            if ((dirtyFlags & 13L) != 0) {
                dirtyFlags = zalveLorDataEnable ? dirtyFlags | 32 : dirtyFlags | 16;
            }
            if (conversion != null) {
                // Only the first conversion entry drives the conversion row and the spending
                // label.
                conversionData = conversion.get(0);
            }
            if (ticketPurchaseData != null) {
                ticketPurchaseDataEnable = ticketPurchaseData.getEnable();
                ticketPurchaseDataTitle = ticketPurchaseData.getTitle();
                ticketPurchaseDataSubtitle = ticketPurchaseData.getSubtitle();
            }
            if ((dirtyFlags & 13L) != 0) {
                dirtyFlags = ticketPurchaseDataEnable ? dirtyFlags | 2097152 : dirtyFlags | 1048576;
            }
            // View Data
            if (conversionData != null) {
                conversionEnable = conversionData.getEnable();
                conversionSpending = conversionData.getSpendingEach();
                conversionSpendingEachInt = conversionData.getSpendingEachInt();
                conversionAmount = conversionData.getAmount();
                conversionEarnPoint = conversionData.getEarnPointInt();
            }
            if ((dirtyFlags & 13L) != 0) {
                dirtyFlags = conversionEnable ? dirtyFlags | 524288 : dirtyFlags | 262144;
            }
            // View Visibility
            if (qrTicketDataEnable) {
                qrVisibility = View.VISIBLE;
            } else {
                qrVisibility = View.GONE;
            }
            if (octopusDataEnable) {
                octopusVisibility = View.VISIBLE;
            } else {
                octopusVisibility = View.GONE;
            }
            // Null and empty descriptions both count as empty under TextUtils.isEmpty, so either
            // hides descriptionText.
            boolean hasDescription = !isDescriptionEmpty;
            if (zalveLorDataEnable) {
                zalveLorVisibility = View.VISIBLE;
            } else {
                zalveLorVisibility = View.GONE;
            }
            if (ticketPurchaseDataEnable) {
                ticketPurchaseVisibility = View.VISIBLE;
            } else {
                ticketPurchaseVisibility = View.GONE;
            }
            if ((dirtyFlags & 13L) != 0) {
                dirtyFlags = hasDescription ? dirtyFlags | 128 : dirtyFlags | 64;
            }
            if (conversionEnable) {
                conversionVisibility = View.VISIBLE;
            } else {
                conversionVisibility = View.GONE;
            }
            if (hasDescription) {
                descriptionVisibility = View.VISIBLE;
            } else {
                descriptionVisibility = View.GONE;
            }
            // INVISIBLE rather than GONE keeps the scroll view's space; a null view model, a null
            // LiveData or a null value all leave isModelDataNotNull at 0 and land here.
            if (isModelDataNotNull != 0) {
                rootVisibility = View.VISIBLE;
            } else {
                rootVisibility = View.INVISIBLE;
            }

            // Built even without conversion data, when the int stays 0; e.g. a spending-each value
            // of 10 gives the label string followed by " $10" in English and "$10" otherwise.
            spendingEachContent =
                    this.spendingLabel.getResources().getString(R.string.v3_earn_point_spending)
                            + (MtrUtils.isEnglish() ? " $" : "$") + conversionSpendingEachInt;
            String amountContent = "$" + conversionAmount;

            if (conversionSpending != null) {
                spendingEachDescription = conversionSpending.toString();
            }

            String equation = amountContent + " = ";
            // Float.toString never returns an empty string, so the spending label shows exactly
            // when getSpendingEach is non-null, though its text uses the int form.
            boolean spendingEachNotEmpty = !TextUtils.isEmpty(spendingEachDescription);

            // E.g. amount 5 and earn points 2 give "$5 = 2"; with no conversion data this is "$0 =
            // 0" while the row stays GONE.
            conversionContent = equation + conversionEarnPoint;

            if ((dirtyFlags & 13L) != 0) {
                dirtyFlags = spendingEachNotEmpty ? dirtyFlags | 8192 : dirtyFlags | 4096;
            }

            spendingVisibility = spendingEachNotEmpty ? View.VISIBLE : View.GONE;
        }

        // View Attributes
        if ((dirtyFlags & 13L) != 0) {
            // Text
            TextBindingAdapter.setText(descriptionText, description);
            // An absent section passes null texts here, alongside the GONE visibility set below.
            TextBindingAdapter.setText(zalveLorDescription, zalveLorDataMaxNumberDescription);
            TextBindingAdapter.setText(zalveLorTitle, zalveLorDataTitle);
            TextBindingAdapter.setText(octopusSubtitle, octopusDataSubtitle);
            TextBindingAdapter.setText(octopusTitle, octopusDataTitle);
            TextBindingAdapter.setText(qrSubtitle, qrTicketDataSubtitle);
            TextBindingAdapter.setText(qrTitle, qrTicketDataTitle);
            TextBindingAdapter.setText(ticketPurchaseSubtitle, ticketPurchaseDataSubtitle);
            TextBindingAdapter.setText(ticketPurchaseTitle, ticketPurchaseDataTitle);
            TextBindingAdapter.setText(spendingLabel, spendingEachContent);
            TextBindingAdapter.setText(conversionText, conversionContent);

            // View Visibility
            descriptionText.setVisibility(descriptionVisibility);
            zalveLorShadow.setVisibility(zalveLorVisibility);
            ticketPurchaseShadow.setVisibility(ticketPurchaseVisibility);
            conversionLayout.setVisibility(conversionVisibility);
            spendingLabel.setVisibility(spendingVisibility);
            qrShadow.setVisibility(qrVisibility);
            octopusShadow.setVisibility(octopusVisibility);
            // The ScrollView carries the overall visibility, so with no Ride nothing below it is
            // visible, whatever the section flags say.
            scrollView.setVisibility(rootVisibility);
        }

        // Click listeners
        if ((dirtyFlags & 8L) != 0) {
            // Runs only when bit 8 is set, i.e. after invalidateAll; the listener objects
            // themselves never change.
            zalveLorLayout.setOnClickListener(zalveLorClickListener);
            qrLayout.setOnClickListener(qrClickListener);
            octopusLayout.setOnClickListener(octopusClickListener);
            ticketPurchaseLayout.setOnClickListener(ticketPurchaseClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int index, View view) {
        switch (index) {
            case 1:
                // Indices 1, 3 and 4 need only a listener; when none is set the click does
                // nothing.
                if (mListener != null) {
                    mListener.openOctopusRegistration();
                }
                break;
            case 2: {
                // Listener and model are copied to locals once, so the null checks and the call
                // use the same references.
                V3EarnPointOnboardActivity.EarnPointActions listener = mListener;
                PointsSummaryViewModel viewModel = mViewModel;
                if (listener != null && viewModel != null) {
                    // The ride is read at click time, so the latest LiveData value supplies the
                    // max number and register description; a null anywhere along this chain drops
                    // the click.
                    LiveData rideLiveData = viewModel.getRideData();
                    if (rideLiveData != null) {
                        Ride ride = (Ride) rideLiveData.getValue();
                        if (ride != null) {
                            ZalveLor zalveLorData = ride.getCitiSaverData();
                            if (zalveLorData != null) {
                                listener.openZalveLorRegistration(
                                        zalveLorData.getMaxNumber(),
                                        zalveLorData.getRegisterDescription()
                                );
                            }
                        }
                    }
                }
                break;
            }
            case 3:
                if (mListener != null) {
                    mListener.openTicketPurchase();
                }
                break;
            case 4:
                if (mListener != null) {
                    mListener.openLoyaltyMenu();
                }
                break;
        }
    }
}
