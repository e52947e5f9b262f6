/*
 * Computes one boolean for the search screen from three view-model sources: the mode, the
 * no-results signal of the last completed task, and the loading state of the latest started task.
 * Each source value becomes a named flag through an update method, and resolve combines the flags.
 */
package app.search3;

import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;

class EmptyLoadingFlags extends FormValidator {
    final SearchViewModel viewModel;
    EmptyLoadingFlags(SearchViewModel source) {
        viewModel = source;
        init();
    }
    private void updateSearching(SearchViewModel.SearchMode mode) {
        set("isSearching", SearchViewModel.SearchMode.SEARCHING.equals(mode));
    }
    private void updateEmpty(Boolean empty) {
        set("isEmpty", Boolean.TRUE.equals(empty));
    }
    private void updateLoading(Boolean loading) {
        set("hasLoadingTask", Boolean.TRUE.equals(loading));
    }
    @Override
    protected void init() {
        // FormValidator's constructor calls this before viewModel is set; the constructor calls it again.
        if (viewModel == null) return;
        importSource(viewModel.mode, val -> {
            updateSearching((SearchViewModel.SearchMode)val);
        });
        importSource(SearchViewModel.getMatchingItems(viewModel), val -> {
            updateEmpty(val);
        });
        importSource(SearchViewModel.getNearbySection(viewModel), val -> {
            updateLoading(val);
        });
    }
    @Override
    protected boolean resolve() {
        // True only while searching, with no results and nothing loading. For example, SEARCHING
        // with no-results true and loading false gives true, and it turns false once loading
        // becomes true.
        return get("isSearching")
            && get("isEmpty")
            && !get("hasLoadingTask");
    }
}
