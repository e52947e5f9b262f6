package tutorial;

import android.app.Activity;

import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

/**
 * Runs the in-app tutorial from its first step on the home screen.
 */
public class TutorialGuide {
    private final Activity activity;

    public TutorialGuide(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        // only on the home screen in front: behind another screen (its state saved) no fragment can be added
        if (activity instanceof MenuActivity && !activity.isFinishing() && !((MenuActivity) activity).getSupportFragmentManager().isStateSaved()) {
            ((MenuActivity) activity).showHomeTutorial(0);
        }
    }
}
