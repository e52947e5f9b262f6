package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout v3_activity_exit_info_actionbar: the screens that include it hold it as a field
 * and pass their variables down through the setters.
 */
public abstract class ImageButtonBarBinding extends app.databinding.ActionBarBinding {

    protected ImageButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount,
                (ImageView) _root.findViewById(com.fenbetec.mtrmobile.R.id.icon),
                (TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.titleView));
    }

    /** The bar's title: shown in its title view. */
    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    @NonNull
    public static ImageButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ImageButtonBarBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_activity_exit_info_actionbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ImageButtonBarBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_activity_exit_info_actionbar, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ImageButtonBarBinding bind(@NonNull View view) {
        return (ImageButtonBarBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.v3_activity_exit_info_actionbar);
    }

}
