/*
 * Abstract binding for one stamp cell. It exposes the cell's two images and two texts as final
 * fields and declares setters for position, the selected flag and stamp data. The concrete binding
 * stores these values in the protected fields and reads them when it rebinds.
 */
package app.lanlero;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponStamp;

public abstract class StampItemBinding extends ViewDataBinding {
    protected int position;
    protected boolean selected;
    protected DigitalCouponStamp stamp;

    public final ImageView stampImage;

    public final ImageView stampBackground;

    public final TextView dateText;

    public final TextView indexText;

    /**
     * The views arrive in the order stamp image, background, date and index, and the subclass maps
     * them from its bound view array.
     */
    protected StampItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView stampImage, ImageView stampBackground, TextView dateText, TextView indexText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stampImage = stampImage;
        this.stampBackground = stampBackground;
        this.dateText = dateText;
        this.indexText = indexText;
    }

    public abstract void setPosition(int position);

    public abstract void setSelected(boolean selected);

    public abstract void setStamp(DigitalCouponStamp stamp);
}
