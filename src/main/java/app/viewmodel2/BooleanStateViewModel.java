/*
 * Holds a single observable flag, initially false, for data binding to watch.
 */
package app.viewmodel2;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

public class BooleanStateViewModel extends ViewModel {
    public final ObservableBoolean binding = new ObservableBoolean(false);
}
