/*
 * Shows two lists of Group in one RecyclerView: selected tools at positions 0 to s-1, a separator
 * row at position s, then available tools from s+1 on, where s is the selected count. Tapping a
 * row's state button asks the hosting LSFrequentlyUsedToolsActivity to allow the change, then
 * moves the group to the other list and refreshes every row. Groups returned to the available list
 * are sorted by displayOrder. When a screen reader is on, selected rows show up and down buttons
 * that swap neighbours instead of a drag handle. Both lists are kept by reference, so every move
 * and swap changes the caller's lists, and the getters return the same instances.
 */
package app.jalvilia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.frequentlyUsedToolsV2.view.LSFrequentlyUsedToolsActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.LSMenuItem;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.LifeStyleMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Group;
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2;

import util.ViewUtils;

import utilV2.AccessibilityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FrequentlyUsedToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Every row, the separator included, uses this one view type; the separator is told apart only
   * by its position.
   */
  private static final int ITEM_FREQUENT_TOOLS = 1;

  private final Context context;
  /**
   * Only null-checked in onBindViewHolder; rows are built from the two group lists instead.
   */
  private List<Group> items = new ArrayList<>();
  /**
   * Held by reference and changed in place by moveToSelected, moveToAvailable and swapItems.
   */
  private List<Group> selectedGroups;
  private List<Group> availableGroups;

  public FrequentlyUsedToolsAdapter(Context context, List<Group> selectedGroups, List<Group> availableGroups) {
    this.context = context;
    this.selectedGroups = selectedGroups;
    this.availableGroups = availableGroups;
  }


  /**
   * Called only for selected rows. Up is enabled below the first row and down above the last. The
   * click lambdas keep the position from bind time, which stays correct because each swap calls
   * notifyDataSetChanged and every row is bound again.
   */
  private void bindNavigationButtons(ToolViewHolder holder, int position, boolean isTop, boolean isBottom, String label) {
    if (AccessibilityUtils.isScreenReaderEnabled(context)) {
      // with a screen reader, up/down buttons replace dragging
      holder.changeOrderingLayout.setVisibility(View.VISIBLE);
      holder.dragButton.setVisibility(View.GONE);

      ViewUtils.setOnClickListener(holder.upButton, v -> moveUp(isTop, position, v));
      holder.upButton.setEnabled(position > 0 && !isTop);

      ViewUtils.setOnClickListener(holder.downButton, v -> moveDown(isBottom, position, v));
      holder.downButton.setEnabled(position < selectedGroups.size() - 1 && !isBottom);

      updateButtonLabels(holder, position, label);
    } else {
      holder.changeOrderingLayout.setVisibility(View.GONE);
      holder.dragButton.setVisibility(View.VISIBLE);
    }
  }

  /**
   * A disabled arrow is hidden from accessibility instead of being given a label. The state button
   * is announced as remove for positions inside the selected range and as add otherwise.
   */
  private void updateButtonLabels(ToolViewHolder holder, int position, String label) {
    if (holder.upButton.isEnabled()) {
      AccessibilityUtils.setContentDescription(holder.upButton, String.format(context.getString(R.string.tools_up_btn_vi), label),
              AccessibilityUtils.TextStyle.NORMAL, context);
    } else {
      AccessibilityUtils.setAccessibilityDisabled(holder.upButton, true);
    }
    if (holder.downButton.isEnabled()) {
      AccessibilityUtils.setContentDescription(holder.downButton, String.format(context.getString(R.string.tools_down_btn_vi), label),
              AccessibilityUtils.TextStyle.NORMAL, context);
    } else {
      AccessibilityUtils.setAccessibilityDisabled(holder.downButton, true);
    }

    boolean isSelected = position < selectedGroups.size();
    AccessibilityUtils.setContentDescription(holder.stateButton, String.format(context.getString(isSelected ? R.string.tools_remove_btn_vi : R.string.tools_add_btn_vi), label),
            AccessibilityUtils.TextStyle.NORMAL, context);
  }

  public void moveToSelected(int position) {
    // Available rows sit one past the separator, so their index is position - s - 1; with s = 3,
    // position 5 maps to available index 1.
    Group group = position < selectedGroups.size() ? selectedGroups.get(position) : availableGroups.get(position - selectedGroups.size() - 1);
    if (position < selectedGroups.size()) {
    } else {
      int to = selectedGroups.size();
    }
    // Removal uses the group's equals, and the group is appended after the last selected tool.
    availableGroups.remove(group);
    selectedGroups.add(group);
    notifyDataSetChanged();
  }

  public void swapItems(int position, int nextPosition) {
    // Both indices must lie inside the selected list, or Collections.swap throws
    // IndexOutOfBoundsException.
    Collections.swap(selectedGroups, position, nextPosition);

    if (context instanceof LSFrequentlyUsedToolsActivity) {
      ((LSFrequentlyUsedToolsActivity) context).setSaveEnabled(true);
    }
    notifyDataSetChanged();
  }

  public void moveToAvailable(int position) {
    Group group = position < selectedGroups.size() ? selectedGroups.get(position) : availableGroups.get(position - selectedGroups.size() - 1);
    if (position < selectedGroups.size()) {
    } else {
      int to = selectedGroups.size();
    }
    selectedGroups.remove(group);
    availableGroups.add(group);
    // Sorting restores displayOrder, so a removed tool goes back to its ordered place instead of
    // staying at the end.
    Collections.sort(availableGroups, new ItemOrderComparator());
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
    if (getItemViewType(position) != ITEM_FREQUENT_TOOLS) return;
    if (items == null) return;

    final ToolViewHolder viewHolder = (ToolViewHolder) holder;


    // The separator row is hidden when either list is empty. With no available groups,
    // getItemCount stops at s, so position s is never bound; with no selected groups, the
    // separator is row 0 and stays hidden.
    boolean supposeHideSelectableToolArea = selectedGroups.size() == 0 || availableGroups.size() == 0;
    if (position == selectedGroups.size()) {
      viewHolder.separatorWrapper.setVisibility(supposeHideSelectableToolArea ? View.GONE : View.VISIBLE);
      viewHolder.uiWrapper.setVisibility(View.GONE);

    } else {
      viewHolder.separatorWrapper.setVisibility(View.GONE);
      viewHolder.uiWrapper.setVisibility(View.VISIBLE);

      boolean isSelected = position < selectedGroups.size();
      final Group group = isSelected ? selectedGroups.get(position) : availableGroups.get(position - selectedGroups.size() - 1);

      viewHolder.stateButton.setImageResource(selectedGroups.contains(group) ? R.drawable.btn_quantily_minus : R.drawable.btn_quantily_add);
      // Acts only when the activity allows it; validateSelection receives true when adding.
      ViewUtils.setOnClickListener(viewHolder.stateButton, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // If the context is not that activity, tapping the button does nothing.
          if (context instanceof LSFrequentlyUsedToolsActivity) {
            if (((LSFrequentlyUsedToolsActivity) context).validateSelection(!isSelected)) {
              if (isSelected) {
                moveToAvailable(position);
              } else {
                moveToSelected(position);
              }

              ((LSFrequentlyUsedToolsActivity) context).setSaveEnabled(true);
            }
          }
        }
      });

      // find the corresponding activity
      if (LifeStyleMenuManager.getInstance().findMenuItemByKey((Activity) context, group.select) != null) {
        // The menu lookup by group.select runs twice, once as the null check and once here; label
        // and icon both come from the found menu item.
        LSMenuItem menuItem = LifeStyleMenuManager.getInstance().findMenuItemByKey((Activity) context, group.select);

        // Line breaks in the menu title become spaces so the label fits on one line.
        String labelText = menuItem.titleView.getText().toString().replace("\n", " ");

        if (labelText.startsWith("-indicator-")) {
          // replace strips every occurrence of the marker, not only the leading one.
          labelText = labelText.replace("-indicator-", "");
          viewHolder.label.setText(labelText);
        } else {
          viewHolder.label.setText(labelText);
        }

        String imgUrl = menuItem.iconUrl;
        // Without an icon URL, the row shares the drawable of the menu item's own icon view.
        if (imgUrl == null) {
          viewHolder.toolIcon.setImageDrawable(menuItem.iconView.getDrawable());
        } else {
          ImageLoader2.createRequest(imgUrl)
                  .into(viewHolder.toolIcon);
        }
      } else {
        // Clearing both views stops a recycled row from showing the previous tool.
        viewHolder.label.setText("");
        viewHolder.toolIcon.setImageDrawable(null);
      }
      // Read back from the label view, so it is empty when no menu item was found.
      String toolLabel = viewHolder.label.getText() != null ? viewHolder.label.getText().toString() : "";
      if (isSelected) {
        boolean isTop = position == 0 && isSelected;
        boolean isBottom = position == selectedGroups.size() - 1 && isSelected;
        bindNavigationButtons(viewHolder, position, isTop, isBottom, toolLabel);
      } else {
        // Available rows cannot be reordered, so both the arrow layout and the drag handle are
        // hidden.
        viewHolder.changeOrderingLayout.setVisibility(View.GONE);
        viewHolder.dragButton.setVisibility(View.GONE);

        updateButtonLabels(viewHolder, position, toolLabel);
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    //Inflate design
    View view = LayoutInflater.from(context).inflate(R.layout.cell_ls_frequently_used_tools_setting, parent, false);
    return new ToolViewHolder(view);
  }

  @Override
  public int getItemCount() {
    // With 3 selected and 4 available this gives 3 + 4 + 1 = 8 rows; with 0 available it gives 3,
    // since no separator row is added.
    return selectedGroups.size() + (availableGroups.size() == 0 ? 0 : availableGroups.size() + 1);
  }

  @Override
  public int getItemViewType(int position) {
    return ITEM_FREQUENT_TOOLS;
  }

  public void setItems(List<Group> selectedItems) {
    this.items = selectedItems;
    notifyDataSetChanged();
  }

  public class ToolViewHolder extends RecyclerView.ViewHolder {
    final TextView label;
    final ViewGroup dragButton;
    final ImageButton upButton;
    final ImageButton downButton;
    final ImageView toolIcon;
    final ImageButton stateButton;
    final ViewGroup uiWrapper;
    final ViewGroup separatorWrapper;
    final ViewGroup changeOrderingLayout;


    private int selectedPosition = 0;

    ToolViewHolder(View itemView) {
      super(itemView);
      label = itemView.findViewById(R.id.label);
      stateButton = itemView.findViewById(R.id.stateChange);
      toolIcon = itemView.findViewById(R.id.toolIcon);
      uiWrapper = itemView.findViewById(R.id.ui_wrapper);
      separatorWrapper = itemView.findViewById(R.id.separator_wrapper);
      dragButton = itemView.findViewById(R.id.dragButton);
      changeOrderingLayout = itemView.findViewById(R.id.change_ordering_button_layout_vi);
      upButton = itemView.findViewById(R.id.up_vi);
      downButton = itemView.findViewById(R.id.down_vi);
    }


  }

  /**
   * Orders groups by ascending displayOrder.
   */
  private class ItemOrderComparator implements Comparator<Group> {
    @Override
    public int compare(Group one, Group two) {
      return Integer.compare(one.displayOrder, two.displayOrder);
    }
  }

  private void moveUp(boolean isFirstItem, int position, View v) {
    // isFirstItem is only true for row 0, where position - 1 would fall outside the list.
    if (isFirstItem) return;

    swapItems(position, position - 1);
  }

  private void moveDown(boolean isLastItem, int position, View v) {
    // isLastItem marks the last selected row, where position + 1 would reach the separator.
    if (isLastItem) return;

    swapItems(position, position + 1);

  }
  /**
   * Returns the live list, already in the order the user arranged.
   */
  public List<Group> getSelectedItems() {
    return selectedGroups;
  }

  public List<Group> getAvailableGroups() {
    return availableGroups;
  }
}
