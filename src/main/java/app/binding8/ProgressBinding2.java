/*
 * Binds a message TextView and a ProgressBar. It also keeps two flags, empty and loading, which
 * start false and have no setter here, so only subclasses or code in this package can change them.
 */
package app.binding8;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding2 extends ViewDataBinding {
    public final TextView messageText;
    public final ProgressBar progressBar;
    protected boolean empty;
    protected boolean loading;

    protected ProgressBinding2(final Object _bindingComponent, final View _root,
                               final int _localFieldCount, final TextView messageText,
                               final ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.progressBar = progressBar;
    }
}
