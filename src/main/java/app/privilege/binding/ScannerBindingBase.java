/*
 * Holds the views of a scanner layout as non-null references: an app bar, a barcode scanning view,
 * a frame layout and a content layout. The constructor passes the binding component, root view and
 * observed-field count to ViewDataBinding, then stores each view as given by a subclass that finds
 * them in the inflated layout.
 */
package app.privilege.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.BarcodeView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class ScannerBindingBase extends ViewDataBinding {
    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final BarcodeView barcodeView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout contentLayout;

    protected ScannerBindingBase(Object bindingComponent, View view, int localFieldCount, LSAppBar appBar, BarcodeView barcodeView, FrameLayout frameLayout, LinearLayout contentLayout) {
        super(bindingComponent, view, localFieldCount);
        this.appBar = appBar;
        this.barcodeView = barcodeView;
        this.frameLayout = frameLayout;
        this.contentLayout = contentLayout;
    }
}
