package viewmodel;

import android.net.Uri;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;

/**
 * State of the self-earn form shared by the form activity and its sheets: the photo URI stored
 * under each image key, and the key of the photo the preview sheet shows.
 */
public class MellaViaFormViewModel extends ViewModel {
    public String currentImageKey;

    private final HashMap<String, Uri> imageUris = new HashMap<>();

    public Uri getImageUri(String key) {
        return imageUris.get(key);
    }

    public Uri getImageUri(int key) {
        return getImageUri(String.valueOf(key));
    }

    public void setImageUri(int key, Uri uri) {
        imageUris.put(String.valueOf(key), uri);
    }
}
