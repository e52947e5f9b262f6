package item;

import android.graphics.Path;
import android.net.Uri;

import java.util.ArrayList;

/**
 * A photo of the form: its URI and the strokes drawn on it, which EditorDrawView.loadFromItem
 * loads back.
 */
public class PhotoItem {
    public Uri photoUri;
    public ArrayList<Path> savedPaths;
}
