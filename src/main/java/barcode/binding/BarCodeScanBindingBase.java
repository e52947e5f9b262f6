/*
 * Declares the view references of a data-binding class for a barcode scanning layout: an app bar,
 * a scanner view, a frame layout, a linear layout and a text view. Subclasses locate these views
 * and pass them to the constructor, which forwards the binding component, root and local field
 * count to ViewDataBinding and stores each view in a final field.
 */
package barcode.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class BarCodeScanBindingBase extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final CodeScannerView barCodeView;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView scanText;

  protected BarCodeScanBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, CodeScannerView barCodeView, FrameLayout flLayout,
      LinearLayout linearLayout, TextView scanText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.barCodeView = barCodeView;
    this.flLayout = flLayout;
    this.linearLayout = linearLayout;
    this.scanText = scanText;
  }
}
