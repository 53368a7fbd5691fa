/*
 * Recycler adapter for a selectable file list in which entries named "NATIVE_AD_SETUP" stand for
 * ad rows rather than files. getItemViewType tests that name to choose between the ad layout and
 * the file row; ad rows bind nothing. Selection is stored on each FileModel. A row tap toggles one
 * item, toggleFullSelection sets all of them, and getSelected collects the selected non-ad
 * entries. removeSelected deletes those entries along with every ad row and then passes the list
 * to Utils.putNativeAds.
 */
package com.gardatix.cleaner.storage.booster.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gardatix.cleaner.storage.booster.R;
import com.gardatix.cleaner.storage.booster.models.FileModel;
import com.gardatix.cleaner.storage.booster.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;

public class FilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getFiles returns this same list, so changes made by callers reach the adapter without any
     * notify call.
     */
    private ArrayList<FileModel> files = new ArrayList<>();
    /**
     * Tracks only the last toggle, not the items: after two rows are tapped on, the first toggle
     * still selects everything and the next clears everything.
     */
    private boolean fullSelect;
    public static final int AD_VIEW = 0;
    public static final int ITEM_VIEW = 1;
    Context context;

    public FilesAdapter(Context context) {
        this.context = context;
    }

    public void addItem(FileModel fileModel) {
        files.add(fileModel);
        // The new item's position is the old size; for example, adding a third item notifies
        // position 2.
        notifyItemInserted(files.size() - 1);
    }

    public ArrayList<FileModel> getSelected() {
        ArrayList<FileModel> selected = new ArrayList<>();
        for (FileModel model : files) {
            // Full selection also marks ad rows, so they are filtered out here by name.
            if (model.isSelected() && !model.getName().equals("NATIVE_AD_SETUP")) {
                selected.add(model);
            }
        }

        return selected;
    }

    public ArrayList<FileModel> getFiles() {
        return files;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so ad entries get the native ad container layout.
        if (viewType == AD_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_container, parent, false);
            return new AdHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
            return new ItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != AD_VIEW) {
            ((ItemHolder) holder).bind(files.get(position));
        } else {
            ((AdHolder) holder).bind();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (files.get(position).getName().equals("NATIVE_AD_SETUP")) {
            return AD_VIEW;
        }

        return ITEM_VIEW;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public void toggleFullSelection() {
        fullSelect = !fullSelect;
        for (FileModel model : files) {
            model.setSelected(fullSelect);
        }
        notifyDataSetChanged();
    }

    public void removeSelected() {
        // Walking backwards keeps removals from shifting indices not yet visited; a forward walk
        // would skip the element after each removal.
        for (int i = files.size() - 1; i >= 0; i--) {
            if(files.get(i).isSelected() ||files.get(i).getName().equals("NATIVE_AD_SETUP")){
                files.remove(i);
            }
        }
        // Runs on the pruned list, after every ad row has been taken out.
        Utils.putNativeAds(files);
        notifyDataSetChanged();
    }

    /**
     * Strips every ad entry and then appends exactly one, so the list ends with a single ad row.
     */
    public void removeAds(){
        Iterator<FileModel> iterator = files.iterator();
        while (iterator.hasNext()){
            if (iterator.next().getName().equals("NATIVE_AD_SETUP")){
                iterator.remove();
            }
        }
        // Only the name is set; the name alone marks this entry as an ad row.
        FileModel fileModel = new FileModel();
        fileModel.setName("NATIVE_AD_SETUP");
        files.add(fileModel);
        notifyDataSetChanged();
    }

    class AdHolder extends RecyclerView.ViewHolder {


        AdHolder(@NonNull View itemView) {
            super(itemView);
        }

        void bind() {

        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.checkBox)
        CheckBox checkBox;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    // A tap while the list is being laid out again has no row yet.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Flips the model in the shared list, then notifyItemChanged rebinds the row
                    // so its check box shows the new state.
                    boolean selected = files.get(pos).isSelected();
                    files.get(pos).setSelected(!selected);
                    notifyItemChanged(pos);
                }
            });
        }

        void bind(FileModel fileModel) {
            // Utils.getIcon picks the image from the file name, and Glide loads it into the row's
            // icon.
            Glide.with(context).load(Utils.getIcon(fileModel.getName())).into(ivIcon);
            checkBox.setChecked(fileModel.isSelected());
            tvName.setText(fileModel.getName());

        }
    }
}
