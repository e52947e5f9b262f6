// Stand-in for SectionedRecyclerView (not served here): a working sectioned adapter, written from its callers.
package com.truizlop.sectionedrecyclerview;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

/** Lays out each section as a header, its items and an optional footer. */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_SECTION_HEADER = -1, TYPE_SECTION_FOOTER = -2, TYPE_ITEM = -3;

    private int[] sectionOf, positionInSection;
    private boolean[] header, footer;
    private int count;

    public SectionedRecyclerViewAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { setupIndices(); }
            @Override public void onItemRangeChanged(int start, int n) { setupIndices(); }
            @Override public void onItemRangeInserted(int start, int n) { setupIndices(); }
            @Override public void onItemRangeRemoved(int start, int n) { setupIndices(); }
            @Override public void onItemRangeMoved(int from, int to, int n) { setupIndices(); }
        });
    }

    private void setupIndices() {
        int total = 0, sections = getSectionCount();
        for (int s = 0; s < sections; s++) total += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        count = total;
        sectionOf = new int[total]; positionInSection = new int[total]; header = new boolean[total]; footer = new boolean[total];
        int i = 0;
        for (int s = 0; s < sections; s++) {
            set(i++, s, -1, true, false);
            for (int p = 0; p < getItemCountForSection(s); p++) set(i++, s, p, false, false);
            if (hasFooterInSection(s)) set(i++, s, -1, false, true);
        }
    }

    private void set(int i, int section, int position, boolean isHeader, boolean isFooter) {
        sectionOf[i] = section; positionInSection[i] = position; header[i] = isHeader; footer[i] = isFooter;
    }

    @Override public int getItemCount() {
        if (sectionOf == null) setupIndices();
        return count;
    }

    public boolean isSectionHeaderPosition(int position) {
        if (header == null) setupIndices();
        return header[position];
    }

    public boolean isSectionFooterPosition(int position) {
        if (footer == null) setupIndices();
        return footer[position];
    }

    @Override public int getItemViewType(int position) {
        if (sectionOf == null) setupIndices();
        return header[position] ? TYPE_SECTION_HEADER : footer[position] ? TYPE_SECTION_FOOTER : TYPE_ITEM;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) return onCreateSectionHeaderViewHolder(parent, viewType);
        if (viewType == TYPE_SECTION_FOOTER) return onCreateSectionFooterViewHolder(parent, viewType);
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int section = sectionOf[position];
        if (header[position]) onBindSectionHeaderViewHolder((H) holder, section);
        else if (footer[position]) onBindSectionFooterViewHolder((F) holder, section);
        else onBindItemViewHolder((VH) holder, section, positionInSection[position]);
    }

    protected abstract int getSectionCount();
    protected abstract int getItemCountForSection(int section);
    protected abstract boolean hasFooterInSection(int section);
    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);
    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);
    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);
    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);
    protected abstract void onBindSectionFooterViewHolder(F holder, int section);
    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
