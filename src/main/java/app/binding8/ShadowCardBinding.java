/*
 * Binds a card layout with a shadow container, title, subtitle and badge texts, two dividers and a
 * root ConstraintLayout, and holds five model values. The setters for those values are abstract,
 * while the getters here just return the protected fields, so a getter shows a new value only if
 * the subclass's setter stores it. Four further views are found by id on the root inside the
 * constructor rather than passed in.
 */
package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class ShadowCardBinding extends ViewDataBinding {

    public final TextView titleText;

    public final ShadowLayout shadowCard;

    public final TextView subtitleText;

    public final View leftDivider;

    public final View rightDivider;

    public final TextView badgeText;

    /**
     * Defaults to null, like the other String fields, while the two booleans default to false;
     * these are what the getters return before any setter runs.
     */
    protected String mTitle;

    protected boolean mEnabled;

    protected String mSubtitle;

    protected String mActionText;

    protected boolean mSelected;

    public final ConstraintLayout rootLayout;

    /** The fare row of cell_route_fare: its label, Octopus and cash fares, and the row itself. */
    public final TextView labelV;
    public final TextView octV;
    public final TextView cashV;
    public final View rowView;

    protected ShadowCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ShadowLayout shadowCard
        , TextView subtitleText
        , View leftDivider
        , View rightDivider
        , TextView badgeText
        , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.shadowCard = shadowCard;
        this.subtitleText = subtitleText;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.badgeText = badgeText;
        this.rootLayout = rootLayout;
        // findViewById searches the whole tree under _root and returns null when no view has the
        // id, so these fields can be null. A view with the id that is not a TextView makes the
        // cast throw ClassCastException.
        this.labelV = (TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.labelV);
        this.octV = (TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.octV);
        this.cashV = (TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.cashV);
        this.rowView = _root.findViewById(com.fenbetec.mtrmobile.R.id.rowView);
    }

    public abstract void setTitle(String title);

    public abstract void setEnabled(boolean enabled);

    public abstract void setSubtitle(String subtitle);

    public abstract void setActionText(String actionText);

    public abstract void setSelected(boolean selected);

    /**
     * Returns the stored field without touching any view, so it reflects the model value, not what
     * titleText currently displays.
     */
    public String getTitle() {
        return mTitle;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getActionText() {
        return mActionText;
    }

    public boolean isSelected() {
        return mSelected;
    }

}
