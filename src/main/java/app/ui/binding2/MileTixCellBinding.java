package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.indexDisplay.components.LSMileTixCell;

/**
 * Base binding for a rail line row; mileTix is the root view, and the label, pill text and arrow
 * are its mapped children.
 */
public abstract class MileTixCellBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;

    @NonNull
    public final LSMileTixCell mileTix;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView pillText;

    protected MileTixCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView arrow, LSMileTixCell mileTix, TextView label, TextView pillText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.mileTix = mileTix;
        this.label = label;
        this.pillText = pillText;
    }
}
