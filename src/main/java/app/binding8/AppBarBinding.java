/*
 * Abstract binding holder that exposes an LSAppBar and a LinearLayout content area; subclasses
 * locate both views and hand them, with the base binding arguments, to the protected constructor.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class AppBarBinding extends ViewDataBinding {

    public final LSAppBar appBar;

    public final LinearLayout contentLayout;

    protected AppBarBinding(Object bindingComponent, View root, int localFieldCount, LSAppBar appBar, LinearLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
    }
}
