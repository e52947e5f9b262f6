package adapter;

/** The text binding helpers under this package name; all members come from {@link binding.TextBindingAdapter}. */
public class TextBindingAdapter extends binding.TextBindingAdapter {
}
