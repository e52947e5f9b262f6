/*
 * Process-wide registry that every BaseManager joins when it is constructed and that tears those
 * managers down at shutdown. registerManager keeps one entry per name, ignoring case. shutdown
 * acts only once the top activity has finished. It then destroys the registered managers in two
 * passes, then several fixed singletons, then general data, and finally the task manager, before
 * dropping the singleton.
 */
package core.manager;

import app.tcm.activities.TcmActivityManager;
import app.taldera.TcmLogger;
import service.ServiceManager;
import session.SessionManager;

import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.fenbetec.mtrqrcode.general.data.TcmGeneralData;

import java.util.ArrayList;
import java.util.List;

public class ManagerControl {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private volatile static ManagerControl instance = null;
    private List<BaseManager> managers = new ArrayList<>();

    private ManagerControl() {
    }

    public static ManagerControl getInstance() {
        if (instance == null) {
            synchronized (ManagerControl.class) {
                if (instance == null) {
                    instance = new ManagerControl();
                }
            }
        }

        return instance;
    }

    public void shutdown() {
        TcmLogger.getLogger().log("ManagerControl", "ready destroy manager.");

        // While the top activity is still running this returns without touching any manager, so
        // callers may invoke shutdown early and again later.
        if (!TcmActivityManager.getInstance().isTopActivityFinished()) return;


        destroyManagers();
        TcmGeneralData.destroy();
        // The task manager outlives the others: the tasks kept for after the module closed (a bind's result) run now.
        app.task.TcmTaskManager.getInstance().onDestroyed();

        // The next getInstance call then builds a new controller with an empty list.
        instance = null;
    }

    private void destroyManagers() {
        // first pass skips the data and task managers, second pass skips only the task manager
        for (Manageable manager : managers) {
            String managerName = manager.getManagerName();
            // The data manager name is matched ignoring case, but the task manager name is matched
            // exactly.
            if (!"TcmDataManager".equalsIgnoreCase(managerName) && !"TcmTaskManager".equals(managerName)) {
                boolean result = manager.destroy();
                new StringBuilder().append("destroy Manager: ").append(manager.getManagerName()).append(" destroyResult: ").append(result);
            }
        }
        for (Manageable manager : managers) {
            String managerName = manager.getManagerName();
            if ("TcmTaskManager".equals(managerName)) continue;
            boolean result = manager.destroy();
            new StringBuilder().append("destroy Manager: ").append(manager.getManagerName()).append(" destroyResult: ").append(result);
        }


        // These singletons are destroyed directly, whether or not they registered.
        TcmDataManager.getInstance().destroy();
        TcmActivityManager.getInstance().destroy();
        SessionManager.getInstance().destroy();

        ServiceManager.getInstance().stop();
        ServiceManager.getInstance().destroy();

        managers.clear();
    }


    public synchronized void registerManager(BaseManager manager) {
        if (manager == null) return;
        // Duplicates are checked by name ignoring case. For names such as Foo then foo, only the
        // first registered object is kept and later ones are silently dropped.
        for (BaseManager m : managers) {
            if (m.getManagerName().equalsIgnoreCase(manager.getManagerName())) {
                return;
            }
        }
        new StringBuilder().append("add Manager: ").append(manager.getManagerName());
        managers.add(manager);
    }
}
