package section;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose rows are either section titles or items; the sticky-title decoration asks
 * isTitleItem which rows are titles.
 */
public abstract class BaseSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract boolean isTitleItem(int position);
}
