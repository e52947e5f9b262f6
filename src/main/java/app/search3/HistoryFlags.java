/*
 * Tracks two history-screen flags from the view model: whether the history suggestion list is
 * empty and whether the history tab is selected. It sets the flags and keeps the inherited
 * resolve.
 */
package app.search3;

import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;

import java.util.ArrayList;

class HistoryFlags extends FormValidator {
    final SearchViewModel viewModel;
    HistoryFlags(SearchViewModel viewModel) {
        this.viewModel = viewModel;
        init();
    }
    /**
     * A null list counts as not empty, so noHistory is true only for a list that is present and
     * has size zero.
     */
    private void updateNoHistory(ArrayList history) {
        set("noHistory", history != null && history.size() == 0);
    }
    private void updateTab(SearchViewModel.Tab selection) {
        set("tab", selection == SearchViewModel.Tab.TabHistorySelected);
    }
    @Override
    protected void init() {
        // FormValidator's constructor calls this before viewModel is set; the constructor calls it again.
        if (viewModel == null) return;
        importSource(viewModel.suggestions, val -> updateNoHistory((ArrayList) val));
        importSource(viewModel.tab, val -> updateTab(val));
    }
}
