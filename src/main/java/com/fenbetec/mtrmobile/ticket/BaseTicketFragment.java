/*
 * Base for ticket fragments: it caches its host activity as a baseActivity during onCreate and
 * creates no view of its own.
 */
package com.fenbetec.mtrmobile.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.fragment.BaseFragment;

public class BaseTicketFragment extends BaseFragment {
    /**
     * Stays null until onCreate runs.
     */
    baseActivity activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null view means this fragment shows no UI, so subclasses override this method to
        // supply one.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a baseActivity.
        activity = (baseActivity) getActivity();
    }
}
