package viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * Status line of the transit ETA home page: the stop shown (its label is hidden while empty) and
 * when its arrival times were last updated.
 */
public class StatusViewModel extends ViewModel {
    public final ObservableField<String> stopName = new ObservableField<>();
    public final ObservableField<String> lastUpdated = new ObservableField<>();
}
