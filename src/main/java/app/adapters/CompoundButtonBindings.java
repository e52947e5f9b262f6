package app.adapters;

/** The check box binding helpers under this package name; all members come from the data binding library's adapter. */
public class CompoundButtonBindings extends androidx.databinding.adapters.CompoundButtonBindingAdapter {
}
