/*
 * Binds a station carpark detail screen: a pull-to-refresh frame around a scroll view, count
 * labels, tabs and two included layouts. Only the operating hours text is driven by an expression;
 * it reads detailLive from the view model, observes that LiveData and shows its operating_hours.
 * Setters and LiveData callbacks set dirty bits and request a rebind. executeBindings consumes the
 * bits and then runs the included bindings, whose pending state and lifecycle owner are tied to
 * this one.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkDetail;

import adapters.BindingAdapters;
import app.binding.station.ShadowButtonBase;
import viewmodel.StationCarparkViewModel;

import in.srain.cube.views.ptr.PtrFrameLayout;
import app.databinding.ActionBarBinding;

public class StationCarparkBinding2 extends ActivityStationCarparkDetailBinding {
   /**
    * Sized for all 31 slots. setIncludes records that the root in slot 0 contains the two included
    * layouts, whose bindings go in slots 2 and 3.
    */
   private static final ViewDataBinding.IncludedLayouts includeBindings = new IncludedLayouts(31);
   /**
    * Slots 4 to 30 are found by view id. Slot 1 has no id entry and is located by its binding tag.
    */
   private static final SparseIntArray sViewsWithIds;
   private long mDirtyFlags;
   private final TextView operatingHours;

   static {
      includeBindings.setIncludes(0, new String[]{"v3_activity_exit_info_actionbar", "v3_layout_bottom_button"}, new int[]{2, 3}, new int[]{R.layout.v3_activity_exit_info_actionbar, R.layout.v3_layout_bottom_button});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.srl_pull_to_refresh, 4);
      sViewsWithIds.put(R.id.scrollView, 5);
      sViewsWithIds.put(R.id.availableHeader, 6);
      sViewsWithIds.put(R.id.go, 7);
      sViewsWithIds.put(R.id.line, 8);
      sViewsWithIds.put(R.id.dividerEvc, 9);
      sViewsWithIds.put(R.id.evcContainer, 10);
      sViewsWithIds.put(R.id.tvEvcSpace, 11);
      sViewsWithIds.put(R.id.tvEvcSlash, 12);
      sViewsWithIds.put(R.id.tvEvcTotal, 13);
      sViewsWithIds.put(R.id.tvEvcLabel, 14);
      sViewsWithIds.put(R.id.layTotal, 15);
      sViewsWithIds.put(R.id.tvTotal, 16);
      sViewsWithIds.put(R.id.tvDescription, 17);
      sViewsWithIds.put(R.id.left, 18);
      sViewsWithIds.put(R.id.ivSpace, 19);
      sViewsWithIds.put(R.id.tvSpace, 20);
      sViewsWithIds.put(R.id.lines, 21);
      sViewsWithIds.put(R.id.tvCarparkSlash, 22);
      sViewsWithIds.put(R.id.tvCarparkTotal, 23);
      sViewsWithIds.put(R.id.tv1, 24);
      sViewsWithIds.put(R.id.tabs, 25);
      sViewsWithIds.put(R.id.tabs1, 26);
      sViewsWithIds.put(R.id.tabs2, 27);
      sViewsWithIds.put(R.id.tvRealTimeOnly, 28);
      sViewsWithIds.put(R.id.tabline, 29);
      sViewsWithIds.put(R.id.container, 30);
   }

   public StationCarparkBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, includeBindings, sViewsWithIds));
   }

   private StationCarparkBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // localFieldCount 3 reserves observer slots 0 to 2, matching the cases in onFieldChange.
      // Slots 2 and 3 hold the included bindings, which are cast to ActionBarBinding and
      // ShadowButtonBase.
      super(bindingComponent, root, 3, (ActionBarBinding)bindings[2], (LinearLayout)bindings[6], (ShadowButtonBase)bindings[3], (FrameLayout)bindings[30], (View)bindings[9], (LinearLayout)bindings[10], (LinearLayout)bindings[7], (ImageView)bindings[19], (LinearLayout)bindings[15], (LinearLayout)bindings[18], (ImageView)bindings[8], (ImageView)bindings[21], (LinearLayout)bindings[0], (NestedScrollView)bindings[5], (PtrFrameLayout)bindings[4], (View)bindings[29], (TabLayout)bindings[25], (TabItem)bindings[26],
              (TabItem)bindings[27], (TextView)bindings[24], (TextView)bindings[22], (TextView)bindings[23], (TextView)bindings[17], (TextView)bindings[14], (TextView)bindings[12], (TextView)bindings[11],
              (TextView)bindings[13], (TextView)bindings[28], (TextView)bindings[20], (TextView)bindings[16]);
      this.mDirtyFlags = -1L;
      // Marking the included bindings as contained forwards their rebind requests to this binding,
      // so they run within its pass.
      this.setContainedBinding(this.binding);
      this.setContainedBinding(this.headerView);
      this.operatingHours = (TextView)bindings[1];
      this.operatingHours.setTag((Object)null);
      this.bottomBinding.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Called for observer slot 1 when the observed LiveData changes. Field id 0 means the whole
    * value, and it sets bit 2 so that the next pass recomputes the operating hours.
    */
   private boolean onChangeLiveData(androidx.lifecycle.LiveData liveData, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }

      return false;
   }

   private boolean onChangeLoadingModel(ShadowButtonBase loadingModel, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }

      return false;
   }

   /**
    * Sets bit 1, which the operating-hours mask 26 does not include, so this change only marks the
    * binding dirty.
    */
   private boolean onChangeStateModel(ActionBarBinding stateModel, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }

      return false;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Dirty-flag bits: 1 binding, 2 carpark detail, 4 bottomBinding, 8 viewModel, 16 invalidate-all
      StationCarparkViewModel currentViewModel = this.viewModel;
      // Mask 26 is bits 2, 8 and 16: the detail LiveData changed, a new view model was set, or a
      // full refresh was requested. For example, setViewModel gives flags 8, and 8 & 26 = 8, so
      // the text is recomputed.
      long changed = dirtyFlags & 26L;
      String operatingHoursText = null;
      if (changed != 0L) {
         LiveData carparkDetail;
         if (currentViewModel != null) {
            carparkDetail = currentViewModel.detailLive;
         } else {
            carparkDetail = null;
         }

         // Re-registers observer slot 1 on the current LiveData on each pass, so a new view model
         // changes which LiveData is watched; passing null clears the slot.
         this.updateLiveDataRegistration(1, carparkDetail);

         StationCarparkDetail detail;
         if (carparkDetail != null) {
            detail = (StationCarparkDetail)carparkDetail.getValue();
         } else {
            detail = null;
         }

         // A missing view model, LiveData value or detail leaves the text null in every case.
         if (detail != null) {
            operatingHoursText = detail.operating_hours;
         }
      }

      if (changed != 0L) {
         BindingAdapters.setText(this.operatingHours, operatingHoursText);
      }

      // The included bindings run after this binding's own views, on every pass, whichever bits
      // were set.
      ViewDataBinding.executeBindingsOn(this.binding);
      ViewDataBinding.executeBindingsOn(this.headerView);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      if (this.binding.hasPendingBindings()) {
         return true;
      }

      if (this.headerView.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 16L;
      }

      // A full refresh also invalidates both included bindings, so every part of the screen is
      // redrawn.
      this.binding.invalidateAll();
      this.headerView.invalidateAll();
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local field ids are observer slots: 0 and 2 for the two included models, and 1 for the
      // detail LiveData.
      switch(localFieldId) {
         case 0:
            return this.onChangeStateModel((ActionBarBinding)object, fieldId);
         case 1:
            return this.onChangeLiveData((androidx.lifecycle.LiveData)object, fieldId);
         case 2:
            return this.onChangeLoadingModel((ShadowButtonBase)object, fieldId);
         default:
            return false;
      }
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // LiveData in bindings is observed only once a lifecycle owner is set, so the owner is also
      // passed down to the included bindings.
      this.binding.setLifecycleOwner(lifecycleOwner);
      this.headerView.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public void setViewModel(StationCarparkViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(205);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled = true;
      // Only id 205 is handled, and it is routed to setViewModel. A null view model is accepted
      // and clears the detail observation on the next pass.
      if (205 != variableId) {
         handled = false;
      } else {
         this.setViewModel((StationCarparkViewModel)variable);
      }

      return handled;
   }
}
