/*
 * Holds typed references to the views of a scanning screen: an app bar, a CodeScannerView, a frame
 * layout, the root layout and a text view. The protected constructor stores the views a subclass
 * maps; no binding variables are declared.
 */
package app.databinding.scanner;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class CodeScannerBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final CodeScannerView codeScannerView;

  public final FrameLayout flLayout;

  public final LinearLayout root;

  public final TextView scanText;

  protected CodeScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, CodeScannerView codeScannerView, FrameLayout flLayout, LinearLayout root,
      TextView scanText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.codeScannerView = codeScannerView;
    this.flLayout = flLayout;
    this.root = root;
    this.scanText = scanText;
  }
}
