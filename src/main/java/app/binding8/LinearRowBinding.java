/*
 * Holds a row's left and right LinearLayouts and its label text. A subclass supplies them once at
 * construction, and the final fields never change after that.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearRowBinding extends ViewDataBinding {

    public final LinearLayout leftLayout;

    public final TextView labelText;

    public final LinearLayout rightLayout;

    protected LinearRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout leftLayout
        , TextView labelText
        , LinearLayout rightLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.labelText = labelText;
        this.rightLayout = rightLayout;
    }

}
