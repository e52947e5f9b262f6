/*
 * Loads a list of ad cells one at a time as a fallback chain and publishes the first one that
 * loads. The constructor wraps each AdConfig in a QueryValueHelper whose callbacks share a
 * one-element index array with bindCurrentCell. bindCurrentCell starts the load at the current
 * index, and each failure advances the index and loads the next helper. A success wraps the cell
 * and its loaded view or native ad in an AdCellData and sets it on cellLiveData without moving the
 * index. Loading stops once the index passes the last cell.
 */
package ads.loader;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;

import ads.AdConfig;
import ads.QueryValueHelper;

import java.util.ArrayList;
import java.util.List;

public class AdCellLoader {
    private Context context;
    /**
     * Raw list expected to hold only AdConfig objects, since createCellViews casts it; its order
     * is the fallback order.
     */
    private List cells;
    /**
     * One QueryValueHelper per cell, at the same positions as cells, so one index selects both.
     */
    private List cellViews;
    /**
     * Holds the most recent successful AdCellData; LiveData's setValue must run on the main
     * thread, so the load callbacks are expected to arrive there.
     */
    public MutableLiveData cellLiveData = new MutableLiveData();
    /**
     * Index of the cell being tried, shared between bindCurrentCell and every failure callback.
     */
    private int[] currentIndex;

    /**
     * Exactly one of adManagerView and nativeAd is set, depending on which callback built it.
     */
    public class AdCellData {
        public AdConfig cell;
        public AdManagerAdView adManagerView;
        public NativeAd nativeAd;
    }
    public interface AdLoadListener {
        void onAdManagerLoaded(AdConfig cell, AdManagerAdView adManagerView);
        void onNativeAdLoaded(AdConfig cell, NativeAd nativeAd);

        void onLoadFailed(AdConfig cell, String message);
    }

    public AdCellLoader(Context context, List cells) {
        this.cells = cells;
        // Runs before context is assigned, which works because building the helpers loads nothing.
        this.cellViews = createCellViews();
        this.currentIndex = new int[] {0};
        this.context = context;
    }

    private List createCellViews() {
        List views = new ArrayList();
        for (AdConfig cell : (List<AdConfig>) this.cells) {
            QueryValueHelper view = new QueryValueHelper(cell, new AdLoadListener() {
                @Override
                public void onAdManagerLoaded(AdConfig cell, AdManagerAdView adManagerView) {
                    AdCellData data = new AdCellData();
                    data.cell = cell;
                    data.adManagerView = adManagerView;
                    cellLiveData.setValue(data);
                }

                @Override
                public void onNativeAdLoaded(AdConfig cell, NativeAd nativeAd) {
                    AdCellData data = new AdCellData();
                    data.cell = cell;
                    data.nativeAd = nativeAd;
                    cellLiveData.setValue(data);
                }

                @Override
                public void onLoadFailed(AdConfig cell, String message) {
                    // on failure, move on and load the next cell in the list
                    currentIndex[0]++;
                    Log.e("LoadCellFail", message+"-----"+cell.id);
                    if (currentIndex[0] < cells.size() && getContext() != null) {
                        // Reads the local list being built here, which is the same list stored in
                        // cellViews. For example, with three cells, a failure on cell 0 loads cell
                        // 1; a failure on cell 2 moves the index to 3 and loads nothing.
                        QueryValueHelper nextAd = (QueryValueHelper) views.get(currentIndex[0]);
                        nextAd.load(getContext());
                    }
                }
            });
            views.add(view);
        }
        return views;
    }

    private Context getContext() {
        return context;
    }

    /**
     * Because a success leaves the index where it is, calling this again reloads the cell that
     * last succeeded. After every cell has failed it does nothing.
     */
    public void bindCurrentCell() {
        if (getContext() != null && this.currentIndex[0] < this.cellViews.size()) {
            QueryValueHelper nextAd = (QueryValueHelper) this.cellViews.get(this.currentIndex[0]);
            nextAd.load(getContext());
        }
    }
}
