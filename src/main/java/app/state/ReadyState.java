/*
 * Lazily creates one shared instance and sets its ready LiveData to true; setValue needs the main
 * thread, so the first getInstance call must run there.
 */
package app.state;

import androidx.lifecycle.MutableLiveData;

public class ReadyState {
    private static ReadyState instance;
    public MutableLiveData<Boolean> ready = new MutableLiveData<>();

    public static ReadyState getInstance() {
        if (instance == null) {
            instance = new ReadyState();
            instance.markReady();
        }
        return instance;
    }

    private void markReady() {
        ready.setValue(true);
    }
}
