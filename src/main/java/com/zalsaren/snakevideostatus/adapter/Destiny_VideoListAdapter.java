/*
 * Binds each video's name into an item view that must be a TextView and, on a tap, passes the
 * adapter's own backing list with the tapped position so the listener can pick the video by index.
 * The list grows a page at a time through addAll and is emptied by clear. Both redraw every row.
 */
package com.zalsaren.snakevideostatus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsaren.snakevideostatus.R;
import com.zalsaren.snakevideostatus.pojo.Destiny_VideoListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Video tiles; a tap hands on the whole list and the tapped position.
 */
public class Destiny_VideoListAdapter extends RecyclerView.Adapter<Destiny_VideoListAdapter.ViewHolder> {

    private final Context context;
    /**
     * Holds every page appended so far, in arrival order; tile positions are indexes into it.
     */
    private final ArrayList<Destiny_VideoListResponse.Videolist> videolist = new ArrayList<>();
    private EventListener eventListener;

    public interface EventListener {
        void onClick(ArrayList<Destiny_VideoListResponse.Videolist> arraytransfer, int position);
    }

    public Destiny_VideoListAdapter(Context context) {
        this.context = context;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void clear() {
        videolist.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, e.g. a page of 20 then another of 20 gives 40 rows; a fresh
     * load needs clear first.
     */
    public void addAll(List<Destiny_VideoListResponse.Videolist> list) {
        videolist.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(videolist.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eventListener != null) {
                    // The live list is passed, not a copy, so a later clear or addAll changes what
                    // the listener holds; the position is read at tap time and is -1 if the row
                    // was removed meanwhile.
                    eventListener.onClick(videolist, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videolist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
