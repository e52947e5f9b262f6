package com.fenbetec.mtrmobile.minoLix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.minoLix.activity.LSMinoLixActivity;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixTool;

import app.binding2.StopListBinding2;
import app.databinding6.TransitSettingCellBinding;
import transit.eta.viewmodel.TransitToolViewModel;
import util.ViewUtils;

/**
 * Tab order of the next-bus screen: the tabs are dragged into a new order, and the done button
 * keeps it and returns to the home page (the activity's back stack). Back leaves the order as it
 * was saved before.
 */
public class LSMinoLixSettingFragment extends Fragment {
    private TransitToolViewModel viewModel;

    public static LSMinoLixSettingFragment newInstance() {
        return new LSMinoLixSettingFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StopListBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_transit_eta_setting, container, false);
        View view = binding.getRoot();
        this.viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new TransitToolViewModel(requireContext().getApplicationContext());
            }
        }).get(TransitToolViewModel.class);
        if (this.viewModel.tools == null) {
            this.viewModel.loadData();
        }

        RecyclerView toolList = (RecyclerView) view.findViewById(R.id.rv_tools);
        toolList.setLayoutManager(new LinearLayoutManager(getContext()));
        ToolAdapter adapter = new ToolAdapter(this.viewModel);
        toolList.setAdapter(adapter);
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                int from = viewHolder.getBindingAdapterPosition();
                int to = target.getBindingAdapterPosition();
                // moveTool re-sorts the tools list in place, which the adapter reads.
                LSMinoLixSettingFragment.this.viewModel.moveTool(from, to);
                adapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(toolList);

        ViewUtils.setOnClickListener(view.findViewById(R.id.btn_done), v -> {
            this.viewModel.saveOrder();
            getParentFragmentManager().popBackStack();
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((LSMinoLixActivity) getActivity()).setTitleMode(false);
    }

    /** Rows of v3_transit_setting_cell: each tab's icon and name. */
    static class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {
        private final TransitToolViewModel viewModel;

        ToolAdapter(TransitToolViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @NonNull
        @Override
        public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ToolViewHolder(TransitSettingCellBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ToolViewHolder holder, int position) {
            LSMinoLixTool tool = this.viewModel.tools.get(position);
            holder.binding.icon.setImageResource(tool.getIconId());
            holder.binding.label.setText(tool.getNameId());
            holder.binding.label.setContentDescription(holder.binding.getRoot().getContext().getString(tool.getViId()));
        }

        @Override
        public int getItemCount() {
            return this.viewModel.tools == null ? 0 : this.viewModel.tools.size();
        }

        static class ToolViewHolder extends RecyclerView.ViewHolder {
            final TransitSettingCellBinding binding;

            ToolViewHolder(TransitSettingCellBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
