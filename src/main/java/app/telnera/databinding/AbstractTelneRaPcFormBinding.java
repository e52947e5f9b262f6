/*
 * Abstract data binding for a layout of four FrameLayout form containers, plus a bindable
 * TelneRaViewModel. getViewModel returns whatever the subclass stored. In TelneRaPcFormBinding,
 * the subclass in this document, storing the model binds nothing to the views.
 */
package app.telnera.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.telnera.TelneRaViewModel;

public abstract class AbstractTelneRaPcFormBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout form1;
    @NonNull
    public final FrameLayout form2;
    @NonNull
    public final FrameLayout form3;
    @NonNull
    public final FrameLayout form4;
    @Bindable
    protected TelneRaViewModel mViewModel;
    protected AbstractTelneRaPcFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout form1
        , FrameLayout form2
        , FrameLayout form3
        , FrameLayout form4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.form1 = form1;
        this.form2 = form2;
        this.form3 = form3;
        this.form4 = form4;
    }
    @Nullable
    public TelneRaViewModel getViewModel() {
        // Null until setViewModel stores a model.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable TelneRaViewModel ViewModel);
}
