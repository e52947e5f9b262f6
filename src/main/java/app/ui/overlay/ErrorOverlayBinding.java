package app.ui.overlay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binding of layout view_ls_error_reload_overlay: the error page of the reload overlays, whose
 * message the overlay sets in errorText.
 */
public abstract class ErrorOverlayBinding extends ViewDataBinding {
    public final TextView errorText;

    protected ErrorOverlayBinding(Object bindingComponent, View root, int localFieldCount, TextView errorText) {
        super(bindingComponent, root, localFieldCount);
        this.errorText = errorText;
    }

    public static ErrorOverlayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_ls_error_reload_overlay, root, attachToRoot);
    }
}
