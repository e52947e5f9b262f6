/*
 * Gives views tied to this AndroidViewModel access to the SessionManager singleton, which is
 * fetched once when the view model is constructed.
 */
package ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;

/**
 * View model holding the shared session manager.
 */
public class SessionViewModel extends AndroidViewModel {

    public SessionManager sessionManager = SessionManager.getInstance();

    public SessionViewModel(Application application) {
        super(application);
    }
}
