package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for BaseViewHolder of EasyRecyclerView (com.jude:easyrecyclerview), which no registry
 * serves: only the members this app calls. Inflates its row layout into the parent's context.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    protected <T extends View> T $(int id) {
        return itemView.findViewById(id);
    }

    /** Called with the row's item each time the row is bound. */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
