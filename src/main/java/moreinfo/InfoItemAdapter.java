package moreinfo;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.FareRelatedInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more information" entries of the fare page: headline (or display name), description and,
 * when the entry has a link, its action title; tapping such an entry opens the link. Hidden entries
 * are left out.
 */
public class InfoItemAdapter extends RecyclerView.Adapter<InfoItemAdapter.InfoHolder> {
    private final List<FareRelatedInfo.InfoItem> items = new ArrayList<>();

    public InfoItemAdapter(List<FareRelatedInfo.InfoItem> infoItems) {
        for (FareRelatedInfo.InfoItem item : infoItems) {
            if (!item.isHidden()) {
                items.add(item);
            }
        }
    }

    @NonNull
    @Override
    public InfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_fare_more_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InfoHolder holder, int position) {
        FareRelatedInfo.InfoItem item = items.get(position);
        String title = !TextUtils.isEmpty(item.getHeadline()) ? item.getHeadline() : item.getDisplay_name();
        show(holder.title, title);
        show(holder.description, item.getDescription());
        String url = item.getUrl();
        show(holder.action, TextUtils.isEmpty(url) ? null : item.getAction_button_title());
        holder.itemView.setOnClickListener(TextUtils.isEmpty(url) ? null
                : v -> v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class InfoHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;
        final TextView action;

        InfoHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            description = itemView.findViewById(R.id.tv_description);
            action = itemView.findViewById(R.id.tv_content);
        }
    }
}
