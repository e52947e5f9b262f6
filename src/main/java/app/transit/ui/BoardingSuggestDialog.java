/*
 * Bottom-sheet dialog that, once its binding exists, sets the header title to the
 * boarding-suggestion string and wires the header close button to dismiss the dialog.
 */
package app.transit.ui;

import android.content.Context;
import android.view.View;

import app.databinding6.ScrollHeaderBinding;
import util.ViewUtils;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.dialog.BindingBottomDialog;

public class BoardingSuggestDialog extends BindingBottomDialog<ScrollHeaderBinding> {
    private Context context;

    public BoardingSuggestDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.bs_info_activity1;
    }

    @Override
    public void onBindingCreated(ScrollHeaderBinding binding) {
        // Runs after the binding is created, since initViews reads the header views through the
        // inherited binding field.
        initViews();
    }

    private void initViews() {
        binding.header.titleText.setText(R.string.txt_boarding_suggest);
        ViewUtils.setOnClickListener(binding.header.closeButton, this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }
}
