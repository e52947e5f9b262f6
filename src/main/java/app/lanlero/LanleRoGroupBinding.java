/*
 * Abstract view binding for a layout that holds five stamp item bindings, exposed as final fields
 * so callers can fill each one. The inflate methods inflate that layout through the data binding
 * library and return the concrete binding that it creates. The three-argument form uses the
 * default binding component.
 */
package app.lanlero;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

public abstract class LanleRoGroupBinding extends ViewDataBinding {
    /**
     * The fields are declared out of numeric order but assigned by name in the constructor, so the
     * declaration order has no effect.
     */
    public final StampItemBinding firstStamp;

    public final StampItemBinding fifthStamp;

    public final StampItemBinding fourthStamp;

    public final StampItemBinding secondStamp;

    public final StampItemBinding thirdStamp;

    /**
     * Parameters run from the first stamp to the fifth, and the subclass passes its bound children
     * in that order.
     */
    protected LanleRoGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        StampItemBinding firstStamp, StampItemBinding secondStamp, StampItemBinding thirdStamp,
        StampItemBinding fourthStamp, StampItemBinding fifthStamp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstStamp = firstStamp;
        this.secondStamp = secondStamp;
        this.thirdStamp = thirdStamp;
        this.fourthStamp = fourthStamp;
        this.fifthStamp = fifthStamp;
    }

    public static LanleRoGroupBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LanleRoGroupBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot,
        Object component) {
        return androidx.databinding.ViewDataBinding.<LanleRoGroupBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_ls_tml_promotion_stamp_item_group, root, attachToRoot, component);
    }

}
