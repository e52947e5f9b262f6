package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.tools.AutoResizeTextView;

/**
 * Base binding holding the frame and its auto-resizing label; subclasses supply both views from
 * the mapped layout.
 * The station filter footer holds it as CellLsAllStationsBinding.
 */
public abstract class FrameTextBinding extends app.binding.lifestyle.CellLsAllStationsBinding {
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AutoResizeTextView label;

    protected FrameTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frame, AutoResizeTextView label) {
        super(_bindingComponent, _root, _localFieldCount, frame, label);
        this.frame = frame;
        this.label = label;
    }
}
