/*
 * Shows a placeholder screen whose title and single line of text are chosen by the integer extra
 * stored under KEY_FROM; onCreate looks up the text view, fills it and then enables the close
 * button.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

public class MCComingSoonActivity extends  MCBaseActivity{

    private TextView mainText;

    private static final String TAG = "MCComingSoonActivity";

    /**
     * Intent extra key that is read as an int; callers put VALUE_FROM_EVENT or VALUE_FROM_OPINION
     * under it.
     */
    public static final String KEY_FROM = "From";
    public static final int VALUE_FROM_EVENT = 1;
    public static final int VALUE_FROM_OPINION = 2;

    @Override
    public int getLayoutId() {
        return R.layout.mc_comingsoon_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainText = (TextView) findViewById(R.id.tv_main_text);
        setupTextViews();

        enableCloseBtn();
    }

    @Override
    public void setContentDescription() {
        super.setContentDescription();
    }

    private void setupTextViews() {

        // getExtras() must be non-null, so the launching intent needs at least one extra; a
        // missing KEY_FROM reads as 0 and, like any unknown value, takes the default branch with
        // an empty title and text.
        int comeFrom = getIntent().getExtras().getInt(KEY_FROM);
        switch(comeFrom) {
            case VALUE_FROM_EVENT:
                setTitle(R.string.mtrclub_event_coming_soon_title);
                mainText.setText(getString(R.string.mtrclub_event_coming_soon));
                break;
            case VALUE_FROM_OPINION:
                setTitle(R.string.mtrclub_opinion_coming_soon_title);
                mainText.setText(getString(R.string.mtrclub_opinion_coming_soon));
                break;
            default:
                setTitle("");
                mainText.setText("");
        }
    }




}
