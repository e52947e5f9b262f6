/*
 * Recycler adapter that shows historical journey checkpoints through one item binder built with
 * the route index. setCheckpoints replaces the whole item list.
 */
package checkpoint.adapter;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HistoricalJourneyCheckpoints;

import adapter.CheckpointItemBinder;

import java.util.List;

public class CheckpointAdapter extends MultiBindingAdapter<Object> {

    public CheckpointAdapter(int routeIndex) {
        addItemBinder(new CheckpointItemBinder(routeIndex));
    }

    public void setCheckpoints(List<HistoricalJourneyCheckpoints> checkpoints) {
        setItems(checkpoints);
    }
}
