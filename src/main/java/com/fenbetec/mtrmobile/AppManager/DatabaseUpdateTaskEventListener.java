/*
 * Package-private callback for database update tasks: an int progress value during download, then
 * a log type string when a file finishes.
 */
package com.fenbetec.mtrmobile.AppManager;

interface DatabaseUpdateTaskEventListener {
    void onDownloadProgressUpdate(int progress);
    void onFileUpdateFinished(String logType);
}
