/*
 * Declares the app bar binding: public final references to nineteen views of the view_ls_appbar
 * layout, and a protected ObservableBoolean slot that a subclass binds to view visibility. Callers
 * get an instance from inflate and then pass the observable through setVisibilityState. The
 * concrete subclass keeps that observable registered, so later changes to its value update the
 * views.
 */
package ui.appbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class AppBarBinding extends ViewDataBinding {
    public final EditText etSearch;
    public final ImageView filterImage;
    public final TextView filterNum;
    public final ImageView ivBack;
    public final ImageView ivClose;
    public final ImageView ivDelete;
    /**
     * Typed as a FrameLayout, unlike the other iv fields, which are ImageViews.
     */
    public final FrameLayout ivFilter;
    public final ImageView ivHelp;
    public final ImageView ivHistory;
    public final ImageView ivHome;
    public final ImageView ivInfo;
    public final ImageView ivPtn;
    public final ImageView ivSearch;
    public final ImageView ivShare;
    public final LinearLayout llSearchBar;
    public final LinearLayout llHistory;
    public final LinearLayout llHint;
    public final TextView tvCancel;
    /**
     * Typed as AppCompatTextView rather than plain TextView.
     */
    public final AppCompatTextView tvTitle;
    /**
     * Assigned through setVisibilityState and null until then.
     */
    protected ObservableBoolean mVisibilityState;

    /**
     * Stores each view argument as given; the fields are final, so a view passed as null stays
     * null for the binding's lifetime.
     */
    protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etSearch, ImageView filterImage, TextView filterNum, ImageView ivBack,
            ImageView ivClose, ImageView ivDelete, FrameLayout ivFilter, ImageView ivHelp,
            ImageView ivHistory, ImageView ivHome, ImageView ivInfo, ImageView ivPtn,
            ImageView ivSearch, ImageView ivShare, LinearLayout llSearchBar, LinearLayout llHistory,
            LinearLayout llHint, TextView tvCancel, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.filterImage = filterImage;
        this.filterNum = filterNum;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivDelete = ivDelete;
        this.ivFilter = ivFilter;
        this.ivHelp = ivHelp;
        this.ivHistory = ivHistory;
        this.ivHome = ivHome;
        this.ivInfo = ivInfo;
        this.ivPtn = ivPtn;
        this.ivSearch = ivSearch;
        this.ivShare = ivShare;
        this.llSearchBar = llSearchBar;
        this.llHistory = llHistory;
        this.llHint = llHint;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }

    public abstract void setVisibilityState(ObservableBoolean visibilityState);

    /**
     * Delegates to the four-argument overload with a null binding component.
     */
    public static AppBarBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static AppBarBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for view_ls_appbar is not an
        // AppBarBinding.
        return (AppBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ls_appbar, root, attachToRoot, bindingComponent);
    }
}
