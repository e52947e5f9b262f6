package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds two text views and the row's button from the layout; the subclass supplies them, and this
 * class only stores them.
 */
public abstract class TwoTextBinding extends ViewDataBinding {

    public final TextView firstText;

    public final TextView secondText;

    /** The row's tappable button (the report-a-problem row of the landmark page). */
    public final View btnReport;

    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstText
        , TextView secondText
        , View btnReport
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.btnReport = btnReport;
    }

}
