/*
 * Holds the icon and label views of a carpark promotion row, each set once by the constructor. It
 * also has a protected CarparkPromotion slot.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;

public abstract class CarparkPromotionBinding extends ViewDataBinding {
    public final ImageView icon;

    /**
     * No setter is declared here, so only subclasses can assign it.
     */
    protected MTRMallCarpark.CarparkPromotion promotion;
    public final TextView label;

    protected CarparkPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }
    }
