/*
 * Data-binding holder for the v3_item_rewards_stamp_detail_list_view layout, exposing its icon,
 * two RelativeLayouts, stamp RecyclerView and four texts. It declares two binding variables, an
 * adapter and a StampDetailCardItem, which a concrete subclass stores through setAdapter and
 * setItem. Instances come from the static inflate overloads, which delegate to
 * ViewDataBinding.inflateInternal with that layout.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampDetailCardItem;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailItemAdapter;

public abstract class RewardsStampDetailBinding extends ViewDataBinding {

   /**
    * Both variables are protected for the concrete subclass, which assigns them in setAdapter and
    * setItem; nothing in this class sets them.
    */
   protected LSRewardsStampCardDetailItemAdapter mAdapter;
   protected StampDetailCardItem mItem;
   public final RelativeLayout bottomLayout;
   public final TextView countText;
   public final TextView dateText;
   public final TextView descriptionText;
   public final ImageView iconImage;
   public final RecyclerView stampList;
   public final RelativeLayout topLayout;
   public final TextView titleText;

   protected RewardsStampDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, RelativeLayout topLayout, RelativeLayout bottomLayout, RecyclerView stampList, TextView titleText, TextView countText, TextView dateText, TextView descriptionText) {
      super(bindingComponent, root, localFieldCount);
      this.iconImage = iconImage;
      this.topLayout = topLayout;
      this.bottomLayout = bottomLayout;
      this.stampList = stampList;
      this.titleText = titleText;
      this.countText = countText;
      this.dateText = dateText;
      this.descriptionText = descriptionText;
   }

   public static RewardsStampDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The fetched default component is discarded; inflation always continues with a null
      // component.
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, parent, attachToParent, null);
   }

   public static RewardsStampDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
      // The cast relies on the layout resource producing a binding of this type; otherwise it
      // throws ClassCastException.
      return (RewardsStampDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v3_item_rewards_stamp_detail_list_view, parent, attachToParent, component);
   }

   public abstract void setAdapter(LSRewardsStampCardDetailItemAdapter adapter);

   public abstract void setItem(StampDetailCardItem item);
}
