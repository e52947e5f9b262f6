package adapters;

/** The image binding helpers under this name; see {@link binding.ImageBindingAdapter}. */
public class ImageBindingAdapter extends binding.ImageBindingAdapter {
}
