package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.profile.ProfilePointTabBinding;
import app.viewmodel4.PointHistoryViewModel;

import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;

import java.util.List;

import app.profile2.PointTrxHistoryAdapter;

/**
 * Fragment showing one tab of points inside {@link LSProfilePointActivity}.
 */
public class LSProfilePointTabFragment extends LifeStyleBaseFragment {
    /**
     * Index of this tab, used to pick this tab's points from the activity view model.
     */
    private int tabIndex;

    /**
     * Activity view model from {@link LSProfilePointActivity}
     */
    private PointHistoryViewModel activityViewModel;

    /**
     * Binding of this Fragment
     */
    private ProfilePointTabBinding binding;
    private PointTrxHistoryAdapter adapter;

    /**
     * Notify UI when the point list is updated
     *
     * @param points List of updated points
     */
    private void updateList(List points) {
        binding.setPoints(points);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Arguments are required, and tabIndex defaults to 0 when the key is absent.
        if (b == null) {
            throw new AssertionError("fragment cannot be created with no arguments.");
        }
        // The tab depends on the parent's view model, so any other host activity is rejected at
        // creation.
        if (getActivity() instanceof LSProfilePointActivity) {
            tabIndex = b.getInt("tabIndex", 0);
            activityViewModel = ((LSProfilePointActivity) getActivity()).getViewModel();
        } else {
            throw new AssertionError("parent is not LSProfilePointActivity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh adapter is made for every view creation. The list itself reaches it through the
        // binding's points value.
        adapter = new PointTrxHistoryAdapter();
        binding = ProfilePointTabBinding.inflate(/*inflater*/inflater, /*container (parent)*/container, /*attach to root*/false);
        binding.setLifecycleOwner(this);
        binding.setPresenter(adapter);
        // Each month index gets its own LiveData from the shared activity view model, and every
        // emission replaces the bound list.
        activityViewModel.getHistoryForMonth(tabIndex).observe(getViewLifecycleOwner(), points -> updateList((List) points));
        return binding.getRoot();
    }
}
