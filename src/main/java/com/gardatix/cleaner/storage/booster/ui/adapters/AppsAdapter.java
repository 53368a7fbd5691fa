/*
 * RecyclerView adapter over an in-memory list of PInfo. Callers add rows one at a time or clear
 * them all. Each change is announced with the narrowest notify call, so only the affected rows
 * animate.
 */
package com.gardatix.cleaner.storage.booster.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatix.cleaner.storage.booster.R;
import com.gardatix.cleaner.storage.booster.models.PInfo;

import java.util.ArrayList;

/**
 * Rows of installed apps, each with its icon and label.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ItemHolder> {
    private ArrayList<PInfo> apps = new ArrayList<>();

    public void addItem(PInfo pInfo) {
        apps.add(pInfo);
        // The new item's index is size minus one, so the first add notifies position 0.
        notifyItemInserted(apps.size() - 1);
    }

    public void removeAll() {
        // The count is taken before clear, because afterwards size is 0 and the removed range
        // would be empty.
        int count = apps.size();
        apps.clear();
        notifyItemRangeRemoved(0, count);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.bind(apps.get(position));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            // The views are looked up once per holder, not on every bind.
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvName = itemView.findViewById(R.id.tvName);
        }

        void bind(PInfo pInfo) {
            ivIcon.setImageDrawable(pInfo.getIcon());
            tvName.setText(pInfo.getAppName());
        }
    }
}
