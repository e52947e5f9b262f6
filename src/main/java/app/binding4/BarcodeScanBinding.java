/*
 * Holds typed references to the views of a barcode scanning screen: an app bar, a BarcodeView, a
 * FrameLayout and the root LinearLayout. A subclass resolves these views from the inflated layout
 * and passes them in.
 */
package app.binding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.BarcodeView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class BarcodeScanBinding extends ViewDataBinding {
    public final LSAppBar appBar;
    public final BarcodeView barCodeView;
    public final FrameLayout flLayout;
    public final LinearLayout rootLayout;
    /**
     * Stores each view once; the fields are final, so they point at the same views for the life of
     * the binding.
     */
    protected BarcodeScanBinding(Object _bindingComponent, View _root,int _localFieldCount
        , LSAppBar appBar
        , BarcodeView barCodeView
        , FrameLayout flLayout
        , LinearLayout rootLayout
        ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.appBar = appBar;
            this.barCodeView = barCodeView;
            this.flLayout = flLayout;
            this.rootLayout = rootLayout;
    }
}
