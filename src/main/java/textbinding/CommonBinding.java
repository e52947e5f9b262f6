package textbinding;

/** The text binding helpers under this name; see {@link binding.TextBindingAdapter}. */
public class CommonBinding extends binding.TextBindingAdapter {
}
