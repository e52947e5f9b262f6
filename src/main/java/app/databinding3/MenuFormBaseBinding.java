/*
 * Abstract binding that holds a menu frame and a form frame, set once by the constructor, plus an
 * EditPageViewModel field; each subclass decides how that view model is set and whether it drives
 * any view.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import app.viewmodel4.EditPageViewModel;

public abstract class MenuFormBaseBinding extends ViewDataBinding {
    public final FrameLayout menuFrame;
    public final FrameLayout formFrame;
    protected EditPageViewModel mViewModel;
    protected MenuFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout menuFrame, FrameLayout formFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuFrame = menuFrame;
        this.formFrame = formFrame;
    }
}
