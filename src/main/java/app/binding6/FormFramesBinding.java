/*
 * Holds final references to five frame layouts that apply window insets, plus a protected view
 * model slot. The views are assigned once in the constructor, and all binding behaviour is left to
 * the subclass implementing setViewModel.
 */
package app.binding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ixdara.MellaViaReceiptViewModel;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;

public abstract class FormFramesBinding extends ViewDataBinding {
    public final WindowInsetsFrameLayout flForm1;
    public final WindowInsetsFrameLayout flForm2;
    public final WindowInsetsFrameLayout flForm3;
    public final WindowInsetsFrameLayout flForm4;
    public final WindowInsetsFrameLayout flForm5;
    /**
     * Left null until a subclass stores a view model here.
     */
    protected MellaViaReceiptViewModel mViewModel;

    protected FormFramesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            WindowInsetsFrameLayout flForm1, WindowInsetsFrameLayout flForm2,
            WindowInsetsFrameLayout flForm3, WindowInsetsFrameLayout flForm4,
            WindowInsetsFrameLayout flForm5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flForm1 = flForm1;
        this.flForm2 = flForm2;
        this.flForm3 = flForm3;
        this.flForm4 = flForm4;
        this.flForm5 = flForm5;
    }

    public abstract void setViewModel(MellaViaReceiptViewModel viewModel);

}
