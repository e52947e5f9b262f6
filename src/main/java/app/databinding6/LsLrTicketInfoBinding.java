/*
 * Binds a ticket info screen to its view model: the terms text comes from a content LiveData, and
 * the route section's visibility comes from a Boolean LiveData. Dirty bits are 1 for new content,
 * 2 for a new route flag, 4 for a replaced view model and 8 for full invalidation. setViewModel
 * and the onChange handlers set bits and request a rebind. executeBindings takes and clears the
 * bits under the lock, re-registers each LiveData it reads, and updates only the views whose
 * inputs are dirty.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSLRTicketInfoViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;

import textbinding.TextBindingAdapter;

public class LsLrTicketInfoBinding extends BaseLsLrTicketInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.sv, 4);
        sViewsWithIds.put(R.id.ll_path, 5);
    }

    public LsLrTicketInfoBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        // Six slots: the root at 0, the route section and terms text at 1 and 2, and the three ids
        // above at 3 to 5.
        this(bindings, root, mapBindings(bindings, root, 6, sIncludes, sViewsWithIds));
    }

    private LsLrTicketInfoBinding(@Nullable DataBindingComponent bindings, @NonNull View root, @NonNull Object[] includes) {
        // The 2 passed up is the count of observed LiveData, numbered 0 for content and 1 for the
        // route flag in onFieldChange.
        super(bindings, root, 2, (LSAppBar) includes[3], (LinearLayout) includes[5], (LSCollapsibleSection) includes[1], (LinearLayout) includes[0], (ScrollView) includes[4], (TextView) includes[2]);
        this.dirtyFlags = -1L;
        this.routeSection.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.ticketTncView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies inside both masks 13 and 14 in executeBindings, so a full invalidation
            // rebinds the text, the visibility and the insets together.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 220 is the same property id that setViewModel notifies; any other id returns false.
        if (220 == variableId) {
            this.setViewModel((LSLRTicketInfoViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LSLRTicketInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 makes both LiveData be reread from the new view model and re-registered. With
            // a null view model, both are unregistered and the views get null text and GONE.
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeLrContent((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return this.onChangeNeedShowRoute((androidx.lifecycle.LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLrContent(androidx.lifecycle.LiveData<HRMobileTicketingContent> LrContent, int fieldId) {
        // Only field id 0 marks the content dirty, and returning true tells the base class that a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeNeedShowRoute(androidx.lifecycle.LiveData<Boolean> NeedShowRoute, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LSLRTicketInfoViewModel viewModel = this.viewModel;
        String ticketTncGetValue = null;
        int routeVisibility = 0;
        // Mask 15 is any of the four bits; 13 is content, view model or invalidation, which are
        // the inputs of the terms text.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                LiveData lrContentResponse = null;
                if (viewModel != null) {
                    lrContentResponse = viewModel.lrContentResponse;
                }

                // Registering here moves the observer to the current view model's LiveData, and
                // passing null drops the previous registration.
                this.updateLiveDataRegistration(0, lrContentResponse);
                HRMobileTicketingContent lrContentResponseGetValue = null;
                if (lrContentResponse != null) {
                    lrContentResponseGetValue = (HRMobileTicketingContent) lrContentResponse.getValue();
                }

                if (lrContentResponseGetValue != null) {
                    ticketTncGetValue = lrContentResponseGetValue.ticket_t_c;
                }
            }

            // 14 covers the route flag, view model and invalidation. For example, a
            // route-flag-only change gives 2 & 13 = 0 and 2 & 14 = 2, so only the visibility is
            // rebound.
            long needShowRouteDirtyFlags = dirtyFlags & 14;
            if (needShowRouteDirtyFlags != 0) {
                LiveData needShowRoute = null;
                if (viewModel != null) {
                    needShowRoute = viewModel.needShowRoute;
                }

                this.updateLiveDataRegistration(1, needShowRoute);
                Boolean needShowRouteGetValue = null;
                if (needShowRoute != null) {
                    needShowRouteGetValue = (Boolean) needShowRoute.getValue();
                }

                // Boolean.TRUE.equals treats a missing LiveData, a null value and false alike as
                // hidden.
                boolean recycleNeedShowRoute = Boolean.TRUE.equals(needShowRouteGetValue);
                if (needShowRouteDirtyFlags != 0L) {
                    if (recycleNeedShowRoute) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }

                // The route section is hidden unless the view model asks to show it.
                if (!recycleNeedShowRoute) {
                    routeVisibility = View.GONE;
                }
            }
        }

        if ((dirtyFlags & 14) != 0) {
            // routeVisibility keeps its initial 0, which is View.VISIBLE, only when the flag is
            // true.
            this.routeSection.setVisibility(routeVisibility);
        }

        if ((dirtyFlags & 8) != 0) {
            // Insets are applied only on full invalidation, never on a data change alone.
            WindowInsetsFrameLayout.applyInsets(this.rootLayout, this.appBar, null);
        }

        if ((dirtyFlags & 13) != 0) {
            // A null view model, LiveData or content value binds null text.
            TextBindingAdapter.bindText(this.ticketTncView, ticketTncGetValue);
        }

    }
}
