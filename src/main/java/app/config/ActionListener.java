package app.config;

import app.update.AppUpdateInfo;

/** Told the outcome of an update-check task: the parsed update info, or null when the check failed. */
public interface ActionListener {
    void onResult(AppUpdateInfo appUpdate);
}
