/*
 * Holds the two views of a content layout: a nested FrameImageBinding for the header include and a
 * TextView. It passes the binding component, root and observed-field count to ViewDataBinding for
 * a subclass to fill.
 */
package app.carbon.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding8.FrameImageBinding;

public abstract class BaseCarbonContentBinding extends ViewDataBinding {
    public final FrameImageBinding carbonHeader;
    public final TextView contentText;

    protected BaseCarbonContentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameImageBinding carbonHeader, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carbonHeader = carbonHeader;
        this.contentText = contentText;
    }
}
