/*
 * Decides whether MTR results are ready to show. The mode, the MTR-completed state of the last
 * completed task and the loading state of the latest started task each feed one flag, and resolve
 * needs searching, MTR completed and nothing loading.
 */
package app.search3;

import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;

class MtrLoadedFlags extends FormValidator {
    final SearchViewModel viewModel;
    MtrLoadedFlags(SearchViewModel source) {
        viewModel = source;
        init();
    }
    private void updateSearching(SearchViewModel.SearchMode mode) {
        set("isSearching", SearchViewModel.SearchMode.SEARCHING.equals(mode));
    }
    private void updateMtrLoaded(Boolean loading) {
        set("isMTRLoaded", Boolean.TRUE.equals(loading));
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
        importSource(SearchViewModel.getAlphaSection(viewModel), val -> {
            updateMtrLoaded(val);
        });
        importSource(SearchViewModel.getNearbySection(viewModel), val -> {
            updateLoading(val);
        });
    }
    @Override
    protected boolean resolve() {
        // Loading comes from the newest task and MTR state from the last completed one, so a newly
        // started task that is loading turns this false even while the older task's MTR state
        // stays true.
        return get("isSearching")
            && !get("hasLoadingTask")
            && get("isMTRLoaded");
    }
}
