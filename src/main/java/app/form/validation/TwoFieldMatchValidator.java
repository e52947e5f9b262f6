package app.form.validation;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

// Compares the contents of two text fields and emits a Pair whose first element
// reports whether both fields are non-empty and identical. The pair's second
// element is " " while the second field is empty, otherwise the configured
// message string.
public class TwoFieldMatchValidator extends MediatorLiveData<Pair<Boolean, String>> {
    private final String placeholder;

    private String firstText;
    private String secondText;

    private final String separator;

    // Uses " " as the message once the second field is filled.
    public TwoFieldMatchValidator(LiveData<String> fieldA, LiveData<String> fieldB) {
        this(fieldA, fieldB, " ");
    }

    private void onFirstChanged(String text) {
        firstText = (text != null) ? text : "";
        emitResult();
    }

    private void onSecondChanged(String text) {
        secondText = (text != null) ? text : "";
        emitResult();
    }

    private void emitResult() {
        // An empty second field never matches, even when the first is also empty. The comparison
        // is exact and case-sensitive.
        boolean match = !secondText.equals("") && secondText.equals(firstText);
        // Through the public constructor, placeholder and separator are both " ", so display is "
        // " in every case.
        String display = secondText.equals("") ? placeholder : separator;
        setValue(new Pair<>(match, display));
    }

    private TwoFieldMatchValidator(LiveData<String> fieldA, LiveData<String> fieldB, String separator) {
        this.placeholder = " ";
        this.firstText = "";
        this.secondText = "";

        // Observers see (false, " ") before either field has emitted.
        setValue(new Pair<>(false, placeholder));

        this.separator = separator;
        addSource(fieldA, this::onFirstChanged);
        addSource(fieldB, this::onSecondChanged);
    }
}
