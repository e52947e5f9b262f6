/*
 * Data-binding base for the code-scanning screen that exposes its app bar, scanner view, frame,
 * root layout and text view as public final fields; ScanBindingImpl locates the views and passes
 * them in through the protected constructor.
 */
package app.scan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class ScanBindingBase extends ViewDataBinding {

    public final LSAppBar appBar;

    public final CodeScannerView barCodeView;

    public final FrameLayout flLayout;

    public final LinearLayout linearLayout;

    public final TextView txtScanText;

    /**
     * _localFieldCount is the number of observable fields the binding tracks, passed straight to
     * ViewDataBinding.
     */
    protected ScanBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LSAppBar appBar, CodeScannerView barCodeView, FrameLayout flLayout, LinearLayout linearLayout, TextView txtScanText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.barCodeView = barCodeView;
        this.flLayout = flLayout;
        this.linearLayout = linearLayout;
        this.txtScanText = txtScanText;
    }
}
