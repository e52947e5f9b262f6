package session;

/**
 * The QR ticket module's session singleton. ManagerControl destroys it when the module shuts
 * down; the next getInstance starts a new session.
 */
public class SessionManager {

    private static volatile SessionManager instance;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public boolean destroy() {
        synchronized (SessionManager.class) {
            instance = null;
        }
        return true;
    }
}
