package draft;

import android.graphics.Path;
import android.net.Uri;

import java.util.ArrayList;

/**
 * A photo saved in a draft: its URI and the strokes drawn on it, which EditorDrawView.loadFromDraft
 * loads back.
 */
public class PhotoDraft {
    public Uri photoUri;
    public ArrayList<Path> savedPaths;
}
