/*
 * Shows a list of strings as a bottom sheet and reports which row the user taps. Title, item
 * strings, a search flag and tags come from the fragment arguments or from saved state and are
 * stored in a SelectViewModel that the layout binds to. A tap goes to the ItemSelectedListener,
 * whose result decides whether the sheet closes. The static isShowing flag is reset and the
 * DismissListener is called each time the sheet is dismissed.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;

import util.ViewUtils;

import java.util.ArrayList;

import databinding.FragmentSelectBinding;

import app.fendenia.MellaViaSelectAdapter;

import utilV2.AccessibilityUtils;

import viewmodel.SelectViewModel;

public class LSMellaViaSelectFragment extends BottomSheetDialogFragment {
    /**
     * Static, so every instance of this fragment shares it; onDismiss resets it to false.
     */
    public static boolean isShowing = false;

    private FragmentSelectBinding binding;
    private SelectViewModel viewModel;
    private MellaViaSelectAdapter adapter;
    private ItemSelectedListener itemClickListener;
    private DismissListener dismissListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        viewModel = ViewModelProviders.of(this).get(SelectViewModel.class);

        // Saved state is applied first and arguments second, so when both exist the argument
        // values win.
        if (savedInstance != null) {
            viewModel.title = savedInstance.getString("title", "");
            viewModel.searchDisabled = savedInstance.getBoolean("searchDisabled", false);
            // tags is a static field on SelectViewModel, so this assignment is seen by every
            // SelectViewModel, not just this fragment's.
            SelectViewModel.tags = (ArrayList) savedInstance.getSerializable("tags");
            viewModel.setItems(savedInstance.getStringArray("items"));
        }

        if (getArguments() != null) {
            viewModel.title = getArguments().getString("title", "");
            viewModel.searchDisabled = getArguments().getBoolean("searchDisabled", false);
            SelectViewModel.tags = (ArrayList) getArguments().getSerializable("tags");
            viewModel.setItems(getArguments().getStringArray("items"));
        }

        // Runs after title, flags and items are set, so init sees the restored or passed values.
        viewModel.init(); // init adapter
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the sheet at full brightness.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Insets are applied only once the dialog is shown, when its bottom-sheet views exist.
        dialog.setOnShowListener(this::onDialogShown);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_self_earn_select, container, false);

        binding.setViewModel(viewModel);
        // Makes this fragment the lifecycle owner for the binding, so LiveData values in the
        // layout refresh while the fragment is active.
        binding.setLifecycleOwner(this);

        // title
        binding.toolbar.setText(viewModel.title);

        // close
        ViewUtils.setOnClickListener(binding.toolbar.closeButton, this::onCloseClicked);

        // The list's own size does not depend on its content, so RecyclerView can skip
        // re-measuring it when items change.
        binding.recyclerView.setHasFixedSize(true);
        adapter = new MellaViaSelectAdapter(getContext(), this::onItemSelected);

        binding.recyclerView.setAdapter(adapter);
        setUpContentDescription();
        return binding.getRoot();
    }

    private void onItemSelected(int position) {
        if (itemClickListener != null) {
            // The listener returns true to close the sheet and false to keep it open; with no
            // listener, any tap closes it.
            if (itemClickListener.onItemSelected(position)) {
                dismiss();
            }
        } else {
            dismiss();
        }

    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", viewModel.title);
        // Only title and items are saved; the searchDisabled and tags keys read in onCreate come
        // from the arguments when those are present.
        outState.putStringArray("items", viewModel.getItems());
    }

    private void setUpContentDescription(){
        // The close button's content description is set only while a current activity exists and
        // is not finishing.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setContentDescription(binding.toolbar.closeButton, getString(R.string.ls_button_close_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        }
    }

    public void setOnClickListener(ItemSelectedListener listener) {
        itemClickListener = listener;
    }

    public interface ItemSelectedListener {
        boolean onItemSelected(int position);
    }

    private void onDialogShown(DialogInterface dialog) {
        // The cast holds because BottomSheetDialogFragment builds its dialog as a
        // BottomSheetDialog.
        WindowInsetsFrameLayout.applyToBottomSheet(this, (BottomSheetDialog) dialog, binding.toolbar);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base dismissal, then the optional listener is told.
        isShowing = false;

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setOnDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
