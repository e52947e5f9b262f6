/*
 * Data-binding holder for the v3_item_mobility_guild item layout, exposing twelve views (card,
 * layouts, images and texts) as final fields. Callers create it through the static inflate
 * overloads, both of which end in ViewDataBinding.inflateInternal with that layout, which builds
 * the concrete binding and passes its views to the protected constructor.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class MobilityGuildItemBinding extends ViewDataBinding {

   public final CardView cardView;
   public final LinearLayout actionLayout;
   public final ImageView arrowImage;
   public final ImageView badgeImage;
   public final LinearLayout infoLayout;
   public final ImageView iconImage;
   public final ImageView logoImage;
   public final LinearLayout rootLayout;
   public final TextView statusText;
   public final TextView subtitleText;
   public final TextView titleText;
   public final TextView detailText;

   /**
    * Views arrive positionally; parameters of the same type, such as the four ImageViews or four
    * TextViews, must be passed in this order or they bind to the wrong fields without a compile
    * error.
    */
   protected MobilityGuildItemBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, LinearLayout rootLayout, ImageView logoImage, ImageView iconImage, ImageView arrowImage, ImageView badgeImage, LinearLayout infoLayout, LinearLayout actionLayout, TextView titleText, TextView subtitleText, TextView statusText, TextView detailText) {
      super(bindingComponent, root, localFieldCount);
      this.cardView = cardView;
      this.rootLayout = rootLayout;
      this.logoImage = logoImage;
      this.iconImage = iconImage;
      this.arrowImage = arrowImage;
      this.badgeImage = badgeImage;
      this.infoLayout = infoLayout;
      this.actionLayout = actionLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.statusText = statusText;
      this.detailText = detailText;
   }

   public static MobilityGuildItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The default component is fetched and ignored; this overload always inflates with a null
      // component.
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, parent, attachToParent, null);
   }

   public static MobilityGuildItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
      return (MobilityGuildItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v3_item_mobility_guild, parent, attachToParent, component);
   }
}
