/*
 * Abstract data-binding holder for a nearby-station row, exposing its root RelativeLayout, icon,
 * name, station cell, distance and time views as final fields.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.ui.map_info.widget.NearbyStationCell;

public abstract class NearbyStationBinding2 extends ViewDataBinding {

   public final TextView distanceText;
   public final ImageView iconImage;
   public final TextView nameText;
   public final RelativeLayout rootLayout;
   public final NearbyStationCell stationCell;
   public final TextView timeText;

   /**
    * Each argument is stored into the field of the same name; the three TextViews share a type, so
    * their order here is the only thing keeping name, distance and time apart.
    */
   protected NearbyStationBinding2(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, ImageView iconImage, TextView nameText, NearbyStationCell stationCell, TextView distanceText, TextView timeText) {
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = rootLayout;
      this.iconImage = iconImage;
      this.nameText = nameText;
      this.stationCell = stationCell;
      this.distanceText = distanceText;
      this.timeText = timeText;
   }
}
