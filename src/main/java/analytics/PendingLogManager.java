/*
 * Queues newsfeed impression logs in one process-wide instance, deduplicated by the value
 * argument, and sends them to HockeyAppLogManager and EventTracker. Values that were sent are
 * remembered so they are not queued again. Separately, it tracks a set of integer ids and the
 * lowest and highest id seen, with -1 meaning none yet; reset rebuilds all of this state.
 */
package analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;

import utilV2.LogUtil2;
import utilV2.EventTracker;

public class PendingLogManager {

    private static PendingLogManager instance;

    private Set<String> sentKeys;
    private Map<String,String> pendingLogs;

    private int minId = -1;
    private int maxId = -1;
    private Set<Integer> ids;

    private float sendThreshold = 0.9f;

    private PendingLogManager() {
        initialize();
    }

    /**
     * Creation is locked on the class, so concurrent first calls build only one instance.
     */
    public static PendingLogManager getInstance() {
        synchronized (PendingLogManager.class) {
            if (instance == null) {
                instance = new PendingLogManager();
            }
        }

        return instance;
    }

    private void initialize() {
        sentKeys = new HashSet<>();
        ids = new HashSet<>();
        pendingLogs = new HashMap<>();
        minId = -1;
        maxId = -1;
    }

    /**
     * The map is keyed by value and stores key; a value already sent or already pending is
     * ignored, so the first pairing queued wins.
     */
    public void addPendingLog(String key, String value) {
        if (sentKeys.contains(value)) {
            return;
        }

        if (pendingLogs.keySet().contains(value)) {
            return;
        }

        pendingLogs.put(value, key);
    }

    /**
     * Entries whose logging throws stay queued for a later call. Sent entries are removed after
     * the loop, because removing them while iterating the key set would throw
     * ConcurrentModificationException.
     */
    public void sendPendingLogs() {
        List<String> sentKeys = new ArrayList<>();
        for (String key: pendingLogs.keySet()) {
            try {
                HockeyAppLogManager.getInstance().logNewsfeedImpression(pendingLogs.get(key), key);
                EventTracker.logNewsfeedImpression(pendingLogs.get(key), key);
                sentKeys.add(key);
            } catch (Exception ex) {
                LogUtil2.logThrowable("NewsfeedImpl", "Cannot send", ex);
            }
        }

        this.sentKeys.addAll(sentKeys);
        for (String key: sentKeys) {
            pendingLogs.remove(key);
        }
    }

    /**
     * Example: ids 5, 3, 8 give minId 3 and maxId 8.
     */
    public void updateIdRange(int id) {
        if (minId == -1 || minId > id) {
            minId = id;
        }

        if (maxId == -1 || maxId < id) {
            maxId = id;
        }
    }

    public void addId(int value) {
        ids.add(value);
    }

    public Set<Integer> getIds() {
        return ids;
    }

    public int getMaxId() {
        return maxId;
    }

    public int getMinId() {
        return minId;
    }

    public float getSendThreshold() {
        return sendThreshold;
    }

    public void removeId(Integer key) {
        ids.remove(key);
    }

    /**
     * A set returned earlier by getIds is not the new one and no longer changes.
     */
    public void reset() {
        initialize();
    }
}
