package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout: the screens that include it hold it as a field
 * and pass their variables down through the setters.
 */
public abstract class NearbyListBinding extends ViewDataBinding {
    public final android.view.View hrLine;
    public final android.view.View lrLine;
    public final android.view.View layoutSearchLr;
    public final android.view.View layoutSearchMtr;
    public final android.widget.TextView tvSearchLr;
    public final android.widget.TextView tvSearchMtr;

    protected NearbyListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hrLine = _root.findViewById(com.fenbetec.mtrmobile.R.id.hrLine);
        this.lrLine = _root.findViewById(com.fenbetec.mtrmobile.R.id.lrLine);
        this.layoutSearchLr = _root.findViewById(com.fenbetec.mtrmobile.R.id.layoutSearchLr);
        this.layoutSearchMtr = _root.findViewById(com.fenbetec.mtrmobile.R.id.layoutSearchMtr);
        this.tvSearchLr = (android.widget.TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.tvSearchLr);
        this.tvSearchMtr = (android.widget.TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.tvSearchMtr);
    }

}
