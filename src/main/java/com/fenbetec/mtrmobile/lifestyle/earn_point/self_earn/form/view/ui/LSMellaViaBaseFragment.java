package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui;

import android.os.Bundle;

import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;

public class LSMellaViaBaseFragment extends LifeStyleBaseFragment {

    protected LSMellaViaFormActivity activity;
    protected boolean initialized = false;
    /** Set when the photo step was left before the delayed camera launch ran, which then skips it. */
    protected boolean cameraLaunchCancelled = false;

    /**
     * Fragments of this type work only inside LSMellaViaFormActivity. Any other host throws
     * AssertionError here, so activity is non-null after onCreate.
     */
    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof LSMellaViaFormActivity) {
            this.activity = (LSMellaViaFormActivity) getActivity();
            return;
        }
        throw new AssertionError("Parent Activity must be LSMellaViaFormActivity");
    }
}
