package app.binding9;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding7.ProgressBarBindingImpl;

/**
 * Binds the layout cell_progress for the search and station lists. The adapters show or hide the
 * progress row under several names (showProgress, loading, showing); all of them set its
 * visibility.
 */
public class ProgressBinder extends ProgressBarBindingImpl {

    public ProgressBinder(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    public void setShowProgress(boolean showProgress) {
        setVisible(showProgress);
    }

    public void setLoading(boolean loading) {
        setVisible(loading);
    }

    public void setShowing(boolean showing) {
        setVisible(showing);
    }
}
