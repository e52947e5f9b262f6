/*
 * Process-wide store for news-feed impression tracking: selected item ids, the lowest and highest
 * positions seen, and messages waiting to be sent. sendPending reports each pending entry to two
 * trackers and moves the keys that succeeded into the sent set. reset replaces every collection
 * and restores the -1 range, but keeps the threshold.
 */
package newsfeed.selection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;

import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

public class NewsfeedSelectionManager {
  private static NewsfeedSelectionManager instance;

  private Set<String> sentKeys;
  private Set<Integer> selectedIds;
  private Map<String, String> pendingMessages;
  private int minValue;
  private int maxValue;

  private float threshold = 0.9f;

  private NewsfeedSelectionManager() {
    super();
    resetState();
  }


  /**
   * The lock covers only creation, so concurrent first calls end up sharing one instance.
   */
  public static NewsfeedSelectionManager getInstance() {
    synchronized (NewsfeedSelectionManager.class) {
      if (instance == null) {
        instance = new NewsfeedSelectionManager();
      }
    }
    return instance;
  }

  private void resetState() {
    sentKeys = new HashSet<>();
    selectedIds = new HashSet<>();
    pendingMessages = new HashMap<>();
    // -1 marks an empty range, which updateRange treats as having no value yet.
    minValue = -1;
    maxValue = -1;
  }

  public void addSelectedId(int id) {
    selectedIds.add(id);
  }

  /**
   * Returns the set itself, so a caller's changes show up here.
   */
  public Set<Integer> getSelectedIds() {
    return selectedIds;
  }

  public int getMaxValue() {
    return maxValue;
  }

  public int getMinValue() {
    return minValue;
  }

  public float getThreshold() {
    return threshold;
  }

  public void removeSelectedId(Integer key) {
    selectedIds.remove(key);
  }

  public void reset() {
    resetState();
  }

  public void sendPending() {
    // Keys are collected and removed after the loop; removing them from the map while iterating
    // its keySet would throw ConcurrentModificationException.
    List<String> removableKey = new ArrayList<>();
    Set<String> keys = pendingMessages.keySet();
    for (String key : keys) {
      try {
        String value = pendingMessages.get(key);
        HockeyAppLogManager.getInstance().trackNewsfeedImpression(value, key);
        AnalyticsTracker.trackNewsfeedImpression(value, key);

        removableKey.add(key);
      } catch (Exception e) {
        // A key that fails is never added to removableKey, so it stays pending for the next call.
        AppLogger.logWarningException("NewsfeedImpl", "Cannot send", e);
      }
    }
    sentKeys.addAll(removableKey);
    for (String key : removableKey) {
      pendingMessages.remove(key);
    }
  }


  public void updateRange(int position) {
    // For example, positions 5, 2 and 8 in turn: the first call sets both ends to 5, then min
    // becomes 2 and max becomes 8.
    if (minValue == -1 || minValue > position) {
      minValue = position;
    }
    if (maxValue == -1 || maxValue < position) {
      maxValue = position;
    }
  }
}
