package viewmodel;

import java.util.ArrayList;

import app.receipt.SearchViewModel;

/**
 * State of the self-earn list picker sheet: its title, whether search is off, and the tags of the
 * items. The items and their filtered list come from SearchViewModel.
 */
public class SelectViewModel extends SearchViewModel {
    public static ArrayList tags;

    public String title = "";
    public boolean searchDisabled = false;
}
