/*
 * Abstract binding for the home station card. It holds direct references to the card's member and
 * guest sections, search bar, icons and four included text-drawable bindings, and it stores the
 * item and station a subclass binds. The collapsing header views are found by id on the root when
 * the binding is built.
 */
package app.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding8.LinearTextLayoutBinding;
import app.binding8.SimpleTextBinding;
import app.binding8.LayoutTextDrawableDown4Binding;
import app.binding8.EarnPointsBinding;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.R;

import home.MemberHeaderLiveData;

public abstract class StationCardBaseBinding extends ViewDataBinding {
   /**
    * Member header data; set through setItem, which is the input that drives visibility and text.
    */
   protected MemberHeaderLiveData.MemberHeader mItem;
   /**
    * Stored by setStation for subclasses to use.
    */
   protected HRStation mStation;
   public final LinearLayout buttonsWrapper;
   public final ConstraintLayout clNearbyStationUser;
   public final View developmentGuideline1;
   public final ImageView etSearch;
   public final FrameLayout flMemberRow;
   public final ImageView ivChatBot;
   public final ImageView ivMessageNews;
   public final ImageView ivMemberIcon;
   public final ImageView ivProfile;
   public final ImageView ivProfileWarning;
   public final LinearLayout llTextDrawables;
   /**
    * Nested binding for an included layout; its own bindings run from the parent's pass.
    */
   public final EarnPointsBinding textDrawableDown;
   public final LinearLayout llMemberInfo;
   public final LinearLayout llRoot;
   public final LinearLayout llGuestInfo;
   public final LayoutTextDrawableDown4Binding textDrawableDown4;
   public final LinearTextLayoutBinding textDrawableDown2;
   public final SimpleTextBinding textDrawableDown3;
   public final LinearLayout llSearchBar;
   public final ConstraintLayout clMemberPoints;
   public final TextView tvMemberPoints;
   public final TextView tvGreeting;
   public final TextView tvJoinNowTitle;
   public final TextView tvMemberDetail;
   public final TextView tvPointUnit;
   public final View viewUserTag;
   // The collapsing header of the lifestyle top bar (LSMembershipTopBar): its layers, the points
   // entry and the four entry buttons (earn, redeem, reward, promotion), looked up by id.
   public final View profilePoint;
   /**
    * Like the other header views below, filled by findViewById on the root view given to the
    * constructor.
    */
   public final View memberLayout;
   public final View expandedHeader;
   public final View backgroundLayer;
   public final View footerLayer;
   public final View shadowView;
   public final TextView titleText;
   public final Entry earnEntry;
   public final Entry redeemEntry;
   public final Entry rewardEntry;
   public final Entry promotionEntry;

   /** One entry button of the header (layout view_membership_top_bar_entry): its button and label. */
   public static final class Entry {
      /**
       * Found by id inside the entry's own root, so each of the four entries resolves its own
       * button and label.
       */
      public final View button;
      public final TextView label;

      /**
       * Requires a non-null root; the lookup of R.id.button and R.id.label is scoped to that view.
       */
      Entry(View root) {
         this.button = root.findViewById(R.id.button);
         this.label = root.findViewById(R.id.label);
      }
   }

   protected StationCardBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout buttonsWrapper, ConstraintLayout clNearbyStationUser, View developmentGuideline1, ImageView etSearch, FrameLayout flMemberRow, ImageView ivChatBot, ImageView ivMessageNews, ImageView ivMemberIcon, ImageView ivProfile, ImageView ivProfileWarning, LinearLayout llTextDrawables, EarnPointsBinding textDrawableDown, LinearLayout llMemberInfo, LinearLayout llRoot, LinearLayout llGuestInfo, LayoutTextDrawableDown4Binding textDrawableDown4, LinearTextLayoutBinding textDrawableDown2, SimpleTextBinding textDrawableDown3, LinearLayout llSearchBar, ConstraintLayout clMemberPoints, TextView tvMemberPoints, TextView tvGreeting, TextView tvJoinNowTitle, TextView tvMemberDetail, TextView tvPointUnit, View viewUserTag) {
      // Besides storing the passed views, the constructor performs the header lookups at the end,
      // on the same root given to the superclass.
      super(bindingComponent, root, localFieldCount);
      this.buttonsWrapper = buttonsWrapper;
      this.clNearbyStationUser = clNearbyStationUser;
      this.developmentGuideline1 = developmentGuideline1;
      this.etSearch = etSearch;
      this.flMemberRow = flMemberRow;
      this.ivChatBot = ivChatBot;
      this.ivMessageNews = ivMessageNews;
      this.ivMemberIcon = ivMemberIcon;
      this.ivProfile = ivProfile;
      this.ivProfileWarning = ivProfileWarning;
      this.llTextDrawables = llTextDrawables;
      this.textDrawableDown = textDrawableDown;
      this.llMemberInfo = llMemberInfo;
      this.llRoot = llRoot;
      this.llGuestInfo = llGuestInfo;
      this.textDrawableDown4 = textDrawableDown4;
      this.textDrawableDown2 = textDrawableDown2;
      this.textDrawableDown3 = textDrawableDown3;
      this.llSearchBar = llSearchBar;
      this.clMemberPoints = clMemberPoints;
      this.tvMemberPoints = tvMemberPoints;
      this.tvGreeting = tvGreeting;
      this.tvJoinNowTitle = tvJoinNowTitle;
      this.tvMemberDetail = tvMemberDetail;
      this.tvPointUnit = tvPointUnit;
      this.viewUserTag = viewUserTag;
      // These views are not passed in by the subclass; they are found here by id on the root.
      this.profilePoint = root.findViewById(R.id.profile_point);
      this.memberLayout = root.findViewById(R.id.member_layout);
      this.expandedHeader = root.findViewById(R.id.expanded_header);
      this.backgroundLayer = root.findViewById(R.id.background_layer);
      this.footerLayer = root.findViewById(R.id.footer_layer);
      this.shadowView = root.findViewById(R.id.shadow_view);
      this.titleText = root.findViewById(R.id.title_text);
      // Each entry wraps the view found under its own id, so the four Entry objects share no
      // views.
      this.earnEntry = new Entry(root.findViewById(R.id.earn_entry));
      this.redeemEntry = new Entry(root.findViewById(R.id.redeem_entry));
      this.rewardEntry = new Entry(root.findViewById(R.id.reward_entry));
      this.promotionEntry = new Entry(root.findViewById(R.id.promotion_entry));
   }

   /**
    * Subclasses store the item and schedule a rebind.
    */
   public abstract void setItem(MemberHeaderLiveData.MemberHeader item);

   /**
    * Subclasses store the station.
    */
   public abstract void setStation(HRStation station);
}
