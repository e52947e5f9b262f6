/*
 * Holds direct references to the views of a car park row, plus the car park model that a subclass
 * binds into them through setCarpark. The constructor receives each view already resolved, except
 * lines, which it looks up itself under the root once the base class is initialised.
 */
package app.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;

public abstract class CarparkBindingBase extends ViewDataBinding {
    /** Found by id under the root (null where the layout has no such view). */
    public final android.view.View lines;
    /** The vacancy count, under the name the mall's car park list reads it by. */
    public final TextView tvSpace;
  public final LinearLayout rootContainer;

  public final ImageView carparkIcon;

  public final LinearLayout vacancyContainer;

  public final LinearLayout priceContainer;

  public final ImageView chevronIcon;

  public final TextView nameText;

  public final TextView addressText;

  public final TextView vacancyText;

  public final TextView priceText;

  /**
   * Holds the car park model for subclasses to bind; setCarpark is declared to accept null.
   */
  protected MTRMallCarpark.Carpark mCarpark;

  protected CarparkBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootContainer, ImageView carparkIcon, LinearLayout vacancyContainer,
      LinearLayout priceContainer, ImageView chevronIcon, TextView nameText, TextView addressText,
      TextView vacancyText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
        this.lines = _root.findViewById(com.fenbetec.mtrmobile.R.id.lines);
    this.rootContainer = rootContainer;
    this.carparkIcon = carparkIcon;
    this.vacancyContainer = vacancyContainer;
    this.priceContainer = priceContainer;
    this.chevronIcon = chevronIcon;
    this.nameText = nameText;
    this.addressText = addressText;
    this.vacancyText = vacancyText;
    // Aliases the vacancy view, so writes through tvSpace and through vacancyText reach one and
    // the same TextView.
    this.tvSpace = vacancyText;
    this.priceText = priceText;
  }

  public abstract void setCarpark(@Nullable MTRMallCarpark.Carpark carpark);
}
