/*
 * Declares the view references and the promotion variable for a promotion scan screen with two app
 * bars, two root linear layouts, a barcode view, the frame layout holding it, an outer frame root
 * and a snack bar. A subclass resolves these views and writes the promotion's name to the screen.
 */
package app.binding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.BarcodeView;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSSnackBar;

public abstract class PromotionScanBinding extends ViewDataBinding {
    public final LSAppBar appBar1;
    public final LSAppBar appBar2;
    public final BarcodeView barCodeView;
    public final FrameLayout flLayout;
    public final FrameLayout flRoot;
    public final LinearLayout rootLayout1;
    public final LinearLayout rootLayout2;
    public final LSSnackBar snackBar;
  /**
   * Set through the subclass setter and read there when binding; null until a promotion is
   * supplied.
   */
  protected PrivilegePromotion mPromotion;
    protected PromotionScanBinding(Object _bindingComponent, View _root,int _localFieldCount
        , LSAppBar appBar1
        , LSAppBar appBar2
        , BarcodeView barCodeView
        , FrameLayout flLayout
        , FrameLayout flRoot
        , LinearLayout rootLayout1
        , LinearLayout rootLayout2
        , LSSnackBar snackBar
        ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.appBar1 = appBar1;
            this.appBar2 = appBar2;
            this.barCodeView = barCodeView;
            this.flLayout = flLayout;
            this.flRoot = flRoot;
            this.rootLayout1 = rootLayout1;
            this.rootLayout2 = rootLayout2;
            this.snackBar = snackBar;
    }
}
