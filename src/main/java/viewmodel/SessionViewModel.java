/*
 * Gives UI code access to the AuthSession instance from getInstance, fetched once when the view
 * model is created.
 */
package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;

public class SessionViewModel extends AndroidViewModel {
    public AuthSession session;

    public SessionViewModel(Application application) {
        super( application );
        this.session = AuthSession.getInstance();
    }
}
