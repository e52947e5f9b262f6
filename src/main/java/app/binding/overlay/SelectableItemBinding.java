/*
 * Declares a selectable item's bindable holder. Ten views arrive through the constructor, and one
 * more, covertV, is looked up by ID in the root. Seven values (selected, subtitle, label, visible,
 * active, hint, description) are written by a subclass's setters and read back by the getters
 * here.
 */
package app.binding.overlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SelectableItemBinding extends ViewDataBinding {
    public final android.widget.ImageView covertV;
  public final TextView titleV;

  public final ImageView iconV;

  public final ImageView arrowV;

  public final LinearLayout container;

  public final View divider;

  public final TextView timeV;

  public final TextView valueV;

  public final ImageView badgeV;

  public final TextView countV;

  public final ImageView flagV;

  /**
   * Setter values land in these fields; the getters below read them back (Kotlin readers assign
   * them as properties).
   */
  protected boolean mSelected;

  /**
   * Last subtitle passed to setSubtitle; null until set, as are the other String fields.
   */
  protected String mSubtitle;

  protected String mLabel;

  protected boolean mVisible;

  protected boolean mActive;

  protected String mHint;

  protected String mDescription;

  protected SelectableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleV, ImageView iconV, ImageView arrowV, LinearLayout container, View divider,
      TextView timeV, TextView valueV, ImageView badgeV, TextView countV, ImageView flagV) {
    super(_bindingComponent, _root, _localFieldCount);
        // findViewById returns null when the root has no covertV view, so callers must null-check
        // this field; the other views come from the constructor.
        this.covertV = (android.widget.ImageView) _root.findViewById(com.fenbetec.mtrmobile.R.id.covertV);
    this.titleV = titleV;
    this.iconV = iconV;
    this.arrowV = arrowV;
    this.container = container;
    this.divider = divider;
    this.timeV = timeV;
    this.valueV = valueV;
    this.badgeV = badgeV;
    this.countV = countV;
    this.flagV = flagV;
  }

  public abstract void setSelected(boolean selected);

  public abstract void setSubtitle(String subtitle);

  public abstract void setLabel(String label);

  public abstract void setVisible(boolean visible);

  public abstract void setActive(boolean active);

  public abstract void setHint(String hint);

  public abstract void setDescription(String description);

  /**
   * Returns false until set, like getVisible and getActive, because boolean fields default to
   * false.
   */
  public boolean getSelected() {
    return mSelected;
  }

  public String getSubtitle() {
    return mSubtitle;
  }

  public String getLabel() {
    return mLabel;
  }

  public boolean getVisible() {
    return mVisible;
  }

  public boolean getActive() {
    return mActive;
  }

  public String getHint() {
    return mHint;
  }

  public String getDescription() {
    return mDescription;
  }
}
