/*
 * Holds four texts for one redemption location and a protected location field for subclasses. No
 * setter or inflate method is declared here.
 */
package app.databinding6;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;

public abstract class RedemptionLocationBinding extends ViewDataBinding {
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView hoursText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;

    protected RedemptionLocation location;

    /**
     * The four TextViews are assigned in the order name, address, hours, phone; swapping two of
     * them still compiles.
     */
    protected RedemptionLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText, TextView addressText, TextView hoursText, TextView phoneText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.addressText = addressText;
        this.hoursText = hoursText;
        this.phoneText = phoneText;
    }
}
