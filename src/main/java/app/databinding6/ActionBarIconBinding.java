/*
 * Abstract binding base that keeps final references to an action bar widget and an icon ImageView,
 * both handed in by a concrete subclass constructor along with the component, root view and
 * observed-field count.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public abstract class ActionBarIconBinding extends ViewDataBinding {
    @NonNull
    public final MTRActionBar actionBar;

    @NonNull
    public final ImageView icon;

    protected ActionBarIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   MTRActionBar actionBar, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.icon = icon;
    }
}
