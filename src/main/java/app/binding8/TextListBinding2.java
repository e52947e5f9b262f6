/*
 * Holds the views of a list layout as public final fields: seven text views (label, value, name,
 * code, status, date and footer), six linear sections, and three title text views. The constructor
 * forwards the binding arguments to ViewDataBinding and stores the thirteen views it is given. It
 * then finds the three title views by id under the root instead of taking them as arguments.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextListBinding2 extends ViewDataBinding {
    /**
     * These three are not constructor arguments. They are searched for by id under the root during
     * construction, so each one is null when the inflated layout has no view with that id.
     */
    public final android.widget.TextView title;
    public final android.widget.TextView normalTitle;
    public final android.widget.TextView firstTitle;
    public final TextView labelText;
    public final TextView valueText;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final TextView nameText;
    public final TextView codeText;
    public final TextView statusText;
    public final TextView dateText;
    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;
    public final LinearLayout footerLayout;
    public final TextView footerText;

    protected TextListBinding2(final Object _bindingComponent, final View _root,
                               final int _localFieldCount, final TextView labelText,
                               final TextView valueText, final LinearLayout firstLayout,
                               final LinearLayout secondLayout, final LinearLayout thirdLayout,
                               final TextView nameText, final TextView codeText,
                               final TextView statusText, final TextView dateText,
                               final LinearLayout topLayout, final LinearLayout bottomLayout,
                               final LinearLayout footerLayout, final TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        // findViewById runs after the base constructor and searches the whole tree under the root.
        // A matching view that is not a TextView would throw ClassCastException here.
        this.title = (android.widget.TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.title);
        this.normalTitle = (android.widget.TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.normalTitle);
        this.firstTitle = (android.widget.TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.firstTitle);
        this.labelText = labelText;
        this.valueText = valueText;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.nameText = nameText;
        this.codeText = codeText;
        this.statusText = statusText;
        this.dateText = dateText;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }
}
