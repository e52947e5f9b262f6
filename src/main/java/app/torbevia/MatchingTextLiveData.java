package app.torbevia;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Passes when the confirmation text equals the text it confirms; re-checked when either changes.
 */
public class MatchingTextLiveData extends MediatorLiveData<Pair<Boolean, String>> {

    private final LiveData<String> text;
    private final LiveData<String> confirmation;

    public MatchingTextLiveData(LiveData<String> text, LiveData<String> confirmation) {
        this.text = text;
        this.confirmation = confirmation;
        addSource(text, value -> check());
        addSource(confirmation, value -> check());
    }

    private void check() {
        String first = text.getValue();
        String second = confirmation.getValue();
        boolean matches = !TextUtils.isEmpty(second) && TextUtils.equals(first, second);
        setValue(matches ? new Pair<>(true, null) : new Pair<>(false, " "));
    }
}
