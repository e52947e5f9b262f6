/*
 * Holds the views of a mobility address card: a CardView with three icons, seven LinearLayouts and
 * one label. Static inflate methods build the binding from a fixed layout resource. The short
 * overload calls the long one with a null component, and the long one calls
 * ViewDataBinding.inflateInternal and casts the result to this type.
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

public abstract class MobilityAddressBinding extends ViewDataBinding {
    public final LinearLayout layoutA;
    public final ImageView iconA;
    public final LinearLayout layoutC;
    public final CardView card;
    public final LinearLayout layoutF;
    public final LinearLayout layoutD;
    public final LinearLayout layoutE;
    public final LinearLayout layoutG;
    public final TextView label;
    public final ImageView iconB;
    public final LinearLayout layoutB;
    public final ImageView iconC;

    /**
     * Views arrive by position. The seven LinearLayouts share a type, as do the three icons, so a
     * swap within either group still compiles but binds the wrong view.
     */
    protected MobilityAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card, ImageView iconA, ImageView iconB, ImageView iconC, LinearLayout layoutA, LinearLayout layoutB, LinearLayout layoutC, LinearLayout layoutD, LinearLayout layoutE, LinearLayout layoutF, LinearLayout layoutG, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.layoutC = layoutC;
        this.layoutD = layoutD;
        this.layoutE = layoutE;
        this.layoutF = layoutF;
        this.layoutG = layoutG;
        this.label = label;
    }

    public static MobilityAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is fetched but not passed on; inflation uses no component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast holds only if the layout resource is generated with this binding class; otherwise
     * it fails with a ClassCastException.
     */
    public static MobilityAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (MobilityAddressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_item_mobility_address, root, attachToRoot, component);
    }
}
