/*
 * Acts as a click handler that opens a dropdown popup listing menuItems below the clicked view.
 * Every click inflates a fresh layout, builds a new PopupWindow and attaches a new
 * PlayerMenuAdapter over the same shared menuItems list. The list starts empty. An empty menu is
 * still shown, and only an error is logged.
 */
package playermenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;

import java.util.ArrayList;
import java.util.List;

import ui.click.ClickListener;
import ui.click.MenuItem;

import utilV2.LogUtil2;

public class PlayerMenuPopup implements ClickListener {

    private final Context context;
    private final List<MenuItem> menuItems;
    /**
     * Holds only the most recently built window; each click replaces it.
     */
    private PopupWindow popup;


    public PlayerMenuPopup(Context context)  {
        this.context = context;
        this.menuItems = new ArrayList<MenuItem>();
    }

    @Override
    public void onClick(View view) {

        popup = createPopup();
        int xOffset = 0;
        // Shifts the popup up by four times the _8dp dimension so it overlaps the anchor. For
        // example, if that dimension resolves to 24 px, the offset is -96.
        int yOffset = -(context.getResources().getDimensionPixelSize(R.dimen._8dp)) * 4;
        popup.showAsDropDown(view, xOffset, yOffset);
        // The check runs after the popup is already showing, so an empty menu still appears.
        if(menuItems.size()  == 0){
            LogUtil2.logError(ClickListener.class.getName(),"The menu is empty");
        }
    }

    private PopupWindow createPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        // getSystemService can return null. In that case no popup is built and a RuntimeException
        // is thrown instead.
        if (layoutInflater != null) {
            // Inflated with no parent, so the window's WRAP_CONTENT size governs the content, not
            // the layout's root parameters.
            view = layoutInflater.inflate(R.layout.player_menu, null);
        }  else {
            throw new RuntimeException("can't access LAYOUT_INFLATER_SERVICE");
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        setupRecycler(recyclerView);


        PopupWindow window = new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup receives key events such as back, so it can be dismissed without
        // touching the anchor.
        window.setFocusable(true);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(view);

        return window;
    }

    private void setupRecycler(RecyclerView recyclerView) {
        // Declares that content changes won't alter the RecyclerView's own size, so the list can
        // skip re-measuring itself. The LinearLayoutManager lays rows out vertically.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter shares the menuItems list itself, so items present at click time are the
        // ones shown.
        PlayerMenuAdapter adapter = new PlayerMenuAdapter(context, menuItems);
        recyclerView.setAdapter(adapter);

    }


}
