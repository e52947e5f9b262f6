/*
 * Lazily created singleton that queues pending BaseTcmTask objects and runs them when a named
 * event arrives. Each public event method passes a fixed tag to performTask, which removes the
 * first queued task whose verifyType matches and executes it. A failed execute retries with the
 * same tag, so matching tasks are tried in turn until one succeeds or none remain. pushTask
 * rejects a task whose tag equals an already queued one, ignoring case. destroy empties and drops
 * the queue and clears the instance.
 */
package app.task;

import com.fenbetec.mtrqrcode.general.data.task.BaseTcmTask;

import java.util.ArrayList;
import java.util.List;

import manager.BaseManager;
import tcm.logging.TcmLogger;

public class TcmTaskManager extends BaseManager {
    private static volatile TcmTaskManager instance;

    private List tasks = new ArrayList<>();

    private String currentTag = "";

    private TcmTaskManager() {
    }

    /**
     * 获取TaskManager的实例
     */
    public static TcmTaskManager getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a partly
        // built instance.
        if (instance == null) {
            synchronized (TcmTaskManager.class) {
                if (instance == null) {
                    instance = new TcmTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * 执行参数对应TAG的任务，如果没有任务，直接结束
     *
     * @return 是否执行成功
     */
    private boolean performTask(String tag) {
        TcmLogger.getLogHelper().log("TcmTaskManager", "performTask: " + tag);
        // currentTag remembers the tag for retryCurrentTask and is reset to empty when no task
        // matches.
        currentTag = tag;
        BaseTcmTask task = popTask(tag);
        if (task == null) {
            currentTag = "";
            return false;
        } else if (!task.execute()) {
            // The failed task is already removed, so the retry looks for the next task matching
            // the same tag; each consecutive failure adds one level of recursion.
            return retryCurrentTask();
        }
        return true;
    }

    /**
     * 根据TAG，从队列中取出任务
     */
    private BaseTcmTask popTask(String tag) {
        BaseTcmTask task = null;
        if (tasks != null && tasks.size() > 0) {
            // Only the first match is taken, so queue order decides which task runs when several
            // match.
            for (Object entry : tasks) {
                BaseTcmTask t = (BaseTcmTask)entry;
                if (t != null && t.verifyType(tag)) {
                    task = t;
                    break;
                }
            }
            if (task != null) {
                // The task is removed after the loop, because removing it inside the for-each
                // would break the iteration.
                tasks.remove(task);
                TcmLogger.getLogHelper().log("TcmTaskManager", "popTask: " + task.getTag());
            }
        }
        return task;
    }

    /**
     * 以当前TAG继续执行任务
     */
    private boolean retryCurrentTask() {
        return performTask(currentTag);
    }

    /**
     * 销毁后，继续执行进程
     */
    public void onDestroyed() {
        TcmLogger.getLogHelper().log("TcmTaskManager", "action destroy.");
        this.performTask("task_after_destroy_finish");
    }

    /**
     * customerInfo有结果了，继续执行进程
     */
    public void onCustomerInfoSuccess() {
        this.performTask("task_customer_info_success_finish");
    }

    /**
     * 进入模块，继续执行进程
     */
    public void onEnterModule() {
        TcmLogger.getLogHelper().log("TcmTaskManager", "enterModule");
        this.performTask("task_enter_module_finish");
    }

    /**
     * 进入地铁code页面，继续执行进程
     */
    public void onEnterBelvoRiaPage() {
        this.performTask("task_enter_transit_code_page_finish");
    }

    @Override
    public boolean destroy() {
        if (tasks != null) {
            tasks.clear();
            tasks = null;
        }
        // After destroy, getInstance builds a fresh manager with an empty queue.
        instance = null;
        return true;
    }

    /**
     * 网络正常，继续执行进程
     */
    public void onNetworkOnline() {
        this.performTask("task_network_online");
    }

    /**
     * 支付绑定无效，继续执行进程
     */
    public boolean onPayBindFailed() {
        // Only this event returns the outcome: false means no matching task executed successfully.
        return this.performTask("task_paybind_or_override_failed");
    }

    @Override
    public String getManagerName() {
        return "TcmTaskManager";
    }

    /**
     * 添加任务到等待执行队列
     */
    public void pushTask(BaseTcmTask task) {
        if (task == null) {
            return;
        }
        boolean sameTag = false;
        BaseTcmTask current = null;
        if (tasks != null && tasks.size() > 0) {
            for (Object entry : tasks) {
                current = (BaseTcmTask)entry;
                // Duplicates are judged by getTag, while popTask selects tasks by verifyType.
                if (current.getTag().equalsIgnoreCase(task.getTag())) {
                    sameTag = true;
                    break;
                }
            }
        }
        if (!sameTag) {
            TcmLogger.getLogHelper().log("TcmTaskManager", "pushTask: " + task.getTag());
            tasks.add(task);
        } else {
            // current still points at the queued task whose tag matched, so the warning names it.
            TcmLogger.getLogHelper().info("TcmTaskManager", "pushTask warn same tag: " + task.getTag() + " same as task: " + current.getTag());
        }
    }
}
