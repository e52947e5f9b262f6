package app.common.text;

/** The text binding helpers under this package name; all members come from {@link binding.TextBindingAdapter}. */
public class TextBindings extends binding.TextBindingAdapter {
}
