package callback;

import app.ads.AdPlacement;

/** Told which ad placement a presenter has shown (app.ads.AdManager passes it through). */
public interface AdSelectionCallback {
    void onAdSelected(AdPlacement placement);
}
