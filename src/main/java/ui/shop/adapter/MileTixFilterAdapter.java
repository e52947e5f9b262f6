/*
 * Binds line filter rows and toggles each row's line in a set of selected lines shared with the
 * caller. A row's LineEntry rides on its root tag. A click reads it back, adds or removes its
 * line, and then tells the listener so the caller can react to the new selection.
 */
package ui.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.lifestyle.CellLsMileTixBinding;
import app.miletix.LineEntry;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MileTix;

import util.ViewUtils;

import java.util.HashSet;

public class MileTixFilterAdapter extends MultiBindingAdapter.BindingItemBinder<CellLsMileTixBinding, LineEntry> {
    private final SelectionChangeListener listener;

    public interface SelectionChangeListener {
        void onChange();
    }

    /**
     * Held by reference and not copied, so toggles here change the caller's set.
     */
    private final HashSet<MileTix> selectedLines;

    public MileTixFilterAdapter(HashSet<MileTix> selected, SelectionChangeListener changeListener){
        selectedLines = selected;
        listener = changeListener;
    }

    private void toggleSelection(View v){
        if(v.getTag() instanceof LineEntry){
            // Example: if line A is in the set, a click removes it; the next click adds it back.
            LineEntry lineEntry = (LineEntry)v.getTag();
            if(selectedLines.contains(lineEntry.line)){
                selectedLines.remove(lineEntry.line);
            }
            else{
                selectedLines.add(lineEntry.line);
            }
            // Called after every toggle with no null check, so the listener passed in must not be
            // null.
            listener.onChange();
        }
    }

    @Override
    protected CellLsMileTixBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return CellLsMileTixBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(CellLsMileTixBinding binding, LineEntry item) {
        binding.setData(item);
        binding.getRoot().setTag(item);
        ViewUtils.setOnClickListener(binding.getRoot(), v->toggleSelection(v));
    }

    @Override
    protected int getItemId(LineEntry item) {
        // Ids come from the line's alias, so entries with the same alias share an id.
        return item.line.alias.hashCode();
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof LineEntry;
    }
}
