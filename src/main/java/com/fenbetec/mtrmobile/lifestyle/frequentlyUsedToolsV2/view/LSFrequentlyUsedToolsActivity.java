/*
 * Lets the user choose and order the frequently used tools in the lifestyle section by dragging
 * rows in a single list. Tool groups come from CmsCache. They are used at once when cached, or
 * else delivered later through the view model's toolGroups LiveData. Each group is kept only if
 * isToolEnabled passes for its select value, and the kept groups are split into a selected list
 * and an available list. The RecyclerView shows the selected groups first, then a divider row at
 * index selectedCount, then the available groups. The ItemTouchHelper callback moves groups
 * between the two lists while holding the selected count between four and eight. The done button
 * checks that count, logs analytics names, saves the selection to CmsCache and leaves the screen.
 */
package com.fenbetec.mtrmobile.lifestyle.frequentlyUsedToolsV2.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Group;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.cache2.CmsCache;
import app.update.AppUpdateInfo;
import app.config.DataUpdateManager;
import app.jalvilia.FrequentlyUsedToolsAdapter;
import bindings.ActivityLsFrequentlyUsedToolsListBinding;
import viewmodels.FrequentlyUsedToolsViewModel;
import utilV2.AccessibilityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LSFrequentlyUsedToolsActivity extends LifeStyleBaseActivity {

    /**
     * Obtained in onCreate before initToolList runs, because initToolList may observe its
     * toolGroups.
     */
    private FrequentlyUsedToolsViewModel viewModel;
    private FrequentlyUsedToolsAdapter adapter;

    /**
     * Lists passed to the adapter constructor; splitSelectedGroups refills them in place, and the
     * in-region swaps in onMove reorder them.
     */
    private List selectedGroups = new ArrayList();
    private List availableGroups = new ArrayList();

    private ActivityLsFrequentlyUsedToolsListBinding binding;

    /**
     * Set at the end of setupRecyclerView, so a later call builds no second adapter and attaches
     * no second ItemTouchHelper.
     */
    private boolean recyclerInitialized = false;

    /**
     * One-shot handler for the view model's toolGroups. The emitted list is treated as all groups,
     * and the selection is read again from the cache. The observer removes itself after the first
     * delivery, so later emissions do not rebuild the list.
     */
    private Observer toolsObserver = new Observer() {

        public void onToolsLoaded(List<Group> groups) {
            // Null here means no cached selection at all; an empty list means a cached selection
            // whose tools are all disabled, and that still goes through the split.
            List<Group> selectedTools = filterVisibleGroups(CmsCache.getInstance().getCachedFrequentlyUsedTools());
            if (selectedTools != null) {
                splitSelectedGroups(groups, selectedTools);
                setupRecyclerView(selectedTools);
            } else {
                // With no cached selection, setupRecyclerView falls back to a copy of
                // selectedGroups, which on this path has not been filled by splitSelectedGroups.
                setupRecyclerView(null);
            }
            viewModel.toolGroups.removeObserver(toolsObserver);
        }

        @Override
        public void onChanged(Object o) {
            onToolsLoaded((List) o);
        }

    };

    // region - setup -
    private void setupHeaderButtons() {
        AccessibilityUtils.setAccessibility(binding.header.backButton,
                getString(R.string.back_button_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                this);
        AccessibilityUtils.setAccessibility(binding.description,
                getString(R.string.frequently_used_tools_desc_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                MTRMobileApplication.getAppContext());
        AccessibilityUtils.setAccessibility(binding.doneButton,
                getString(R.string.tools_setting_done_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                MTRMobileApplication.getAppContext());
    }

    /**
     * Builds the list once: the layout manager, then the adapter over selectedGroups and
     * availableGroups, then the drag callback. The groups argument is passed to adapter.setItems.
     */
    private void setupRecyclerView(List<Group> groups) {
        if (recyclerInitialized) {
            return;
        }
        WrappedLinearLayoutManager layoutManager = new WrappedLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new FrequentlyUsedToolsAdapter(this, selectedGroups, availableGroups);
        binding.recyclerView.setAdapter(adapter);
        // A null argument is replaced by a fresh copy of selectedGroups, so setItems never
        // receives null from this method.
        if (groups == null && selectedGroups != null) {
            groups = new ArrayList();
            groups.addAll(selectedGroups);
        }
        adapter.setItems(groups);
        // Both drag and swipe directions are up and down. Adapter positions 0 to selectedCount-1
        // are selected groups, and position selectedCount is the divider. A position p above the
        // divider is available index p - selectedCount - 1; with 5 selected, position 7 is
        // available index 1.
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.DOWN | ItemTouchHelper.UP, ItemTouchHelper.DOWN | ItemTouchHelper.UP) {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                List<Group> selectedGroupsList = adapter.getSelectedItems();
                if (viewHolder.getAdapterPosition() == selectedGroupsList.size()) {
                    return 0; //the divider between both lists cannot be dragged
                }
                return super.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder fromViewHolder, RecyclerView.ViewHolder toViewHolder) {
                //get the selected group
                List<Group> selectedGroupsList = adapter.getSelectedItems();

                //get the available group
                List<Group> availableGroupsList = adapter.getAvailableGroups();

                // The divider row is never moved, which matches the zero flags that
                // getMovementFlags gives it.
                if (fromViewHolder.getAdapterPosition() == selectedGroupsList.size()) {
                    return false;
                }
                //one of the holders is no longer bound to an adapter position
                if (fromViewHolder.getAdapterPosition() == -1 || toViewHolder.getAdapterPosition() == -1) {
                    return false;
                }
                // fromSelected marks a drag out of the selected region onto the divider or the
                // available region; toSelected marks a drag from the available region into the
                // selected region.
                boolean fromSelected = false;
                boolean toSelected = false;

                if (fromViewHolder.getAdapterPosition() < selectedGroupsList.size() && toViewHolder.getAdapterPosition() >= selectedGroupsList.size()) {
                    fromSelected = true;
                } else if (fromViewHolder.getAdapterPosition() >= selectedGroupsList.size() && toViewHolder.getAdapterPosition() < selectedGroupsList.size()) {
                    toSelected = true;
                }

                // selected and available mark a reorder that stays inside one region. A target on
                // the divider row counts as crossing only when the drag starts in the selected
                // region; a drag from the available side onto it falls through to the divider
                // branch below.
                boolean selected = false;
                boolean available = false;
                if (fromViewHolder.getAdapterPosition() < selectedGroupsList.size() && toViewHolder.getAdapterPosition() < selectedGroupsList.size()) {
                    selected = true;
                } else if (fromViewHolder.getAdapterPosition() >= selectedGroupsList.size() && toViewHolder.getAdapterPosition() > selectedGroupsList.size()) {
                    available = true;
                }

                int availFromPos = fromViewHolder.getAdapterPosition() - selectedGroups.size() - 1;

                // A reorder inside one region swaps the entries at the two positions. Available
                // positions are shifted down by selectedCount + 1 first.
                if (selected) {
                    //only swap selected
                    Collections.swap(selectedGroups, fromViewHolder.getAdapterPosition(), toViewHolder.getAdapterPosition());
                } else if (available) {
                    //only swap available
                    Collections.swap(availableGroups, fromViewHolder.getAdapterPosition() - selectedGroupsList.size() - 1, toViewHolder.getAdapterPosition() - selectedGroupsList.size() - 1);
                } else if (toSelected) {
                    //available to selected
                    if (selectedGroupsList.size() == 8) {
                        showErrorDialog(getString(R.string.error_seleted_more_eight), getString(R.string.error_seleted_more_eight_vi));
                        adapter.notifyDataSetChanged();
                        return false;
                    }
                    //swap
                    Group fromItem = availableGroupsList.get(fromViewHolder.getAdapterPosition() - selectedGroupsList.size() - 1);
                    availableGroupsList.remove(fromItem);
                    selectedGroupsList.add(fromItem);
                } else if (fromSelected) {
                    //selected to available
                    if (selectedGroupsList.size() == 4) {
                        showErrorDialog(getString(R.string.error_selected_less_four), getString(R.string.error_selected_less_four_vi));
                        adapter.notifyDataSetChanged();
                        return false;
                    }
                    // The group goes to the front of the available list; clearView restores
                    // displayOrder order in that list when the drag ends.
                    Group fromItem = selectedGroupsList.get(fromViewHolder.getAdapterPosition());
                    selectedGroupsList.remove(fromItem);
                    availableGroupsList.add(0, fromItem);
                } else if (toViewHolder.getAdapterPosition() == selectedGroupsList.size()) {

                    if (fromViewHolder.getAdapterPosition() > toViewHolder.getAdapterPosition()) {
                        //from available to selected
                        if (selectedGroupsList.size() == 8) {
                            showErrorDialog(getString(R.string.error_seleted_more_eight), getString(R.string.error_seleted_more_eight_vi));
                            adapter.notifyDataSetChanged();
                            return false;
                        }
                        Group fromItem = availableGroupsList.get(fromViewHolder.getAdapterPosition() - selectedGroupsList.size() - 1);
                        availableGroupsList.remove(fromItem);
                        selectedGroupsList.add(fromItem);
                        toSelected = true;
                    } else {
                        //from selected to available
                        if (selectedGroupsList.size() == 4) {
                            showErrorDialog(getString(R.string.error_selected_less_four), getString(R.string.error_selected_less_four_vi));
                            adapter.notifyDataSetChanged();
                            return false;
                        }
                        Group fromItem = selectedGroupsList.get(fromViewHolder.getAdapterPosition());
                        selectedGroupsList.remove(fromItem);
                        availableGroupsList.add(0, fromItem);

                        fromSelected = true;
                    }
                }
                if (toSelected) {
                    availableGroupsList.size();
                }
                if (fromSelected) {
                    selectedGroupsList.size();
                }

                // notifyItemMoved takes layout positions. Both holders are then rebound at their
                // adapter positions so their contents follow the updated lists, and any accepted
                // move enables the done button.
                adapter.notifyItemMoved(fromViewHolder.getLayoutPosition(), toViewHolder.getLayoutPosition());
                adapter.onBindViewHolder((FrequentlyUsedToolsAdapter.ToolViewHolder) fromViewHolder, fromViewHolder.getAdapterPosition());
                adapter.onBindViewHolder((FrequentlyUsedToolsAdapter.ToolViewHolder) toViewHolder, toViewHolder.getAdapterPosition());
                setSaveEnabled(true);
                return true;
            }

            // Swipes are not handled; only drags change the lists.
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            // Runs when a drag interaction ends. The available groups go back to ascending
            // displayOrder, which also places any group moved out of the selection at its ordered
            // spot, and every row is redrawn.
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Collections.sort(availableGroups,new SortByDisplayOrder());
                adapter.notifyDataSetChanged();
            }
        });
        helper.attachToRecyclerView(binding.recyclerView);
        recyclerInitialized = true;
    }

    /**
     * Uses the cache directly only when both the full tool list and the enabled cached selection
     * are non-empty; otherwise it waits for the view model's toolGroups.
     */
    private void initToolList() {
        List<Group> groups = CmsCache.getInstance().getAllTools2();
        List<Group> selectedTools = filterVisibleGroups(CmsCache.getInstance().getCachedFrequentlyUsedTools());
        if (groups == null || selectedTools == null || groups.size() <= 0 || selectedTools.size() <= 0) {
            //not available yet, wait for the tools to be loaded
            viewModel.toolGroups.observe(this, toolsObserver);
            // A load starts only when the LiveData holds no value. If it already holds one,
            // LiveData delivers it to the newly added observer once the activity is at least
            // started.
            if (viewModel.toolGroups.getValue() == null) {
                //only call when null
                CmsCache.getInstance().loadFrequentlyUsedTools();
            }
        } else {
            splitSelectedGroups(groups, selectedTools);
            setupRecyclerView(selectedTools);
        }
    }

    /**
     * Returns null for null input, so callers can tell a missing cache from a selection whose
     * tools are all disabled, which gives an empty list.
     */
    private List filterVisibleGroups(List<Group> groups) {
        List filteredGroups = new ArrayList();
        if (groups == null) {
            return null;
        }
        for (Group group : groups) {
            if (isToolEnabled(group.select)) {
                filteredGroups.add(group);
            }
        }
        return filteredGroups;
    }

    /**
     * The selected list keeps the order of allGroups, and an entry counts as selected when its
     * select matches one in givenSelected ignoring case. The available list is filled from
     * allGroups entries whose exact select was not collected.
     */
    private void splitSelectedGroups(List<Group> allGroups, List<Group> givenSelected) {
        // Cleared in place, so the fields keep pointing at the same list objects.
        selectedGroups.clear();
        availableGroups.clear();
        List<String> selectedCaption = new ArrayList<>();

        for (int x = 0; x < allGroups.size(); x++) {
            // Selected entries keep allGroups order, not the order of givenSelected. For example,
            // if givenSelected holds "NEXT_TRAIN" and allGroups holds "next_train", the entry is
            // selected and its own string "next_train" is recorded, so the second loop leaves it
            // out of available.
            if (isToolEnabled(allGroups.get(x).select) && groupContains(allGroups.get(x).select, givenSelected)) {
                selectedCaption.add(allGroups.get(x).select);
                selectedGroups.add(allGroups.get(x));
            }
        }

        for (Group group : allGroups) {
            if (isToolEnabled(group.select) && !selectedCaption.contains(group.select)) {
                availableGroups.add(group);
            }
        }
    }

    /**
     * Maps the scheme to a menu item type and then applies that type's feature flag. A scheme with
     * no type is hidden, and a type without a rule below is shown.
     */
    private boolean isToolEnabled(String scheme) {
        ShortcutMenuManager.MenuItemType menuItemType = ShortcutMenuManager.getInstance().getMenuItemType(this, scheme);
        if (menuItemType == null) {
            return false;
        }
        if (menuItemType == ShortcutMenuManager.MenuItemType.CARBON_INFO) {
            // Carbon footprint is shown only when the flag string is exactly "1".
            return DataUpdateManager.getInstance().getEnableCarbonFootprint().equals("1");
        } else if (menuItemType == ShortcutMenuManager.MenuItemType.IN_STATION_FINDER) {
            return DataUpdateManager.getInstance().isWayFindingEnabled();

        } else if (menuItemType == ShortcutMenuManager.MenuItemType.STUDENT_SCHEME) {
            // Student scheme, lost property and taxi hailing each need their config value to be
            // non-empty and equal to "1"; a missing or empty value hides the tool.
            return !TextUtils.isEmpty(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.STUDENT_SCHEME)) && LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.STUDENT_SCHEME).equals("1");
        } else if (menuItemType == ShortcutMenuManager.MenuItemType.LOST_PROPERTY) {
            return !TextUtils.isEmpty(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.LOST_PROPERTY)) && LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.LOST_PROPERTY).equals("1");
        } else if (menuItemType == ShortcutMenuManager.MenuItemType.TAXI_HAILING) {
            return !TextUtils.isEmpty(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_TAXI_HAILING)) && LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_TAXI_HAILING).equals("1");
        } else if (menuItemType == ShortcutMenuManager.MenuItemType.TRANSIT_ETA || menuItemType == ShortcutMenuManager.MenuItemType.TRANSIT_ETA) {
            // Transit ETA is shown by default; only a non-empty config value other than "1" hides
            // it.
            String value = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_TRANSIT_ETA);
            if (value != null && value.length() != 0) {
                return value.equals("1");
            } else {
                return true;
            }
        } else if (menuItemType == ShortcutMenuManager.MenuItemType.HIGH_SPEED_RAIL || menuItemType == ShortcutMenuManager.MenuItemType.MTR_CARE) {
            // High speed rail and MTR Care each need an external app entry whose scheme URL for
            // the current language starts with the matching prefix, so an empty list hides both.
            ArrayList<AppUpdateInfo.ExternalAppInfo> toolList = DataUpdateManager.getInstance().getOtherExternalAppInfos();
            for (AppUpdateInfo.ExternalAppInfo tool : toolList) {
                if (menuItemType == ShortcutMenuManager.MenuItemType.HIGH_SPEED_RAIL) {
                    if (tool.getSchemeEnURL(AppUtils.isEnglish()).startsWith("mtrhsr")) {
                        return true;
                    }
                }
                if (menuItemType == ShortcutMenuManager.MenuItemType.MTR_CARE) {
                    if (tool.getSchemeEnURL(AppUtils.isEnglish()).startsWith("mtrcare")) {
                        return true;
                    }
                }
            }
            return false;
        } else if (menuItemType == ShortcutMenuManager.MenuItemType.INTERCITY_TRAIN) {
            // Intercity train is hidden in every case, whatever the config says.
            return false;
        }

        return true;
    }

    /**
     * Matches select ignoring case; a null or empty list matches nothing.
     */
    private boolean groupContains(String caption, List<Group> existGroups) {
        if (existGroups == null || existGroups.size() == 0) {
            return false;
        }
        for (Group group : existGroups) {
            if (group.select.equalsIgnoreCase(caption)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a fixed-size dialog built from a custom layout. message is the visible text and
     * descriptionVi is set as its accessibility description.
     */
    private void showErrorDialog(String message, String descriptionVi) {

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.MTRTheme_LifeStyle_ErrorDialog);

        View v = View.inflate(this, R.layout.ls_frequently_used_tools_error_dialog, null);

        TextView textView = v.findViewById(R.id.text);
        textView.setText(message);
        dialogBuilder.setView(v);

        AccessibilityUtils.setAccessibility(textView, descriptionVi, AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
        final AlertDialog dialog = dialogBuilder.create();

        Button btnOK = v.findViewById(R.id.ok);
        AccessibilityUtils.setAccessibility(btnOK, getString(R.string.mp_prompt_message_ok_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
        // OK only dismisses the dialog; the click is also passed to the Sensors Data auto-track
        // helper.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // WindowManager.LayoutParams sizes are in pixels, so this fixed size is scaled by
        // screen density. The attributes are applied before show().
        int width = AppUtils.dpToPx(325);
        int height = AppUtils.dpToPx(181);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = width;
        lp.height = height;

        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    // endregion

    // region - comparator -
    private class SortByDisplayOrder implements Comparator {

        public int compareDisplayOrder(Group g1, Group g2) {
            // Ascending by displayOrder. Integer.compare avoids the overflow that subtracting two
            // ints could produce.
            return Integer.compare(g1.displayOrder, g2.displayOrder);
        }

        @Override
        public int compare(Object o1, Object o2) {
            // The Comparator is raw, so both arguments are cast to Group, and the sorted list must
            // hold only Group objects.
            return compareDisplayOrder((Group) o1, (Group) o2);
        }
    }



    // endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_frequently_used_tools_list);

        binding.header.setBackButtonVisible(true);
        binding.header.setText(R.string.title_frequently_used_tools);
        // Visually impaired users get the accessibility wording as the visible text as well as the
        // spoken label.
        binding.description.setText(AccessibilityUtils.isVisuallyImpaired(this) ? R.string.frequently_used_tools_desc_vi : R.string.frequently_used_tools_desc);

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSelection();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        setupHeaderButtons();

        // Must come before initToolList, which may observe viewModel.toolGroups.
        viewModel = ViewModelProviders.of(this).get(FrequentlyUsedToolsViewModel.class);
        initToolList();
    }


    //actions
    public boolean validateSelection(boolean isAddNew) {
        // Checks the bound that one add or one removal would cross. Adding at exactly eight, or
        // removing at exactly four, shows the matching dialog and returns false.
        List<Group> currentList = adapter.getSelectedItems();
        if (isAddNew && currentList.size() == 8) {
            showErrorDialog(getString(R.string.error_seleted_more_eight), getString(R.string.error_seleted_more_eight_vi));
            return false;
        } else if (!isAddNew && currentList.size() == 4) {
            showErrorDialog(getString(R.string.error_selected_less_four), getString(R.string.error_selected_less_four_vi));
            return false;
        }
        return true;
    }


    /**
     * Maps a scheme, ignoring case, to the name reported to analytics, and unknown schemes give
     * null. Both "about" and "earn_point_about" map to "Earn".
     */
    private  String getAnalyticsName(String scheme) {
        if (scheme.equalsIgnoreCase("train_trip_planner")) {
            return  "TripPlanner";
        } else if (scheme.equalsIgnoreCase("oblalio")) {
            return "OblaLio";
        } else if (scheme.equalsIgnoreCase("next_train")) {
            return "NextTrain";
        } else if (scheme.equalsIgnoreCase("station_carpark")) {
            return "StationCarpark";
        } else if (scheme.equalsIgnoreCase("alighting_reminder")) {
            return "AlightingReminer";
        } else if (scheme.equalsIgnoreCase("about")) {
            return "Earn";
        } else if (scheme.equalsIgnoreCase("latest_promotion")) {
            return "LatestPromotion";
        } else if (scheme.equalsIgnoreCase("online_shopping")) {
            return "e-Store";
        } else if (scheme.equalsIgnoreCase("ticket_purchase")) {
            return "BuyTickets";
        } else if (scheme.equalsIgnoreCase("waitingtimeindicator")) {
            return "WaitingTimeIndicator";
        } else if (scheme.equalsIgnoreCase("bus_info")) {
            return "BusInfo";
        } else if (scheme.equalsIgnoreCase("exit_info")) {
            return "ExitInfo";
        } else if (scheme.equalsIgnoreCase("carbon_footprint")) {
            return  "CarbonFootprintChallenge";
        }else if (scheme.equalsIgnoreCase("airport_express")) {
            return "AirportExpress";
        } else if (scheme.equalsIgnoreCase("barrier_free")) {
            return "LorveLia";
        } else if (scheme.equalsIgnoreCase("station_facilities")) {
            return "StationFacilities";
        } else if (scheme.equalsIgnoreCase("ticket_suggestion")) {
            return "TicketSuggestion";
        } else if (scheme.equalsIgnoreCase("wayfinding")) {
            return "InStationFinder";
        } else if (scheme.equalsIgnoreCase("student_scheme")) {
            return "StudentTravelScheme";
        } else if (scheme.equalsIgnoreCase("lost_property")) {
            return "LostProperty";
        } else if (scheme.equalsIgnoreCase("book_taxi")) {
            return "BookTaxi";
        } else if (scheme.equalsIgnoreCase("tourist_info")) {
            return "TouristInfo";
        } else if (scheme.equalsIgnoreCase("earn_point_about")) {
            return  "Earn";
        } else if (scheme.equalsIgnoreCase("mtrhsr")) {
            return  "HighSpeedRail";
        } else if (scheme.equalsIgnoreCase("bookmark")) {
            return  "Bookmark";
        }else if (scheme.equalsIgnoreCase("next_bus")) {
            return  "NextBus";
        } else if (scheme.equalsIgnoreCase("malls_main")) {
            return  "Mall";
        } else if (scheme.equalsIgnoreCase("station_shops_main")) {
            return "WelraRia";
        } else if (scheme.equalsIgnoreCase("mtrcare")) {
            return "MTRCare";
        }

        return  null;
    }

    public void saveSelection() {
        // The selected count must be from 4 to 8 inclusive before anything is saved. For example,
        // 3 selected shows the too-few dialog and the screen stays open.
        if (adapter.getSelectedItems().size() > 8) {
            //show error
            showErrorDialog(getString(R.string.error_seleted_more_eight), getString(R.string.error_seleted_more_eight_vi));
            return;
        } else if (adapter.getSelectedItems().size() < 4) {
            //show error
            showErrorDialog(getString(R.string.error_selected_less_four), getString(R.string.error_selected_less_four_vi));
            return;
        }

        List<Group> selectedItems = adapter.getSelectedItems();

        List<String> selectedItemAnalyticName = new ArrayList<>();

        // Groups whose scheme has no analytics name are left out of the log but are still saved.
        for (Group item : selectedItems) {
            String analyticName = getAnalyticsName(item.select);
            if (analyticName!=null) {
                selectedItemAnalyticName.add(analyticName);
            }
        }
        HockeyAppLogger.getInstance().logFrequentlyUsedTools(selectedItemAnalyticName);
        // Saves the adapter's selected list in its current order, which includes any order set by
        // dragging.
        CmsCache.getInstance().saveSelectedTools(selectedItems);
        // Leaves the screen after saving, through the normal back handling.
        onBackPressed();
    }

    /**
     * Called with true after each accepted move in onMove.
     */
    public void setSaveEnabled(boolean b) {
        binding.doneButton.setEnabled(b);
    }


}
