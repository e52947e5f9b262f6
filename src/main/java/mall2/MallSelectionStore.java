/*
 * Reads the mall selection from the preference store. When no store is available, reselection is
 * reported as required and the caller's default name is returned.
 */
package mall2;

import app.cache2.PreferenceStore;

public class MallSelectionStore {
    private PreferenceStore preferences;

    public MallSelectionStore() {
        this.preferences = PreferenceStore.getInstance();
    }

    public boolean isReselectRequired() {
        if (preferences != null) {
            return preferences.getBoolean("needReselectedMall", true);
        } else return true;
    }

    public String getSelectedMall(String defaultName) {
        if (preferences != null) {
            return preferences.getString("selectedMall", defaultName);
        }

        return defaultName;
    }
}
