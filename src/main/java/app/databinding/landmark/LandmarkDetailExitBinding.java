/*
 * Typed view holder for one landmark-exit cell. It keeps references to the cell's three images and
 * three text views, and it exposes two bindable inputs, the exit row and the cell index, whose
 * setters a subclass implements. The static factories inflate the cell layout through the
 * data-binding runtime and cast the result to this type.
 */
package app.databinding.landmark;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.exitInfo.activity.ExitLandmarkDetailViewModel.ExitLandmarkRow;

public abstract class LandmarkDetailExitBinding extends ViewDataBinding {
    public final ImageView borderLine;
    public final ImageView btnPath;
    public final ImageView exitIcon;
    /**
     * Last row passed to setExitInfo, which the rebind reads to fill the title, subtitle and
     * description.
     */
    protected ExitLandmarkRow mExitInfo;
    /**
     * Position of the cell in its list; the exit icon is shown only when this is 0.
     */
    protected int mIndex;
    public final TextView subtitle;
    public final TextView description;
    public final TextView title;

    protected LandmarkDetailExitBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView borderLine, ImageView btnPath, ImageView exitIcon, TextView title, TextView subtitle, TextView description) {
        super(_bindingComponent, _root, _localFieldCount);
        this.borderLine = borderLine;
        this.btnPath = btnPath;
        this.exitIcon = exitIcon;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    public abstract void setExitInfo(ExitLandmarkRow exitLandmarkRow);

    public abstract void setIndex(int i);

    public static LandmarkDetailExitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateWith(inflater, root, attachToRoot, null);
    }

    public static LandmarkDetailExitBinding inflateWith(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the runtime maps this layout to a subclass of this type;
        // otherwise it throws ClassCastException.
        return (LandmarkDetailExitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_landmark_detail_with_exit, root, attachToRoot, component);
    }
}
