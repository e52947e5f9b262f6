/*
 * Builds the list rows for a set of exit items, showing each exit's label and a description in the
 * current app language. Rows are recycled: the child views are looked up once per inflated row and
 * kept in a holder stored as the row's tag. The item being shown is stored as the tag of the
 * clickable container. This lets the single click listener created at inflation report the right
 * item to the listener held by the superclass. Each bind also sets a spoken description made from
 * a formatted string, the exit label and the description.
 */
package com.fenbetec.mtrmobile.BoardingSuggestion.adapter;

import Util.AccessibilityTool;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.adapter.AppBaseAdapter;
import com.fenbetec.mtrmobile.common.adapter.IndexDisplayAdapter;
import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.tools.PointOfInterestExitDAO;
import com.fenbetec.mtrmobile.tools.Tools;

public class BSExitAdapter extends IndexDisplayAdapter {

    public BSExitAdapter(Context mContext){
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // The cast assumes every item in this adapter is a PointOfInterestExitDAO; any other type
        // throws ClassCastException here.
        PointOfInterestExitDAO dao = (PointOfInterestExitDAO) getItem(position);

        if(convertView == null){
            holder = new ChildHolder();
            // Inflation goes through the Activity held by the superclass's weak reference, so the
            // context given to the constructor must be an Activity.
            LayoutInflater inflater = ((Activity) weakContext.get()).getLayoutInflater();
            convertView = inflater.inflate(R.layout.cell_bs_exit, null);
            holder.rl_root = (ViewGroup) convertView.findViewById(R.id.rl_root);
            holder.tv_exit = (TextView) convertView.findViewById(R.id.tv_exit);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            // The listener is attached once per inflated row, not on every bind; it reads the item
            // from the view tag at click time, so it stays correct after the row is recycled for
            // another position.
            holder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnIndexDisplayItemClick != null){
                        mOnIndexDisplayItemClick.onIndexDisplayItemClick((IndexDisplay) v.getTag());
                    }
                }
            });
            convertView.setTag(holder);
        }else{
            holder = (ChildHolder) convertView.getTag();
        }

        // When the item is null the row is returned unchanged, so a recycled row keeps the
        // previous item's text and tag.
        if(dao != null){
            holder.obj = dao;
            holder.rl_root.setTag(dao);
            holder.tv_exit.setText(dao.exit);

            // An empty or null text for the current language gives an empty description, with no
            // fallback to the other language; e.g. English mode with exitDescEn empty and
            // exitDescZh set shows "".
            String desc = "";
            if(Tools.getIsEng()){
                if(!TextUtils.isEmpty(dao.exitDescEn)){
                    desc = dao.exitDescEn;
                }
            }else{
                if(!TextUtils.isEmpty(dao.exitDescZh)){
                    desc = dao.exitDescZh;
                }
            }

            holder.tv_desc.setText(desc);
            String contentDesc = String.format(((Activity) weakContext.get()).getString(R.string.talkback_boarding_suggestion_exit), dao.exit);
            // The space is always appended, so an empty description leaves a trailing space in the
            // spoken text.
            contentDesc += " " + desc;
            AccessibilityTool.setContentDescription(holder.rl_root, contentDesc , AccessibilityTool.DescriptionType.BUTTON, (Activity) weakContext.get());
        }
        return convertView;
    }

    /**
     * Views are filled once on inflation; obj, inherited from SuperHolder, is reset on every bind.
     */
    public static class ChildHolder extends AppBaseAdapter.SuperHolder{
        ViewGroup rl_root;
        TextView tv_exit;
        TextView tv_desc;
    }
}
