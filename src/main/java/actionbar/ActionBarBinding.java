package actionbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binding for v3_layout_action_bar (MTRActionBar): the left icon, the title (variable title) and
 * the container of the right-side icons.
 */
public abstract class ActionBarBinding extends ViewDataBinding {
    public final ImageView leftIcon;
    public final TextView titleView;
    public final LinearLayout rightToolsContainer;
    protected String mTitle;

    protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView leftIcon, TextView titleView, LinearLayout rightToolsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.titleView = titleView;
        this.rightToolsContainer = rightToolsContainer;
    }

    public abstract void setTitle(String title);

    public String getTitle() {
        return mTitle;
    }

    public static ActionBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ActionBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_layout_action_bar, root, attachToRoot, null);
    }

    public static ActionBarBinding bind(View view) {
        return (ActionBarBinding) ViewDataBinding.bind(null, view, R.layout.v3_layout_action_bar);
    }
}
