package service;

/**
 * The QR ticket module's background service state. ManagerControl stops it and then destroys it
 * when the module shuts down; the next getInstance starts from a stopped service.
 */
public class ServiceManager {

    private static volatile ServiceManager instance;

    private volatile boolean running;

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    public void start() {
        running = true;
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
    }

    public boolean destroy() {
        stop();
        synchronized (ServiceManager.class) {
            instance = null;
        }
        return true;
    }
}
