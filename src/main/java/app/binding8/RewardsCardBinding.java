/*
 * Base binding for a rewards card layout with three shadow cards, two relative containers, an icon
 * and three text views, all stored by the constructor. It also keeps four bindable values,
 * heading, subtitle, description and stampCount, for a subclass to read when binding. A concrete
 * subclass must implement setters for the three text values.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class RewardsCardBinding extends ViewDataBinding {

  @NonNull public final ShadowLayout firstCard;

  @NonNull public final ShadowLayout secondCard;

  @NonNull public final ShadowLayout thirdCard;

  @NonNull public final RelativeLayout firstContainer;

  @NonNull public final ImageView icon;

  @NonNull public final RelativeLayout secondContainer;

  @NonNull public final TextView pointsText;

  @NonNull public final TextView statusText;

  @NonNull public final TextView countText;

  @Bindable protected String heading;

  @Bindable protected String subtitle;

  @Bindable protected String description;

  @Bindable protected Integer stampCount;

  protected RewardsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout firstCard, ShadowLayout secondCard, ShadowLayout thirdCard,
      RelativeLayout firstContainer, ImageView icon, RelativeLayout secondContainer,
      TextView pointsText, TextView statusText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.firstContainer = firstContainer;
    this.icon = icon;
    this.secondContainer = secondContainer;
    this.pointsText = pointsText;
    this.statusText = statusText;
    this.countText = countText;
  }

  /**
   * Each setter takes a nullable string, so an implementation must cope with a missing value.
   */
  public abstract void setHeading(@Nullable String heading);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setDescription(@Nullable String description);
}
