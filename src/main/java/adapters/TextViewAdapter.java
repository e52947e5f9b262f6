package adapters;

/** The text binding helpers under this name; see {@link binding.TextBindingAdapter}. */
public class TextViewAdapter extends binding.TextBindingAdapter {
}
