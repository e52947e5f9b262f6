/*
 * Shows a drop-down popup menu under an anchor view when told that view is shown. Each call
 * inflates R.layout.player_menu, attaches a vertical RecyclerView whose adapter reads this
 * presenter's item list, and shows the popup shifted upward. The list starts empty and is shared
 * by reference with every adapter created here; an empty list is logged as an error after the
 * popup is already showing.
 */
package app.ui.popupmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;

import app.callback2.ViewCallback;

import java.util.ArrayList;
import java.util.List;

import utilV2.AppLogger;

public class PlayerMenuPresenter implements ViewCallback {

    private final Context context;
    private PopupWindow popupWindow;
    private final List menuItems;

    public PlayerMenuPresenter(Context context) {
        this.context = context;
        this.menuItems = new ArrayList();
    }

    @Override
    public void onViewShown(View anchorView) {
        popupWindow = createPopupWindow();
        // If R.dimen._8dp resolves to 16 px, the offset is 16 × -4 = -64, so the popup appears 64
        // px higher than a plain drop-down.
        int yOffset = context.getResources().getDimensionPixelSize(R.dimen._8dp) * -4;
        popupWindow.showAsDropDown(anchorView, 0, yOffset);
        if (menuItems.size() == 0) {
            AppLogger.logError(ViewCallback.class.getName(), "The menu is empty");
        }
    }

    private PopupWindow createPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getSystemService may return null; this fails at once with a RuntimeException instead of
        // a later NullPointerException.
        if (inflater == null) {
            throw new RuntimeException("can't access LAYOUT_INFLATER_SERVICE");
        }
        View view = inflater.inflate(R.layout.player_menu, null);
        setupRecyclerView(view.findViewById(R.id.recycler_view));
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take input focus, so touches outside it dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);

        return popupWindow;
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new MenuItemAdapter(context, menuItems));
    }

}
