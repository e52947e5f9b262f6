/*
 * Supplies the four fixed pages of the attraction pager, each a RecyclerView backed by its own
 * AttractionListAdapter. The static bindTabs and bindCategory methods receive lists and a sort
 * method from the layout binding. They store these on the adapter found on the pager and push them
 * into any page adapter already built. instantiateItem later builds pages from the stored values,
 * so data given before or after a page exists both end up in it.
 */
package com.fenbetec.mtrmobile.attraction;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.map.model.AttractionItem;

import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.List;

public class AttractionsPagerAdapter extends PagerAdapter {
    /**
     * The list fields hold the last values received for each tab, so pages built later start with
     * current data; thirdTabItems and thirdTabExtraItems both feed page 2.
     */
    private final AttractionsActivity activity;
    private AppUtils.SortMethod category;
    private List<AttractionItem> firstTabItems;
    private List<AttractionItem> secondTabItems;
    private List<AttractionItem> thirdTabItems;
    private List<AttractionItem> thirdTabExtraItems;
    private List<AttractionItem> fourthTabItems;
    private AttractionListAdapter.OnAttractionClickListener itemListener;

    AttractionsPagerAdapter(AttractionsActivity activity){
        this.activity = activity;
    }

    /**
     * Does nothing when the pager has no adapter, or one of another type, so values that arrive
     * before setAdapter are not kept. Parameter names do not match tabs one to one: mallItems and
     * airportItems both go to tab 2, and thirdPageItems goes to tab 3.
     */
    public static void bindTabs(ViewPager view, List<AttractionItem> firstPageItems, List<AttractionItem> secondPageItems, List<AttractionItem> mallItems, List<AttractionItem> airportItems, List<AttractionItem> thirdPageItems) {
        if (view.getAdapter() instanceof AttractionsPagerAdapter) {
            AttractionsPagerAdapter adapter = (AttractionsPagerAdapter) view.getAdapter();
            adapter.setFirstTabItems(firstPageItems);
            adapter.setSecondTabItems(secondPageItems);
            adapter.setThirdTabItems(mallItems, airportItems);
            adapter.setFourthTabItems(thirdPageItems);
        }
    }

    /**
     * Page adapters exist only after instantiateItem has run, so a null slot means the page is not
     * built yet and storing the list is enough.
     */
    private void setFirstTabItems(List<AttractionItem> firstTabItems) {
        this.firstTabItems = firstTabItems;
        AttractionListAdapter adapter = pageAdapters[0];
        if(adapter!=null){
            adapter.setAttractions(firstTabItems);
            adapter.refresh();
        }
    }
    private void setSecondTabItems(List<AttractionItem> secondTabItems) {
        this.secondTabItems = secondTabItems;
        AttractionListAdapter adapter = pageAdapters[1];
        if(adapter!=null){
            adapter.setAttractions(secondTabItems);
            adapter.refresh();
        }
    }

    /**
     * Page 2 takes two lists: the mall list through setAttractionList and the second list through
     * setAttractions, the same way instantiateItem fills position 2.
     */
    private void setThirdTabItems(List<AttractionItem> mallTabItems, List<AttractionItem> airportTabItems) {
        this.thirdTabItems = mallTabItems;
        this.thirdTabExtraItems = airportTabItems;
        AttractionListAdapter adapter = pageAdapters[2];
        if(adapter!=null){
            adapter.setAttractionList(mallTabItems);
            adapter.setAttractions(airportTabItems);
            adapter.refresh();
        }
    }

    private void setFourthTabItems(List<AttractionItem> items){
        fourthTabItems = items;
        AttractionListAdapter adapter = pageAdapters[3];
        if(adapter!=null){
            adapter.setAttractions(items);
            adapter.refresh();
        }
    }

    /**
     * Uses the same adapter-type guard as bindTabs, so with no suitable adapter the category is
     * dropped.
     */
    public static void bindCategory(ViewPager view, AppUtils.SortMethod category) {
        if (view.getAdapter() instanceof AttractionsPagerAdapter) {
            AttractionsPagerAdapter adapter = (AttractionsPagerAdapter) view.getAdapter();
            adapter.setCategory(category);
        }
    }

    /**
     * Only pages built after this call get the listener, because instantiateItem is the only place
     * it is handed to a page adapter. Set it before the pager creates any pages.
     */
    public void setItemListener(AttractionListAdapter.OnAttractionClickListener listener){
        itemListener = listener;
    }

    /**
     * Fixed at four, which limits positions to 0 through 3 and matches the size of pageAdapters.
     */
    @Override public int getCount() {
        return 4;
    }

    /**
     * The key returned by instantiateItem is the RecyclerView itself, so an identity comparison is
     * enough.
     */
    @Override public boolean isViewFromObject(View view, Object item) {
        return view == item;
    }

    /**
     * Only detaches the view; the page's adapter stays in pageAdapters and keeps receiving updates
     * until instantiateItem replaces it.
     */
    @Override public void destroyItem(ViewGroup container, int position, Object item) {
        container.removeView((View)item);
    }

    /**
     * The category is stored for pages built later and applied, with a refresh, to each existing
     * page adapter; null is passed through as it is.
     */
    public void setCategory(AppUtils.SortMethod category) {
        this.category = category;
        for (AttractionListAdapter each : pageAdapters) {
            if(each!=null) {
                each.setSortMode(category);
                each.refresh();
            }
        }
    }

    private AttractionListAdapter[] pageAdapters = new AttractionListAdapter[]{null, null,null, null};

    /**
     * The position also serves as the adapter's group mode. Data and sort mode are both set before
     * a single refresh, and the adapter is recorded before the view is added at index 0.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        AttractionListAdapter adapter = new AttractionListAdapter(activity);
        adapter.setListener(itemListener);
        adapter.setShowPhotos(true);
        adapter.setGroupMode(position);
        switch (position) {
            case 0:
                adapter.setAttractions(firstTabItems);
                break;
            case 1:
                adapter.setAttractions(secondTabItems);
                break;
            case 2:
                adapter.setAttractionList(thirdTabItems);
                adapter.setAttractions(thirdTabExtraItems);
                break;
            case 3:
                adapter.setAttractions(fourthTabItems);
        }
        adapter.setSortMode(category);
        adapter.refresh();
        pageAdapters[position] = adapter;
        recyclerView.setAdapter(adapter);
        container.addView(recyclerView, 0);
        return recyclerView;
    }
}
