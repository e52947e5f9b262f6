/*
 * Binds the suggested-route card to a RouteCardViewModel and several display variables. Each
 * setter stores its value, sets its dirty bit, notifies the property id and requests a rebind.
 * executeBindings copies and clears the flags, reads subtitle, detail and highlighted from the
 * view model, and derives the label and whether the alert row shows. Higher dirty bits record
 * which branch of each derived expression this pass takes, so only the label that will be used is
 * built.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component;

import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.RouteCardViewModel;

import compat.DrawableUtils;
import app.ui.view.ViewExtensionsKt;
import textbinding.TextBindingAdapter;

public class SuggestRouteBinding extends SuggestRouteBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 9 to 14 come from ids; slots 1 to 8 are views found by binding tags, which the
        // constructor clears after mapping.
        sViewsWithIds.put(R.id.routeInfoWrapper, 9);
        sViewsWithIds.put(R.id.routeInfoContainer, 10);
        sViewsWithIds.put(R.id.arrowV, 11);
        sViewsWithIds.put(R.id.nextTrainLabelV, 12);
        sViewsWithIds.put(R.id.railwayPlatformContainer, 13);
        sViewsWithIds.put(R.id.nextTrainArrowV, 14);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // 0x1-0x10: variables, 0x20: invalidate all, higher bits: derived expressions
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public SuggestRouteBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SuggestRouteBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, so onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (com.fenbetec.mtrmobile.tools.AutoResizeTextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[9]
            , (com.fenbetec.mtrmobile.v3.ui.main.tab.home.widget.StationLineWidget) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.routeInfoView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.alertView.setTag(null);
        this.detailView.setTag(null);
        this.arrowView.setTag(null);
        this.labelView.setTag(null);
        this.startIconView.setTag(null);
        this.alertLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone satisfies every view mask below (0x30, 0x21, 0x24, 0x22, 0x20),
                // so a full pass reads the view model and sets every view, including the start
                // drawable that only this bit sets.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 187, 80, 83 and 77 match the ids their setters pass to notifyPropertyChanged;
            // boolean casts throw on null or a non-Boolean, and unknown ids return false without
            // storing anything.
            if (187 == variableId) {
                setViewModel((RouteCardViewModel) variable);
            }
            else if (80 == variableId) {
                setArrowVisible((boolean) variable);
            }
            else if (83 == variableId) {
                setStationInfoVisible((boolean) variable);
            }
            else if (9 == variableId) {
                setRouteText((java.lang.CharSequence) variable);
            }
            else if (77 == variableId) {
                setRouteInfoVisible((boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(RouteCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }
    @Override
    public void setArrowVisible(boolean ArrowVisible) {
        this.mArrowVisible = ArrowVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setStationInfoVisible(boolean StationInfoVisible) {
        this.mStationInfoVisible = StationInfoVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    public void setRouteText(java.lang.CharSequence RouteText) {
        this.mRouteText = RouteText;
    }
    @Override
    public void setRouteInfoVisible(boolean RouteInfoVisible) {
        this.mRouteInfoVisible = RouteInfoVisible;
        synchronized(this) {
            // Bit 0x10 is paired with 0x20 in mask 0x30, so it only re-applies the route info
            // visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and zeroed under the lock; the local copy then gains derived bits
            // during this pass without touching mDirtyFlags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        RouteCardViewModel viewModel = mViewModel;
        // arrowVisible
        boolean arrowVisible = mArrowVisible;
        // stationInfoVisible
        boolean stationInfoVisible = mStationInfoVisible;
        // routeInfoVisible
        boolean routeInfoVisible = mRouteInfoVisible;
        // viewModel.subtitle
        java.lang.String viewModelSubtitle = null;
        // viewModel.detail
        java.lang.String viewModelDetail = null;
        // viewModel.highlighted
        boolean viewModelHighlighted = false;
        // !viewModel.highlighted
        boolean viewModelNotHighlighted = false;
        // viewModel != null ? viewModel.buildSuggestLabel(getRoot().getContext()) : null
        java.lang.CharSequence viewModelBuildSuggestLabel = null;
        // viewModel != null ? viewModel.buildAlertLabel(getRoot().getContext()) : null
        java.lang.CharSequence viewModelBuildAlertLabel = null;
        // highlighted ? alert label : suggest label
        java.lang.CharSequence viewModelLabel = null;
        // !TextUtils.isEmpty(viewModel.subtitle)
        boolean viewModelSubtitleNotEmpty = false;
        // !viewModel.dismissed
        boolean viewModelNotDismissed = false;
        // alert layout shown only when not highlighted, subtitle present and not dismissed
        boolean alertLayoutVisible = false;

        // Mask 0x21 means the view model changed or everything is invalid; with a null view model,
        // subtitle and detail stay null and highlighted stays false.
        if ((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                        // read viewModel.highlighted
                        viewModelHighlighted = viewModel.isHighlighted();
                        // read viewModel.detail
                        viewModelDetail = viewModel.getDetail();
                }
            if ((dirtyFlags & 0x21L) != 0) {
                // 0x80 selects the alert label and 0x40 the suggest label, so whenever this block
                // runs exactly one of the two build calls below runs.
                if(viewModelHighlighted) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // The negation is kept as its own value because it chooses the 0x800 branch and
                // also decides, further down, whether subtitleNotEmpty is forced to false.
                viewModelNotHighlighted = !viewModelHighlighted;
            if ((dirtyFlags & 0x21L) != 0) {
                // 0x800 marks the not-highlighted branch, the only one in which the subtitle
                // emptiness is read.
                if(viewModelNotHighlighted) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }

        // Both builders take the root view's context; a null view model yields a null label.
        if ((dirtyFlags & 0x40L) != 0) {
                // read viewModel != null ? viewModel.buildSuggestLabel(getRoot().getContext()) : null
                viewModelBuildSuggestLabel = (viewModel != null) ? viewModel.buildSuggestLabel(getRoot().getContext()) : null;
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // read viewModel != null ? viewModel.buildAlertLabel(getRoot().getContext()) : null
                viewModelBuildAlertLabel = (viewModel != null) ? viewModel.buildAlertLabel(getRoot().getContext()) : null;
        }
        if ((dirtyFlags & 0x800L) != 0) {
                // read !TextUtils.isEmpty(viewModelSubtitle)
                viewModelSubtitleNotEmpty = !TextUtils.isEmpty(viewModelSubtitle);
        }

        // Example: highlighted true picks the alert label and forces subtitleNotEmpty false,
        // giving 0x100 and a hidden alert row; highlighted false with subtitle "A" picks the
        // suggest label and gives 0x200.
        if ((dirtyFlags & 0x21L) != 0) {
                viewModelLabel = viewModelHighlighted ? viewModelBuildAlertLabel : viewModelBuildSuggestLabel;
                if (!viewModelNotHighlighted) {
                        viewModelSubtitleNotEmpty = false;
                }
            if ((dirtyFlags & 0x21L) != 0) {
                if(viewModelSubtitleNotEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        else {
                // Outside a view-model pass this value is not read, so it keeps its default.
                viewModelSubtitleNotEmpty = false;
        }

        // isDismissed is read only when the subtitle branch is reachable; a null view model counts
        // as not dismissed.
        if ((dirtyFlags & 0x200L) != 0) {
                // read !viewModel.dismissed
                viewModelNotDismissed = !(viewModel != null ? viewModel.isDismissed() : false);
        }
        if ((dirtyFlags & 0x21L) != 0) {
                // Worked case: not highlighted, subtitle "A" and dismissed false give true and
                // show the alert row; dismissed true gives false.
                alertLayoutVisible = viewModelSubtitleNotEmpty ? viewModelNotDismissed : false;
        }

            if((dirtyFlags & 0x30L) != 0) {
                ViewExtensionsKt.setViewVisible(this.routeInfoView, routeInfoVisible);
            }
            if((dirtyFlags & 0x21L) != 0) {
                // All five view-model-driven views update together on 0x21; highlighted alone
                // decides the detail view's visibility.
                TextBindingAdapter.setText(this.subtitleView, viewModelSubtitle);
                TextBindingAdapter.setText(this.alertView, viewModelDetail);
                ViewExtensionsKt.setViewVisible(this.detailView, viewModelHighlighted);
                TextBindingAdapter.setText(this.labelView, viewModelLabel);
                ViewExtensionsKt.setViewVisible(this.alertLayout, alertLayoutVisible);
            }
            if((dirtyFlags & 0x24L) != 0) {
                // subtitleView gets its text from the view model on 0x21 but its visibility only
                // from stationInfoVisible on 0x24.
                ViewExtensionsKt.setViewVisible(this.subtitleView, stationInfoVisible);
            }
            if((dirtyFlags & 0x22L) != 0) {
                ViewExtensionsKt.setViewVisible(this.arrowView, arrowVisible);
            }
            if((dirtyFlags & 0x20L) != 0) {
                // Runs only on full invalidation, so the start drawable is set once per
                // invalidateAll rather than on each variable change.
                ViewExtensionsKt.setStartDrawable(this.startIconView, DrawableUtils.getDrawable(this.startIconView.getContext(), R.drawable.v3_icon_homepage_station_info), 14);
            }
    }
}
