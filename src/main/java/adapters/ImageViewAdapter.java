package adapters;

/** The image binding helpers under this name; see {@link binding.ImageBindingAdapter}. */
public class ImageViewAdapter extends binding.ImageBindingAdapter {
}
