/*
 * Decides whether the search-results state applies, using the mode, the no-results signal of the
 * last completed task and that task's Google-completed state. Each value is stored as a flag and
 * resolve combines them.
 */
package app.search3;

import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;

class SearchStateFlags extends FormValidator {
    final SearchViewModel viewModel;
    SearchStateFlags(SearchViewModel source) {
        viewModel = source;
        init();
    }
    private void updateSearching(SearchViewModel.SearchMode mode) {
        set("isSearching", SearchViewModel.SearchMode.SEARCHING.equals(mode));
    }
    private void updateEmpty(Boolean empty) {
        set("isEmpty", Boolean.TRUE.equals(empty));
    }
    private void updateGmLoaded(Boolean loaded) {
        set("isGMLoaded", Boolean.TRUE.equals(loaded));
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
        importSource(SearchViewModel.getLineSection(viewModel), val -> {
            updateGmLoaded(val);
        });
    }
    @Override
    protected boolean resolve() {
        // While searching, this is true until Google has finished, then only if there are results.
        // For example, Google done with no results gives false, and Google not done gives true
        // whatever isEmpty holds.
        return get("isSearching")
            && (!get("isGMLoaded") || !get("isEmpty"));
    }
}
