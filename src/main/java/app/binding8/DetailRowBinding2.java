/*
 * Binds a detail row's title, subtitle, value and divider views to five variables kept in the
 * parent class. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * inputs changed. The expanded flag hides the divider, and the selected flag swaps which of title
 * and value is shown.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

import adapters.BindingAdapters;

public class DetailRowBinding2 extends BaseDetailBinding {
   /**
    * Both are null because the row has no included layouts and no id map, so mapBindings finds the
    * five views by their binding tags alone.
    */
   private static final ViewDataBinding.IncludedLayouts includeBindings = null;
   private static final SparseIntArray includeViewIds = null;
   private long mDirtyFlags;

   public DetailRowBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includeBindings, includeViewIds));
   }

   private DetailRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The slots map to fields as follows: 0 shadow layout, 1 subtitle, 2 value, 3 title, 4
      // divider. The argument order follows the parent constructor, not the slot numbers.
      super(bindingComponent, root, 0, (TextView)bindings[3], (ShadowLayout)bindings[0], (TextView)bindings[1], (View)bindings[4], (TextView)bindings[2]);
      this.mDirtyFlags = -1L;
      this.titleView.setTag((Object)null);
      this.shadowLayout.setTag((Object)null);
      this.subtitleView.setTag((Object)null);
      this.dividerView.setTag((Object)null);
      this.valueView.setTag((Object)null);
      this.setRootTag(root);
      // invalidateAll replaces the all-ones start value with bit 32, so the first pass renders
      // every view.
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Dirty-flag bits: 1 title, 2 value, 4 expanded, 8 subtitle, 16 selected, 32 invalidate-all
      String titleText = this.title;
      String valueText = this.value;
      boolean isExpanded = this.expanded;
      String subtitleText = subtitle;
      boolean isSelected = this.selected;
      // Bits 4 and 32 cover a change to expanded or a full refresh, and only in those cases is the
      // divider visibility worked out.
      long changed = dirtyFlags & 36L;
      int titleVisibility = 0;
      int valueVisibility = 0;
      int dividerVisibility;
      if (changed != 0L) {
         if (changed != 0L) {
            long expandedBits;
            if (isExpanded) {
               expandedBits = 512L;
            } else {
               expandedBits = 256L;
            }

            dirtyFlags |= expandedBits;
         }

         if (isExpanded) {
            // 8 is View.GONE and 0 is View.VISIBLE. For example, setExpanded(true) gives flags 4,
            // changed is 4 & 36 = 4, and the divider is hidden.
            dividerVisibility = 8;
         } else {
            dividerVisibility = 0;
         }
      } else {
         dividerVisibility = 0;
      }

      changed = dirtyFlags & 48L;
      if (changed != 0L) {
         if (changed != 0L) {
            long selectedBits;
            if (isSelected) {
               selectedBits = 2176L;
            } else {
               selectedBits = 1088L;
            }

            dirtyFlags |= selectedBits;
         }

         if (isSelected) {
            // A selected row shows the value and hides the title, and an unselected row does the
            // reverse. For example, setSelected(true) sets bit 16, 16 & 48 = 16, so the title
            // becomes 8 (GONE) and the value 0.
            titleVisibility = 8;
         } else {
            titleVisibility = 0;
         }

         if (isSelected) {
            valueVisibility = 0;
         } else {
            valueVisibility = 8;
         }
      }

      // Both visibilities are applied only under mask 48, so their 0 defaults never reach a view
      // unless selected was actually evaluated.
      if ((dirtyFlags & 48L) != 0L) {
         this.titleView.setVisibility(titleVisibility);
         this.valueView.setVisibility(valueVisibility);
      }

      // Each text is pushed when its own bit or the refresh bit 32 is set: mask 33 for the title,
      // 40 for the subtitle and 34 for the value.
      if ((dirtyFlags & 33L) != 0L) {
         BindingAdapters.setText(this.titleView, titleText);
      }

      if ((dirtyFlags & 40L) != 0L) {
         BindingAdapters.setText(this.subtitleView, subtitleText);
      }

      if ((dirtyFlags & 36L) != 0L) {
         this.dividerView.setVisibility(dividerVisibility);
      }

      if ((dirtyFlags & 34L) != 0L) {
         BindingAdapters.setText(this.valueView, valueText);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      // Returns true while any dirty bit is left, that is, between a setter call and the next
      // executeBindings.
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 32L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void setExpanded(boolean expanded) {
      this.expanded = expanded;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(63);
      super.requestRebind();
   }

   @Override
   public void setSelected(boolean selected) {
      this.selected = selected;
      synchronized(this) {
         this.mDirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(209);
      super.requestRebind();
   }

   @Override
   public void setSubtitle(String subtitle) {
      this.subtitle = subtitle;
      synchronized(this) {
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(87);
      super.requestRebind();
   }

   @Override
   public void setTitle(String title) {
      this.title = title;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(19);
      super.requestRebind();
   }

   @Override
   public void setValue(String value) {
      this.value = value;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(119);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Dispatches by variable id to the typed setters; unknown ids return false. A value of the
      // wrong type fails at the cast, and a null for either of the two Boolean ids fails on
      // unboxing.
      boolean handled = true;
      if (19 == variableId) {
         this.setTitle((String)variable);
      } else if (119 == variableId) {
         this.setValue((String)variable);
      } else if (63 == variableId) {
         this.setExpanded((Boolean)variable);
      } else if (87 == variableId) {
         this.setSubtitle((String)variable);
      } else if (209 == variableId) {
         this.setSelected((Boolean)variable);
      } else {
         handled = false;
      }

      return handled;
   }
}
