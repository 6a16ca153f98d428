/*
 * Binds each category's name into an item view that must itself be a TextView, marks the row at
 * selpos as selected, and reports taps through an optional EventListener. The adapter owns its
 * list, which changes only through clear and addAll. Each of these redraws every row.
 */
package com.zalsaren.snakevideostatus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsaren.snakevideostatus.R;
import com.zalsaren.snakevideostatus.pojo.Destiny_CategoryResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Category names; the one at selpos is shown selected.
 */
public class CategoryNameAdapter extends RecyclerView.Adapter<CategoryNameAdapter.ViewHolder> {

    /**
     * -1 matches no position, so nothing is selected until a caller sets it; the adapter never
     * changes it itself, so a caller must set it and notify for the highlight to move.
     */
    public int selpos = -1;

    private final Context context;
    private final ArrayList<Destiny_CategoryResponse.Categorielist> categorielist = new ArrayList<>();
    private EventListener eventListener;

    public interface EventListener {
        void onClick(Destiny_CategoryResponse.Categorielist obj, int position);
    }

    public CategoryNameAdapter(Context context) {
        this.context = context;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void clear() {
        categorielist.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<Destiny_CategoryResponse.Categorielist> list) {
        categorielist.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Destiny_CategoryResponse.Categorielist obj = categorielist.get(position);
        ((TextView) holder.itemView).setText(obj.getCategorieName());
        // Set on every bind, false as well as true, because a recycled view keeps the selected
        // state from the row it showed before.
        holder.itemView.setSelected(position == selpos);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before setEventListener is called is dropped without effect.
                if (eventListener != null) {
                    // The position is read at tap time rather than captured at bind, since rows
                    // may have shifted since; it is RecyclerView.NO_POSITION (-1) if the item was
                    // removed meanwhile.
                    eventListener.onClick(obj, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categorielist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
