/*
 * Holds two observable strings, a title and a subtitle, each starting null, that bound views
 * follow when set.
 */
package transit.eta.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public class PairViewModel extends ViewModel {
    public final ObservableField<String> titleText = new ObservableField<>();

    public final ObservableField<String> subtitleText = new ObservableField<>();

}
