/*
 * Implements the version-3 cell binding in the data-binding pattern. mapBindings locates five
 * views, and a dirty-flag word guarded by a lock records pending work. When the label changed (bit
 * 0x1) or a full rebind was requested (bit 0x2), executeBindings sets both the content and label
 * views to VISIBLE or GONE from the unboxed visible flag. It then hands the model's route to
 * MinoLixAdapter, which sets the label's text and the route view's background. setLabel and
 * invalidateAll only mark flags and request a rebind.
 */
package app.lordalia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.fenbetec.mtrmobile.R;

import app.transit.eta.MinoLixAdapter;

public class RouteStopCellV3BindingImpl extends RouteStopCellV3Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    private final LinearLayout mboundView0;

    private final View routeView;

    public RouteStopCellV3BindingImpl(DataBindingComponent bindingComponent, View root) {

        // There are five slots. The id table puts stationIcon in slot 4, and the constructor reads
        // slot 0 as the root LinearLayout, 1 as the route view, 2 as the content view and 3 as the
        // label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private  RouteStopCellV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

            super(bindingComponent, root, 0
                    , (android.view.View) bindings[2]
                    , (android.widget.TextView) bindings[3]
                    , (android.widget.ImageView) bindings[4]
            );
            // -1 sets every bit until invalidateAll, called at the end of this constructor,
            // replaces the word with 0x2.
            this.mDirtyFlags = -1;

            this.contentView.setTag(null);
            this.labelView.setTag(null);

            this.mboundView0 = (LinearLayout) bindings[0]; 
            this.mboundView0.setTag(null);
            this.routeView = (android.view.View) bindings[1]; 
            this.routeView.setTag(null);

            setRootTag(root);
            invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
                // 0x2 requests a full rebind; overwriting drops a pending 0x1 bit, which the full
                // rebind covers because both bits take the same path in executeBindings.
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
                    setLabel((RouteStopCellV3.RouteCellModel) variable);
        }
        else {
            variableSet = false;
        }

            return variableSet;
    }

        @Override
        public void setLabel(RouteStopCellV3.RouteCellModel Label) {
   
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
            Boolean LabelVisibleBoolean = null;
            int contentViewVisibilityCount = 0;
            int labelViewVisibilityCount = 0;
            RouteStopCellV3.RouteCellModel localLabel;
            CompleteRoutesResponse.PathRoute localLabelRoute = null;
            boolean LabelVisibleBooleanGetValue = false;

            synchronized(this) {
                    dirtyFlags = this.mDirtyFlags;
                    this.mDirtyFlags = 0;
            }


            // Mask 0x3 covers the label-changed and full-rebind bits; with neither set,
            // executeBindings changes no view.
            long dirtyFlagsOrTmp = (dirtyFlags & 0x3L);



            if ((dirtyFlagsOrTmp != 0L)) {


                            // read label
                            localLabel = this.label;
                            // read label.visible
                            LabelVisibleBoolean = (localLabel) != null ? localLabel.visible : null;



                            // read ViewDataBinding.safeUnbox(label.visible)
                            LabelVisibleBooleanGetValue = ViewDataBinding.safeUnbox(LabelVisibleBoolean);
                    // Bit 0x8 records that visible was true and 0x4 that it was false, only in the
                    // local copy of the flags.
                    if((dirtyFlagsOrTmp != 0L)) {
                        if(LabelVisibleBooleanGetValue) {
                            dirtyFlags |= 0x8L;
                        }
                        else {
                            dirtyFlags |= 0x4L;
                        }
                    }
                // Example: a model whose visible is null unboxes to false, so both views get GONE;
                // a null label gives the same GONE result.
                if((dirtyFlagsOrTmp != 0L)) {
                        // read ViewDataBinding.safeUnbox(label.visible) ? View.VISIBLE : View.GONE
                    contentViewVisibilityCount = (LabelVisibleBooleanGetValue) ? View.VISIBLE : View.GONE;
                        // read ViewDataBinding.safeUnbox(label.visible) ? View.VISIBLE : View.GONE
                    labelViewVisibilityCount = (LabelVisibleBooleanGetValue) ? View.VISIBLE : View.GONE;
            

                    // With a null label, localLabelRoute stays null and is still passed to both
                    // adapter calls.
                    if (localLabel != null) {
                        // read label.route
                        localLabelRoute = localLabel.route;
                    }
                }
            }


            if ((dirtyFlagsOrTmp != 0L)) {

                this.contentView.setVisibility(contentViewVisibilityCount);
                this.labelView.setVisibility(labelViewVisibilityCount);
                // The label's text comes from the route through the adapter, not from
                // RouteCellModel.text.
                MinoLixAdapter.bindPathRouteText(this.labelView, localLabelRoute);
                MinoLixAdapter.bindPathRouteBackground(this.routeView, localLabelRoute);
            }


    }

    static{
        // Only stationIcon has an id entry, and it lands in slot 4, which the constructor casts to
        // the icon ImageView.
        sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.stationIcon, 4);
    }
}
