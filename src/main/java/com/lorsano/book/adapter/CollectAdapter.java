/*
 * Lists favourite words with their title and full meaning. Tapping a row's collect icon posts that
 * row's item on the default EventBus. The adapter itself changes no data; whatever subscriber
 * listens for FavouriteModel.Word_list decides what happens.
 */
package com.lorsano.book.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.book.R;
import com.lorsano.book.entity.FavouriteModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.greenrobot.eventbus.EventBus;

public class CollectAdapter extends RecyclerArrayAdapter<FavouriteModel.Word_list> {

    public CollectAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<FavouriteModel.Word_list> {
        private final TextView tv_title;
        private final TextView tv_full_meaning;
        private final ImageView iv_collect;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_clollect);
            tv_title = $(R.id.tv_title);
            tv_full_meaning = $(R.id.tv_full_meaning);
            iv_collect = $(R.id.iv_collect);
        }

        @Override
        public void setData(final FavouriteModel.Word_list data) {
            super.setData(data);
            tv_title.setText(data.getTitle());
            tv_full_meaning.setText(data.getFull_meaning());
            // The listener is replaced on each bind, so a reused holder posts the item it
            // currently shows rather than one bound earlier.
            iv_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(data);
                }
            });
        }
    }

}
