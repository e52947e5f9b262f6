package helper;

/** The text binding helpers under this name; see {@link adapters.BindingAdapters}. */
public class BindingAdapters extends adapters.BindingAdapters {
}
