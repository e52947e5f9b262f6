/*
 * Exposes a single data-binding flag, isLoading, that starts false and nothing else.
 */
package password;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

public class LoadingViewModel extends ViewModel {
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
}
