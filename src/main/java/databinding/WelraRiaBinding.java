/*
 * Base binding for a screen made of an app bar, a backdrop image view, a container layout and two
 * text views named shopName and shopAddress. It only stores the view references passed in by a
 * subclass, and declares no bindable variables or inflate helpers.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WelraRiaBinding extends ViewDataBinding {
    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;
    @NonNull
    public final utilV2.SpecialImageView backdropImage;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView shopAddress;
    @NonNull
    public final android.widget.TextView shopName;

    /**
     * A subclass must pass its located views in this exact parameter order; _localFieldCount is
     * forwarded to ViewDataBinding unchanged.
     */
    protected WelraRiaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , utilV2.SpecialImageView backdropImage
        , android.widget.LinearLayout container
        , android.widget.TextView shopAddress
        , android.widget.TextView shopName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backdropImage = backdropImage;
        this.container = container;
        this.shopAddress = shopAddress;
        this.shopName = shopName;
    }
}
