/*
 * Implements the route-stop cell binding in the data-binding pattern. mapBindings locates the
 * views, and a dirty-flag word records pending work. setLabel and invalidateAll only mark flags
 * and request a rebind. executeBindings later takes and clears the flags under the lock, and
 * copies StopLabel.text into labelView only when bit 0x1 or 0x2 is set.
 */
package app.lordalia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import binding.TextBindingAdapter;

public class RouteStopCellBindingImpl extends RouteStopCellBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    private final LinearLayout mboundView0;

    public RouteStopCellBindingImpl(DataBindingComponent bindingComponent, View root) {

        // The array has 4 slots. The id table in the static block puts stationIcon in slot 2 and
        // stationArrow in slot 3, and the constructor below reads slot 0 as the root LinearLayout
        // and slot 1 as the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private  RouteStopCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

            super(bindingComponent, root, 0
                    , (android.widget.ImageView) bindings[3]
                    , (android.widget.ImageView) bindings[2]
                    , (android.widget.TextView) bindings[1]
            );
            // -1 sets every flag bit until invalidateAll, called at the end of this constructor,
            // overwrites the word with 0x2.
            this.mDirtyFlags = -1;

            this.mboundView0 = (LinearLayout) bindings[0]; 
            this.mboundView0.setTag(null);
            this.labelView.setTag(null);

            setRootTag(root);
            invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
                // 0x2 marks a full rebind; overwriting drops a pending 0x1 bit, and the full
                // rebind covers that bit because both take the same path in executeBindings.
                mDirtyFlags = 0x2L;
        }

        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {

            synchronized(this) {
                    return mDirtyFlags != 0;
            }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    // 25 is the binding variable id of "label"
    @Override
    public boolean setVariable(int variableId, Object variable)  {
            boolean variableSet = true;

        if (25 == variableId) {
                    setLabel((RouteStopCell.StopLabel) variable);
        }
        else {
            variableSet = false;
        }

            return variableSet;
    }

        @Override
        public void setLabel(RouteStopCell.StopLabel Label) {
   
            this.label = Label;

            synchronized(this) {

                    // Bit 0x1 marks the label as changed; ORing keeps any other pending bit.
                    this.mDirtyFlags |= 0x1L;

            }

            notifyPropertyChanged(25);

            super.requestRebind();
        }

    @Override
    protected void executeBindings()  {

            long dirtyFlags;
            RouteStopCell.StopLabel localLabel;
            String LabelText = null;

            synchronized(this) {
                    dirtyFlags = this.mDirtyFlags;
                    this.mDirtyFlags = 0;
            }


            // Mask 0x3 covers the label-changed and full-rebind bits; with neither set, no view is
            // touched.
            long dirtyFlagsOrTmp = (dirtyFlags & 0x3L);




            if ((dirtyFlagsOrTmp != 0L)) {

                    localLabel = this.label;
            }
            else {
                    localLabel = null;
            }
        
                if ((dirtyFlagsOrTmp != 0L)) {
                            if (localLabel != null) {
                                // A null label leaves LabelText null, and that null is still
                                // passed to the text adapter.
                                LabelText = localLabel.text;
                            }
                }



            if ((dirtyFlagsOrTmp != 0L)) {
                TextBindingAdapter.setText(this.labelView, LabelText);
            }


    }

    static{
        // Only the icon and the arrow have id entries, and they land in slots 2 and 3, which the
        // constructor casts to the two ImageViews.
        sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.stationIcon, 2);
            sViewsWithIds.put(R.id.stationArrow, 3);
    }
}
