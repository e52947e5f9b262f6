/*
 * Writes a fixed title and description into two text views found under a parent view, and ignores
 * the facts it is given.
 */
package com.zenmeria.starbeacon.proximitymessagesdk.rule.action;

import android.view.View;
import android.widget.TextView;

import com.zenmeria.starbeacon.proximitymessagesdk.Facts;

public class BindMessageToView implements Action {
    private View parentView;
    private int titleId;
    private String title;
    private int descriptionId;
    private String description;

    public BindMessageToView(View parentView, int titleId, String title, int descriptionId, String description) {
        this.parentView = parentView;
        this.titleId = titleId;
        this.title = title;
        this.descriptionId = descriptionId;
        this.description = description;
    }

    public static BindMessageToView create(View parentView, int titleId, String title, int descriptionId, String description) {
        return new BindMessageToView(parentView, titleId, title, descriptionId, description);
    }

    @Override
    public void execute(Facts facts) throws Exception {
        // Both ids are looked up under parentView. An id with no match gives null, and setText
        // then throws out of execute. Because it changes views, execute needs to run on the UI
        // thread.
        TextView titleText = parentView.findViewById(titleId);
        titleText.setText(title);
        TextView descText = parentView.findViewById(descriptionId);
        descText.setText(description);
    }
}
