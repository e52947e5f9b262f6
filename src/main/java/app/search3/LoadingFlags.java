/*
 * Reports whether a search is running while the latest started task is still loading. It turns the
 * mode and that task's loading state into two flags, and resolve ANDs them together.
 */
package app.search3;

import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;

class LoadingFlags extends FormValidator {
    final SearchViewModel viewModel;
    LoadingFlags(SearchViewModel source) {
        viewModel = source;
        init();
    }
    private void updateSearching(SearchViewModel.SearchMode mode) {
        set("isSearching", SearchViewModel.SearchMode.SEARCHING.equals(mode));
    }
    /**
     * A null loading value counts as false rather than raising an error.
     */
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
        importSource(SearchViewModel.getNearbySection(viewModel), val -> {
            updateLoading(val);
        });
    }
    @Override
    protected boolean resolve() {
        // For example, SEARCHING with loading true gives true, while BROWSING gives false whatever
        // the loading state is.
        return get("isSearching")
            && get("hasLoadingTask");
    }
}
