/*
 * Holds final references to the select-photo and take-photo text views, stored after
 * ViewDataBinding's constructor receives the binding component, root and local field count; it
 * declares no view model.
 */
package app.binding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TakePhotoBindingBase extends ViewDataBinding {
    public final android.widget.TextView selectPhotoText;
    public final android.widget.TextView takePhotoText;

    /**
     * Both parameters are TextViews, so passing them in the wrong order compiles but swaps the
     * fields.
     */
    protected TakePhotoBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView selectPhotoText
        , android.widget.TextView takePhotoText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectPhotoText = selectPhotoText;
        this.takePhotoText = takePhotoText;
    }

}
