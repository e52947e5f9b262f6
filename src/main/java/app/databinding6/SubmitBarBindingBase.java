package app.databinding6;

import android.view.View;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The view references and variables of the layout that SubmitBarBinding binds; SubmitBarBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class SubmitBarBindingBase extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LSFooterActionButton submitBtn;

    protected SubmitBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , LSFooterActionButton submitBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.submitBtn = submitBtn;
    }

}
