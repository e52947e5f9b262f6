package app.form.validation;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import androidx.arch.core.util.Function;

// Observes a text-field LiveData and emits the Pair produced by a mapper for
// the current text. A null source value is treated as the empty string.
// createMapped pairs a boolean result of the given mapper with a fixed string;
// createPaired pairs "text is non-empty" with a fixed string.
public class TransformedTextLiveData extends MediatorLiveData<Pair<Boolean, String>> {

    public static TransformedTextLiveData createMapped(LiveData<String> source,
                                                       Function<String, Boolean> transform,
                                                       String fillerWhenBindOn) {
        // For example, a mapper returning true for "abc" yields (true, fillerWhenBindOn). The
        // mapper must return a Boolean, or the cast throws.
        return new TransformedTextLiveData(source, input -> applyTransform(transform, fillerWhenBindOn, (String) input));
    }

    public static TransformedTextLiveData createPaired(LiveData<String> source,
                                                       String valueWhenTrue) {
        return new TransformedTextLiveData(source, input -> pairLength(valueWhenTrue, (String) input));
    }

    public TransformedTextLiveData(LiveData<String> source, Function transform) {
        // The mapper passed here must return a Pair<Boolean, String>. The cast is unchecked, so a
        // wrong type fails later at the observer.
        addSource(source, input -> updateValue(transform, input));
        // The mapper is run once on "" so a value exists before the source emits. It must accept
        // empty input.
        setValue((Pair<Boolean, String>) transform.apply(""));
    }

    private static Pair<Boolean, String> applyTransform(Function transform,
                                                         String fillerWhenBindOn,
                                                         String input) {
        return new Pair<>((Boolean) transform.apply((input != null) ? input : ""), fillerWhenBindOn);
    }

    private static Pair<Boolean, String> pairLength(String valueWhenTrue, String input) {
        // input is never null here, because both callers replace null with "" first.
        return new Pair<>(input.length() > 0, valueWhenTrue);
    }

    private void updateValue(Function transform, String input) {
        setValue((Pair<Boolean, String>) transform.apply((input != null) ? input : ""));
    }
}
