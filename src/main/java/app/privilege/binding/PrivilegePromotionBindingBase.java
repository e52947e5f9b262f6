/*
 * Holds the views and the promotion value for a promotion screen layout whose binding logic lives
 * in a subclass. The views are two app bars, a barcode scanning view, a frame layout, an
 * insets-aware root, top and bottom containers and a snack bar, all kept as non-null references.
 * The constructor passes the binding component, root view and observed-field count up to
 * ViewDataBinding, then stores each view exactly as the subclass hands it in after finding it in
 * the inflated layout.
 */
package app.privilege.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.BarcodeView;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSSnackBar;

public abstract class PrivilegePromotionBindingBase extends ViewDataBinding {
    @NonNull
    public final LSAppBar appBar1;
    @NonNull
    public final LSAppBar appBar2;
    @NonNull
    public final BarcodeView barcodeView;
    @NonNull
    public final FrameLayout flLayout;
    @NonNull
    public final WindowInsetsFrameLayout windowInsetsLayout;
    @NonNull
    public final LinearLayout topContainer;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final LSSnackBar snackBar;
    /**
     * Promotion to display. It is never assigned here, so it stays null until a subclass setter
     * writes it, and the subclass's bind pass must handle null.
     */
    protected PrivilegePromotion promotion;

    protected PrivilegePromotionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                            LSAppBar appBar1, LSAppBar appBar2, BarcodeView barcodeView,
                                            FrameLayout flLayout, WindowInsetsFrameLayout windowInsetsLayout,
                                            LinearLayout topContainer, LinearLayout bottomContainer,
                                            LSSnackBar snackBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar1 = appBar1;
        this.appBar2 = appBar2;
        this.barcodeView = barcodeView;
        this.flLayout = flLayout;
        this.windowInsetsLayout = windowInsetsLayout;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.snackBar = snackBar;
    }
}
