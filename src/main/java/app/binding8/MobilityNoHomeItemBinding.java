/*
 * Gives callers a typed binding for the v3_item_mobility_no_home layout. It passes its six views
 * to the MobilityNoHomeBinding superclass and also keeps them in its own public final fields, so
 * code typed as this class reads them directly. The static inflate methods load that one layout
 * and cast the result to this class.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Base for the list item shown in the no-home state, with two cards, two icons and two texts; the
 * bookmark list holds it as MobilityNoHomeBinding.
 */
public abstract class MobilityNoHomeItemBinding extends app.databinding6.MobilityNoHomeBinding {

    public final CardView cardView;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final CardView secondaryCard;

    public final TextView titleText;

    public final TextView descriptionText;

    protected MobilityNoHomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , ImageView leftIcon
        , ImageView rightIcon
        , CardView secondaryCard
        , TextView titleText
        , TextView descriptionText
    ) {
        // Hands the views up in the order they arrived; the assignments below then store the same
        // six objects here as well.
        super(_bindingComponent, _root, _localFieldCount, cardView, leftIcon, rightIcon, secondaryCard, titleText, descriptionText);
        this.cardView = cardView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.secondaryCard = secondaryCard;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public static MobilityNoHomeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // A null component goes to inflateWithComponent, and attachToRoot is passed on as
        // forceAddToContainer.
        return inflateWithComponent(inflater, root, attachToRoot, null);
    }
    
    public static MobilityNoHomeItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean forceAddToContainer, Object component) {
        // The cast targets this class, not MobilityNoHomeBinding, so a binding for this layout
        // that is only of the superclass type throws ClassCastException here.
        return (MobilityNoHomeItemBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.v3_item_mobility_no_home, parent, forceAddToContainer, component);
    }
}
