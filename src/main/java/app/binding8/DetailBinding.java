/*
 * Declares the view fields that bindings of a detail-style layout expose: a frame, a left and a
 * right image, a container, top and bottom containers, a title and a subtitle text, and an
 * included action bar binding. Subclasses pass views they have already resolved to the
 * constructor, which stores each one in the matching final field.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import app.databinding.ActionBarBinding;

public abstract class DetailBinding extends ViewDataBinding {
    public final FrameLayout frame;
    public final ImageView leftImage, rightImage;
    public final LinearLayout container;
    public final RelativeLayout topContainer, bottomContainer;
    public final TextView titleText, subtitleText;
    /**
     * Child binding for an included action bar layout, kept apart from the plain view fields.
     */
    public final ActionBarBinding actionbarBinding;

    /**
     * Arguments are assigned by position, so a subclass that passes two views of the same type in
     * the wrong order compiles but swaps them.
     */
    protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionBarBinding actionbarBinding, FrameLayout frame, ImageView leftImage, ImageView rightImage, LinearLayout container, RelativeLayout topContainer, RelativeLayout bottomContainer, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionbarBinding = actionbarBinding;
        this.frame = frame;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.container = container;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
