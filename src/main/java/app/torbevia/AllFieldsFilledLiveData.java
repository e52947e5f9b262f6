package app.torbevia;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * True when every given text field holds a non-empty value, false otherwise (e.g. the four digits
 * of an SMS code); recomputed whenever one of them changes.
 */
public class AllFieldsFilledLiveData extends MediatorLiveData<Boolean> {

    private final LiveData<String>[] fields;

    @SafeVarargs
    public AllFieldsFilledLiveData(LiveData<String>... fields) {
        this.fields = fields;
        for (LiveData<String> field : fields) {
            addSource(field, value -> update());
        }
        update();
    }

    private void update() {
        for (LiveData<String> field : fields) {
            if (TextUtils.isEmpty(field.getValue())) {
                setValue(false);
                return;
            }
        }
        setValue(true);
    }
}
