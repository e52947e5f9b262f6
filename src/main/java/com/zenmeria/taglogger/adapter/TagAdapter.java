/*
 * Binds a list of tag strings to draggable rows, each labelled with the tag and, when a count map
 * is given, its count in brackets. Row height is either wrap-content or a share of a parent height
 * set from outside. That height is split among up to three rows, so at most three rows fill it.
 */
package com.zenmeria.taglogger.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenbetec.mtrmobile.R;

import java.util.HashMap;
import java.util.List;

/**
 * Tag adapter
 */
public class TagAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {

    private HashMap<String , Integer> tagCountMap;
    /**
     * Starts at WRAP_CONTENT, which convert treats as meaning that no parent height has been set.
     */
    private float parentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;


    public TagAdapter(List data, HashMap<String , Integer> tagCountMap) {
        super(R.layout.tag_item, data);
        this.tagCountMap = tagCountMap;
    }

    public void setParentHeight(float parentHeight) {
        this.parentHeight = parentHeight;
        // Every row is rebound because each row's height depends on this value.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ViewGroup.LayoutParams params = helper.convertView.getLayoutParams();
        if (parentHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            // A row is being bound, so size is at least 1 here. Example: a height of 300 with 2
            // tags gives rows of 150; with 5 tags each row is 100.
            if(getData().size() <= 3){
                params.height = (int) ( parentHeight / getData().size());
            }else{
                params.height = (int) (parentHeight / 3);
            }
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        helper.convertView.setLayoutParams(params);
        if(tagCountMap != null){
            Integer count = tagCountMap.get(item);
            // A tag missing from the map shows a count of 0, e.g. "work[0]".
            if(count == null){
                count = new Integer(0);
            }
            helper.setText(android.R.id.text1, item + "[" + count + "]");
        }else{
            helper.setText(android.R.id.text1, item);
        }
    }

    public float getParentHeight() {
        return parentHeight;
    }
}
