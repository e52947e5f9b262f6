package app.torbevia;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Validation result of a text field: follows the source and emits (valid, message), the message
 * being null when the value passes.
 */
public class ValidatedLiveData extends MediatorLiveData<Pair<Boolean, String>> {

    /** Checks a value and gives the whole result. */
    public interface ResultValidator {
        Pair<Boolean, String> validate(String value);
    }

    /** Checks a value; the message for a failure is given with it. */
    public interface Check {
        Boolean isValid(String value);
    }

    public ValidatedLiveData(LiveData<String> source, ResultValidator validator) {
        addSource(source, value -> setValue(validator.validate(value)));
    }

    public static LiveData<Pair<Boolean, String>> withValidator(LiveData<String> source, Check check, String errorMessage) {
        return new ValidatedLiveData(source, value -> Boolean.TRUE.equals(check.isValid(value))
                ? new Pair<>(true, null) : new Pair<>(false, errorMessage));
    }

    /** Passes when the value is set and not empty. */
    public static LiveData<Pair<Boolean, String>> fromNonEmpty(LiveData<?> source, String errorMessage) {
        MediatorLiveData<Pair<Boolean, String>> result = new MediatorLiveData<>();
        result.addSource(source, value -> result.setValue(value != null && !TextUtils.isEmpty(value.toString())
                ? new Pair<>(true, null) : new Pair<>(false, errorMessage)));
        return result;
    }
}
