/*
 * Holds the seventeen views of the next bus dialog, covering icons, rows, a shadow card, a footer
 * and text views, so callers reach them without lookups. The constructor stores each view in a
 * final field after the base class is set up, and from then on the fields are fixed for the life
 * of the binding. Callers get an instance through the two static methods, which inflate one fixed
 * layout and return the binding cast to this class.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public abstract class NextBusDialogBinding extends ViewDataBinding {

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    public final ImageView fourthIcon;

    public final LinearLayout topRow;

    public final LinearLayout bottomRow;

    public final ShadowLayout shadowCard;

    public final LinearLayout footer;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    public final TextView noteText;

    public final ImageView actionIcon;

    public final TextView actionText;

    public final TextView timeText;

    public final TextView dateText;

    public final TextView statusText;

    protected NextBusDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView firstIcon
        , ImageView secondIcon
        , ImageView thirdIcon
        , ImageView fourthIcon
        , LinearLayout topRow
        , LinearLayout bottomRow
        , ShadowLayout shadowCard
        , LinearLayout footer
        , TextView titleText
        , TextView subtitleText
        , TextView priceText
        , TextView noteText
        , ImageView actionIcon
        , TextView actionText
        , TextView timeText
        , TextView dateText
        , TextView statusText
    ) {
        // Many parameters share a type, such as ten TextViews and five ImageViews, so arguments
        // passed in the wrong order still compile and silently put the wrong view behind a field.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.shadowCard = shadowCard;
        this.footer = footer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.noteText = noteText;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    public static NextBusDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // A null component is passed on, and attachToRoot becomes forceAddToContainer.
        return inflateWithComponent(inflater, root, attachToRoot, null);
    }
    
    public static NextBusDialogBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean forceAddToContainer, Object component) {
        // When forceAddToContainer is false, the root is returned without being added to parent,
        // though parent still supplies its layout params.
        return (NextBusDialogBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.v3_next_bus_mtr_bus_dialog, parent, forceAddToContainer, component);
    }
}
