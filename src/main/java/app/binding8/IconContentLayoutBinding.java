/*
 * Abstract binding base that holds four views of one layout (icon, content container, arrow and
 * text) as public final fields. The constructor sets them once from the arguments a concrete
 * subclass passes, after handing bindingComponent, root and the local field count to
 * ViewDataBinding.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconContentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.LinearLayout content;
    @NonNull
    public final android.widget.ImageView arrow;
    @NonNull
    public final android.widget.TextView text;

    protected IconContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.LinearLayout content
        , android.widget.ImageView arrow
        , android.widget.TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.content = content;
        this.arrow = arrow;
        this.text = text;
    }

}
