package app.databinding6;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The view references and variables of the layout that TextLineBinding binds; TextLineBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class TextLineBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView label;

    @Nullable
    protected String text;

    protected TextLineBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    public abstract void setText(@Nullable String text);

    @Nullable
    public String getText() {
        return text;
    }

}
