/*
 * Concrete station-card binding. Its 26-slot map covers views found by binding tags (0–12) and by
 * id (13–25), and index 8 hosts four included layouts. setItem sets dirty bit 0x10 and
 * invalidateAll sets 0x40; both request a rebind. executeBindings then derives member/guest
 * visibility, points, detail and greeting from the item, and runs the four nested bindings every
 * time. Changes from nested bindings set bits 1, 2, 4 and 8 through onFieldChange.
 */
package app.home;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding8.LinearTextLayoutBinding;
import app.binding8.SimpleTextBinding;
import app.binding8.LayoutTextDrawableDown4Binding;
import app.binding8.EarnPointsBinding;

import bindingadapters.TextBindingAdapter;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

import home.MemberHeaderLiveData;

public class StationCardBinding extends StationCardBaseBinding {
   /**
    * Sized for all 26 mapped slots.
    */
   private static final IncludedLayouts sIncludes = new IncludedLayouts(26);
   private static final SparseIntArray sViewsWithIds;
   private long mDirtyFlags = -1L;

   static {
      // The four layouts are included inside slot 8 (the text-drawable row) and are bound at slots
      // 9–12, in the same order as the names.
      sIncludes.setIncludes(8, new String[]{"layout_text_drawable_down", "layout_text_drawable_down2", "layout_text_drawable_down3", "layout_text_drawable_down4"}, new int[]{9, 10, 11, 12}, new int[]{R.layout.layout_text_drawable_down, R.layout.layout_text_drawable_down2, R.layout.layout_text_drawable_down3, R.layout.layout_text_drawable_down4});
      // Views located only by id take slots 13–25, after the tagged views.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.llSearchBar, 13);
      sViewsWithIds.put(R.id.clNearbyStationUser, 14);
      sViewsWithIds.put(R.id.view_User_Tag, 15);
      sViewsWithIds.put(R.id.buttonsWrapper, 16);
      sViewsWithIds.put(R.id.iv_message_news, 17);
      sViewsWithIds.put(R.id.iv_profile, 18);
      sViewsWithIds.put(R.id.iv_profile_warning, 19);
      sViewsWithIds.put(R.id.et_search, 20);
      sViewsWithIds.put(R.id.iv_ChatBot, 21);
      sViewsWithIds.put(R.id.flMemberRow, 22);
      sViewsWithIds.put(R.id.tvJoinNowTitle, 23);
      sViewsWithIds.put(R.id.tv_point_unit, 24);
      sViewsWithIds.put(R.id.developmentGuideline1, 25);
   }

   public StationCardBinding(DataBindingComponent bindingComponent, View[] roots) {
      // Handles several root views; the map covers 26 slots across all of them.
      this(bindingComponent, roots, mapBindings(bindingComponent, roots, 26, sIncludes, sViewsWithIds));
   }

   private StationCardBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
      // Passes roots[0] as the root and 4 local fields, one for each nested binding, matching the
      // ids 0–3 handled in onFieldChange.
      super(bindingComponent, roots[0], 4, (LinearLayout)bindings[16], (ConstraintLayout)bindings[14], (View)bindings[25], (ImageView)bindings[20], (FrameLayout)bindings[22], (ImageView)bindings[21], (ImageView)bindings[17], (ImageView)bindings[3], (ImageView)bindings[18], (ImageView)bindings[19], (LinearLayout)bindings[8], (EarnPointsBinding)bindings[9], (LinearLayout)bindings[5], (LinearLayout)bindings[0], (LinearLayout)bindings[4], (LayoutTextDrawableDown4Binding)bindings[12], (LinearTextLayoutBinding)bindings[10], (SimpleTextBinding)bindings[11], (LinearLayout)bindings[13], (ConstraintLayout)bindings[2], (TextView)bindings[7], (TextView)bindings[1], (TextView)bindings[23], (TextView)bindings[6],
              (TextView)bindings[24], (View)bindings[15]);
      // Clears the tags that mapBindings used to find these views.
      this.ivMemberIcon.setTag((Object)null);
      this.llTextDrawables.setTag((Object)null);
      // Registers the nested binding so that its changes reach onFieldChange.
      this.setContainedBinding(this.textDrawableDown);
      this.llMemberInfo.setTag((Object)null);
      this.llRoot.setTag((Object)null);
      this.llGuestInfo.setTag((Object)null);
      this.setContainedBinding(this.textDrawableDown4);
      this.setContainedBinding(this.textDrawableDown2);
      this.setContainedBinding(this.textDrawableDown3);
      this.clMemberPoints.setTag((Object)null);
      this.tvMemberPoints.setTag((Object)null);
      this.tvGreeting.setTag((Object)null);
      this.tvMemberDetail.setTag((Object)null);
      // Tags all roots with this binding; invalidateAll must come after, since it calls into the
      // nested bindings assigned above.
      this.setRootTag(roots);
      this.invalidateAll();
   }

   private boolean onTextDrawableDownChanged(EarnPointsBinding binding, int fieldId) {
      // Field id 0 sets bit 8; any other field id returns false and leaves the mask as is.
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      }

      return false;
   }

   private boolean onTextDrawableDown4Changed(LayoutTextDrawableDown4Binding binding, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }

      return false;
   }

   private boolean onTextDrawableDown2Changed(LinearTextLayoutBinding binding, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }

      return false;
   }

   private boolean onTextDrawableDown3Changed(SimpleTextBinding binding, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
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

      MemberHeaderLiveData.MemberHeader item = this.mItem;
      // Bits 0x10 (item set) and 0x40 (invalidateAll) both trigger a rebind of the item-driven
      // views.
      long itemFlags = dirtyFlags & 0x50L;
      String greetingText = null;
      int loggedIn = 0;
      String pointsText;
      int guestVisibility;
      int memberVisibility;
      int iconVisibility;
      String detailText;
      if(itemFlags != 0L) {
         int itemLoggedIn;
         boolean showIcon;
         // A null item yields the logged-out state: no detail, no points, no icon.
         if(item != null) {
            detailText = item.pointExpiryText;
            itemLoggedIn = item.loggedIn ? 1 : 0;
            pointsText = item.pointBalance;
            showIcon = item.hasData;
         } else {
            detailText = null;
            pointsText = null;
            itemLoggedIn = 0;
            showIcon = false;
         }

         if(itemFlags != 0L) {
            // Marks which branch values are needed: logged in adds 0x1500, which includes 0x1000
            // for the member name; logged out adds 0xA80, which includes 0x800 for the default
            // greeting.
            dirtyFlags |= itemLoggedIn != 0 ? 5376L : 2688L;
         }

         if((dirtyFlags & 0x50L) != 0L) {
            // Icon branch bits: 0x10000 when hasData, else 0x8000.
            dirtyFlags |= showIcon ? 65536L : 32768L;
         }

         // Guest and member sections are mutually exclusive: e.g. loggedIn true gives guest GONE,
         // member VISIBLE.
         guestVisibility = itemLoggedIn != 0 ? View.GONE : View.VISIBLE;
         memberVisibility = itemLoggedIn != 0 ? View.VISIBLE : View.GONE;
         iconVisibility = showIcon ? View.VISIBLE : View.GONE;
         loggedIn = itemLoggedIn;
      } else {
         // These placeholders are unused, because the view writes below are also guarded by 0x50.
         detailText = null;
         pointsText = null;
         memberVisibility = 0;
         iconVisibility = 0;
         guestVisibility = 0;
      }

      // Generic greeting in the app language, shown when nobody is logged in
      long greetingFlags = dirtyFlags & 0x800L;
      String defaultGreeting;
      if(greetingFlags != 0L) {
         boolean english = AppUtils.isEnglish();
         if(greetingFlags != 0L) {
            // Adds 0x4000 for English or 0x2000 otherwise; these bits are not read again in this
            // pass.
            dirtyFlags |= english ? 16384L : 8192L;
         }

         // Uses the English literal when the app language is English, otherwise the other literal.
         defaultGreeting = english ? "Hello" : "\u4f60\u597d";
      } else {
         defaultGreeting = null;
      }

      // The member name is read only when the logged-in bit 0x1000 was set above, so it stays null
      // for guests.
      String memberName = (dirtyFlags & 0x1000L) != 0L && item != null ? item.greetingMessage : null;
      long bindFlags = dirtyFlags & 0x50L;
      if(bindFlags != 0L) {
         // Example: loggedIn 1 with greetingMessage set gives that name; loggedIn 0 gives the
         // default greeting.
         greetingText = loggedIn != 0 ? memberName : defaultGreeting;
      }

      // The same 0x50 guard as above, so the derived values are written only when they were
      // computed.
      if(bindFlags != 0L) {
         this.ivMemberIcon.setVisibility(iconVisibility);
         this.llMemberInfo.setVisibility(memberVisibility);
         this.llGuestInfo.setVisibility(guestVisibility);
         this.clMemberPoints.setVisibility(memberVisibility);
         // Text goes through TextBindingAdapter rather than calling setText on the view directly.
         TextBindingAdapter.setText(this.tvMemberPoints, pointsText);
         TextBindingAdapter.setText(this.tvGreeting, greetingText);
         TextBindingAdapter.setText(this.tvMemberDetail, detailText);
      }

      // Nested bindings run on every pass, whatever the parent mask.
      ViewDataBinding.executeBindingsOn(this.textDrawableDown);
      ViewDataBinding.executeBindingsOn(this.textDrawableDown2);
      ViewDataBinding.executeBindingsOn(this.textDrawableDown3);
      ViewDataBinding.executeBindingsOn(this.textDrawableDown4);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // Pending work in any nested binding counts as pending for this binding.
      if(this.textDrawableDown.hasPendingBindings()) {
         return true;
      }

      if(this.textDrawableDown2.hasPendingBindings()) {
         return true;
      }

      if(this.textDrawableDown3.hasPendingBindings()) {
         return true;
      }

      if(this.textDrawableDown4.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Replaces the whole mask with 0x40, which alone is enough to recompute every item-driven
         // view.
         this.mDirtyFlags = 64L;
      }

      // The nested bindings are invalidated too, so the full refresh reaches the included layouts.
      this.textDrawableDown.invalidateAll();
      this.textDrawableDown2.invalidateAll();
      this.textDrawableDown3.invalidateAll();
      this.textDrawableDown4.invalidateAll();
      this.requestRebind();
   }

   @Override
   public void setItem(MemberHeaderLiveData.MemberHeader item) {
      this.mItem = item;
      synchronized(this) {
         // Sets 0x10, which executeBindings matches with the 0x50 mask.
         this.mDirtyFlags |= 0x10L;
      }

      this.notifyPropertyChanged(43);
      super.requestRebind();
   }

   @Override
   public void setStation(HRStation station) {
      // Only stores the station; there is no dirty bit or rebind request.
      this.mStation = station;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      // Local field ids follow the order in which the nested bindings were registered: 0 is down4,
      // 1 is down2, 2 is down3, 3 is the earn-points binding.
      switch(localFieldId) {
      case 0:
         changed = this.onTextDrawableDown4Changed((LayoutTextDrawableDown4Binding)object, fieldId);
         break;
      case 1:
         changed = this.onTextDrawableDown2Changed((LinearTextLayoutBinding)object, fieldId);
         break;
      case 2:
         changed = this.onTextDrawableDown3Changed((SimpleTextBinding)object, fieldId);
         break;
      case 3:
         changed = this.onTextDrawableDownChanged((EarnPointsBinding)object, fieldId);
         break;
      default:
         changed = false;
      }

      return changed;
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      // The owner is forwarded to every nested binding, so each can observe LiveData on the same
      // lifecycle.
      super.setLifecycleOwner(lifecycleOwner);
      this.textDrawableDown.setLifecycleOwner(lifecycleOwner);
      this.textDrawableDown2.setLifecycleOwner(lifecycleOwner);
      this.textDrawableDown3.setLifecycleOwner(lifecycleOwner);
      this.textDrawableDown4.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Id 43 is the item, the id also reported by setItem; a value of the wrong type fails the
      // cast.
      if(43 == variableId) {
         this.setItem((MemberHeaderLiveData.MemberHeader)variable);
         handled = true;
      } else if(94 == variableId) {
         this.setStation((HRStation)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
