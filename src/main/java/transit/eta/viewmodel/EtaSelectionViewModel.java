/*
 * Holds observable selections for a left and right route and a stop, plus two observable strings;
 * bound layouts follow each field when it is set, and every field starts with a null value.
 */
package transit.eta.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRoute;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixStop;

public class EtaSelectionViewModel extends ViewModel {
    public final ObservableField<LSMinoLixRoute> leftRoute = new ObservableField<>();
    public final ObservableField<LSMinoLixRoute> rightRoute = new ObservableField<>();
    public final ObservableField<LSMinoLixStop> stop = new ObservableField<>();

    public final ObservableField<String> titleText2 = new ObservableField<>();
    public final ObservableField<String> subtitleText2 = new ObservableField<>();

}
