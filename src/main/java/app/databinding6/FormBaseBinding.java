/*
 * Abstract base that keeps six view references for a form layout: two input text views, their two
 * labels, a frame container and a status text view. The constructor hands the component, root and
 * observed-field count to ViewDataBinding, then stores each view as given.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FormBaseBinding extends ViewDataBinding  {

    public final TextView codeInput;
    public final TextView dateInput;
    public final TextView codeLabel;
    public final TextView dateLabel;
    public final FrameLayout container;
    /**
     * All six fields are final, so subclasses read these views but never replace them.
     */
    public final TextView statusText;
    //region Constructor
    protected FormBaseBinding(Object component, View rootView, int localFieldCount, TextView zalveLorNo, TextView purchaseDate, TextView tvCode, TextView tvDate, FrameLayout container, TextView errorText) {
        super(component, rootView, localFieldCount);
        this.codeInput = zalveLorNo;
        this.dateInput = purchaseDate;
        this.codeLabel = tvCode;
        this.dateLabel = tvDate;
        this.container = container;
        this.statusText = errorText;
    }
    //endregion Constructor
}
