/*
 * Shows password strength as three coloured segments plus a text label. Every constructor calls
 * init, which inflates the layout and looks up the views that updateLevel and resetLevel later
 * recolour. updateLevel maps an integer level to weak, medium or strong, colouring the segments
 * from left to right up to that tier. A level of -1, or a call to resetLevel, returns every
 * segment to the no-level colour and hides the label.
 */
package com.fenbetec.mtrmobile.MTRClubV2.widget;

import android.content.Context;
import android.os.Build;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

public class MCRegistrationPasswordLevelView extends RelativeLayout {

    Context context;
    private View weakView;
    private View mediumView;
    private View strongView;
    private TextView levelTextView;

    public MCRegistrationPasswordLevelView(Context context) {
        super(context);
        init();
    }

    public MCRegistrationPasswordLevelView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public MCRegistrationPasswordLevelView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MCRegistrationPasswordLevelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Takes the context from getContext because no constructor stores it, and the colour lookups
     * below depend on that field.
     */
    private void init() {
        this.context = getContext();
        inflate(context, R.layout.mc_registration_password_level, this);
        this.weakView = findViewById(R.id.weakView);
        this.mediumView = findViewById(R.id.mediumView);
        this.strongView = findViewById(R.id.strongView);
        this.levelTextView = findViewById(R.id.levelTextView);
    }


    public void updateLevel(int level) {
        // Only -1 clears the bar. Any other negative value falls through to the weak branch, so -2
        // shows "weak".
        if(level == -1){
            levelTextView.setText("");
            levelTextView.setVisibility(INVISIBLE);
            weakView.setBackgroundColor(ContextCompat.getColor(context, R.color.mc_registration_password_no_level));
            mediumView.setBackgroundColor(ContextCompat.getColor(context, R.color.mc_registration_password_no_level));
            strongView.setBackgroundColor(ContextCompat.getColor(context, R.color.mc_registration_password_no_level));
            return;
        }

        int stringId, colorId;

        // Levels of 4 and above are strong, 2 to 3 are medium, and anything lower is weak. For
        // example, a level of 3 colours the weak and medium segments and leaves the strong segment
        // in the no-level colour.
        if (level >= 4) {
            stringId = R.string.mtrclub_login_strength_strong;
            colorId = R.color.mc_registration_password_strong;
            weakView.setBackgroundColor(ContextCompat.getColor(context, R.color.mc_registration_password_weak));
            mediumView.setBackgroundColor(ContextCompat.getColor(context, R.color.mc_registration_password_medium));
            strongView.setBackgroundColor(ContextCompat.getColor(context, colorId));

        } else if (level >= 2) {
            stringId = R.string.mtrclub_login_strength_medium;
            colorId = R.color.mc_registration_password_medium;
            weakView.setBackgroundColor(context.getResources().getColor(R.color.mc_registration_password_weak));
            mediumView.setBackgroundColor(context.getResources().getColor(colorId));
            strongView.setBackgroundColor(context.getResources().getColor(R.color.mc_registration_password_no_level));

        } else {
            stringId = R.string.mtrclub_login_strength_weak;
            colorId = R.color.mc_registration_password_weak;
            weakView.setBackgroundColor(context.getResources().getColor(colorId));
            mediumView.setBackgroundColor(context.getResources().getColor(R.color.mc_registration_password_no_level));
            strongView.setBackgroundColor(context.getResources().getColor(R.color.mc_registration_password_no_level));
        }

        // The label takes the colour of the highest filled segment, so a medium level gives a
        // medium-coloured "medium" label.
        levelTextView.setText(stringId);
        levelTextView.setTextColor(context.getResources().getColor(colorId));
        levelTextView.setVisibility(VISIBLE);
    }

    /**
     * Unlike updateLevel(-1), this keeps the previous label text and only hides it.
     */
    public void resetLevel(){
        Log.e("===========","resetLevel");
        weakView.setBackgroundColor(ContextCompat.getColor(context, R.color.mc_registration_password_no_level));
        mediumView.setBackgroundColor(ContextCompat.getColor(context, R.color.mc_registration_password_no_level));
        strongView.setBackgroundColor(ContextCompat.getColor(context, R.color.mc_registration_password_no_level));
        levelTextView.setVisibility(INVISIBLE);

    }

}
