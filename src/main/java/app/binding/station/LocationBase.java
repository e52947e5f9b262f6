package app.binding.station;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * All seven views are bound fields. locationName is the only value with a getter, and setTip
 * stores into tipText. In LocationBinding, locationSelected drives checkView, and together with
 * subtitle it drives subtitleView visibility.
 */
public abstract class LocationBase extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final TextView placeholderView;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final TextView checkView;

  /** The "go" button of a location bar that has one (id goButton); null in one without. */
  public final View goButton;

  @Bindable
  protected String locationName;

  @Bindable
  protected String tipText;

  @Bindable
  protected String subtitle;

  @Bindable
  protected boolean locationSelected;

  protected LocationBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView subtitleView, ConstraintLayout container, TextView tipView,
      TextView placeholderView, TextView clearButton, TextView checkView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.container = container;
    this.tipView = tipView;
    this.placeholderView = placeholderView;
    this.clearButton = clearButton;
    this.checkView = checkView;
    this.goButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.goButton);
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setLocationSelected(boolean locationSelected);

  public abstract void setLocationName(@Nullable String locationName);

  /**
   * Returns the last value passed to setLocationName, or null before any call.
   */
  @Nullable
  public java.lang.String getLocationName() {
    return locationName;
  }

  public abstract void setTip(@Nullable String tip);

  /** A bar that is not editable offers no clear button (the contact page's station bar, picked from a list). */
  public void setEditable(boolean editable) {
    clearButton.setEnabled(editable);
    clearButton.setVisibility(editable ? View.VISIBLE : View.GONE);
  }

  /** The station's phone number, shown as the bar's subtitle. */
  public void setPhoneNumber(@Nullable String phoneNumber) {
    setSubtitle(phoneNumber);
  }

  /** The station named in the bar (its location name). */
  @Nullable
  public String getStationName() {
    return locationName;
  }
}
