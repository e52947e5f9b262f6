/*
 * Holds the root FrameLayout and a MemberViewModel slot for a subclass that locates the view and
 * handles rebinding.
 */
package app.binding11;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.exitinfo.viewmodel.MemberViewModel;

public abstract class SingleFrameBaseBinding extends ViewDataBinding {

    // views
    public final FrameLayout frameLayout;
    // variables
    protected MemberViewModel viewModel;


    protected SingleFrameBaseBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout frameLayout
    ) {
        // Passes localFieldCount through so the base class can size its observer slots.
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }

}
