/*
 * Binds one car park record to a shadowed card, writing its name and subtitle into two text views
 * and sizing a container from them. A setter or a full invalidation sets a bit in dirtyFlags and
 * asks for a rebind, and executeBindings later takes those bits and pushes the record's values
 * into the views. The dirty bits are shared state, read and cleared under the object's lock so
 * updates made during a bind are kept for the next pass.
 */
package app.mtr;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.common.view.ViewExtensionsKt;

import bindingadapter.TextBindingAdapter;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;

public class CarparkBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array; slots 0 to 3 are not listed here, so
     * mapBindings locates them by their binding tags instead.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.left, 4);
        VIEWS_WITH_IDS.put(R.id.left_top, 5);
        VIEWS_WITH_IDS.put(R.id.ivSpace, 6);
        VIEWS_WITH_IDS.put(R.id.lines, 7);
        VIEWS_WITH_IDS.put(R.id.tvSpace, 8);
        VIEWS_WITH_IDS.put(R.id.tv1, 9);
        VIEWS_WITH_IDS.put(R.id.go, 10);
    }
    // views
    private final ShadowLayout mboundView0;
    private final FrameLayout container;

    /**
     * Starts with every bit set so the binding reports pending work from the moment it exists; the
     * constructor's invalidateAll then narrows it to 0x2.
     */
    private long dirtyFlags = -1L;
    public CarparkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 11 is the size of the bindings array, covering slots 0 through 10 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, VIEWS_WITH_IDS));
    }
    private CarparkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views in this fixed slot order, so each slot index must
        // match the id table above or the wrong view is cast and stored.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (ShadowLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views, so they no longer
        // carry mapping markers.
        this.mboundView0.setTag(null);
        this.container = (FrameLayout) bindings[3];
        this.container.setTag(null);
        this.subtitleText.setTag(null);
        this.carparkNameText.setTag(null);
        setRootTag(root);
        // Schedules a first bind, so the card is filled even before any car park is set; with no
        // car park both texts end up hidden and the container 0dp tall.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with the full-rebind bit
                // 0x2.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 18 is the only variable this binding accepts; any other id returns false so the
        // caller knows it was not handled, and a value of another type fails the cast.
        if (18 == variableId) {
            setCarpark((MTRMallCarpark.Carpark) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCarpark(MTRMallCarpark.Carpark Carpark) {
        this.carpark = Carpark;
        synchronized(this) {
            // Bit 0x1 marks the car park as changed; executeBindings treats it and the full-rebind
            // bit alike through the 0x3 mask.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the bits and resets them inside the lock, so a setter running
            // during this bind sets fresh bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MTRMallCarpark.Carpark carpark = this.carpark;
        java.lang.String subtitleTextJavaLangStringNullCarparkSubtitle = null;
        java.lang.String carparkNameTextJavaLangStringNullCarparkCarparkName = null;
        boolean carparkSubtitleEmpty = false;
        boolean carparkCarparkNameEmpty = false;
        boolean carparkSubtitleNotEmpty = false;
        float containerAndroidDimenViewParent__0dp_float_0_0f = 0.0f;
        boolean carparkCarparkNameNotEmpty = false;

        // Every view update here depends on the car park, so either a new car park or a full
        // invalidation reruns all of it.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null car park leaves both strings null, and TextUtils.isEmpty treats null as
            // empty, so both texts hide and the container collapses.
            if (carpark != null) {
                // read carpark.subtitle
                subtitleTextJavaLangStringNullCarparkSubtitle = carpark.subtitle;
                // read carpark.carparkName
                carparkNameTextJavaLangStringNullCarparkCarparkName = carpark.carparkName;
            }


            // read TextUtils.isEmpty(carpark.subtitle)
            carparkSubtitleEmpty = android.text.TextUtils.isEmpty(subtitleTextJavaLangStringNullCarparkSubtitle);
            // read TextUtils.isEmpty(carpark.carparkName)
            carparkCarparkNameEmpty = android.text.TextUtils.isEmpty(carparkNameTextJavaLangStringNullCarparkCarparkName);
            if((dirtyFlags & 0x3L) != 0) {
                if(carparkCarparkNameEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(carparkCarparkNameEmpty && carparkSubtitleEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read !TextUtils.isEmpty(carpark.carparkName)
                carparkCarparkNameNotEmpty = !carparkCarparkNameEmpty;
                // read !TextUtils.isEmpty(carpark.subtitle)
                carparkSubtitleNotEmpty = !carparkSubtitleEmpty;
                // 0dp only when both the name and the subtitle are empty, otherwise 12dp
                containerAndroidDimenViewParent__0dp_float_0_0f = ((carparkSubtitleEmpty && carparkCarparkNameEmpty) ? container.getResources().getDimension(R.dimen._0dp) : container.getResources().getDimension(R.dimen._12dp));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Height is applied before the texts so the container is sized from the same
                // emptiness checks used for visibility.
                ViewExtensionsKt.setHeightDp(this.container, containerAndroidDimenViewParent__0dp_float_0_0f);

                TextBindingAdapter.setText(this.subtitleText, subtitleTextJavaLangStringNullCarparkSubtitle);

                ViewExtensionsKt.setVisible(this.subtitleText, carparkSubtitleNotEmpty);


                TextBindingAdapter.setText(this.carparkNameText, carparkNameTextJavaLangStringNullCarparkCarparkName);

                ViewExtensionsKt.setVisible(this.carparkNameText, carparkCarparkNameNotEmpty);
        }
    }
}
