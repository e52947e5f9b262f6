/*
 * Base binding for a single progress bar whose visibility follows a boxed Boolean. Because the
 * Boolean is boxed, null is allowed, and the implementation treats null as hidden.
 */
package app.binding7;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractProgressBarBinding extends ViewDataBinding {
	protected Boolean visible;
	public final ProgressBar progressBar;
	protected AbstractProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount
			, ProgressBar progressBar
			) {
		super(_bindingComponent, _root, _localFieldCount);
		this.progressBar = progressBar;
	}

	public abstract void setVisible(@androidx.annotation.Nullable Boolean visible);
}
