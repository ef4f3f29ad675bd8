/*
 * Gives every list screen one RecyclerView adapter. A subclass names a row layout and fills a row
 * in bind. This class inflates rows, sets their typeface once when each row is created, and
 * reports row clicks with the bound item to one optional listener. The list is kept by reference,
 * and its size is the item count.
 */
package com.velvevik.cktst.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevik.cktst.R;
import com.velvevik.cktst.Utils.FontChangeCrawler;

import java.util.ArrayList;

// The lists of the app: one row layout an item, its text in the font given ("font1" or "font2")
public abstract class ItemAdapter<T> extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T viewModel);
    }

    private final ArrayList<T> list;
    private final int layout;
    private final FontChangeCrawler fontChanger;
    private OnItemClickListener<T> onItemClickListener;

    /**
     * Any font value other than "font1" (ignoring case), including null, selects the second
     * typeface asset.
     */
    ItemAdapter(Context context, ArrayList<T> list, String font, int layout) {
        this.list = list;
        this.layout = layout;
        fontChanger = new FontChangeCrawler(context.getAssets(),
                "font1".equalsIgnoreCase(font) ? "fabiololight.ttf" : "AMOceanus.ttf");
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected abstract void bind(ViewHolder holder, T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // The typeface is set only when a row is created, and recycled rows keep it. The root of
        // the row layout must be a ViewGroup or this cast fails.
        fontChanger.replaceFonts((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final T item = list.get(position);
        bind(holder, item);
        // Set again on every bind so that a recycled row reports the item it now shows, not the
        // one it was created for.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up all four views in every layout. A field is null when the row layout lacks that id,
     * so each bind may use only the views its layout has.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, score;
        final ImageView image, delete;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            score = view.findViewById(R.id.score);
            image = view.findViewById(R.id.image);
            delete = view.findViewById(R.id.delete);
        }
    }
}
