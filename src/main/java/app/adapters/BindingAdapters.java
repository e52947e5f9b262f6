package app.adapters;

/** The text binding helpers under this package name; all members come from {@link binding.TextBindingAdapter}. */
public class BindingAdapters extends binding.TextBindingAdapter {
}
