/*
 * Renders one unit's words for UnitWordActivity with title, meaning and a favourite icon. The
 * icon's click writes the row's adapter position into the item and posts the item on EventBus. The
 * activity's subscriber uses that index to find the row again when the server answers. Since the
 * item itself is posted, flipping its favourite flag and calling notifyDataSetChanged is enough to
 * redraw the icon.
 */
package com.lorsano.book.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.book.R;
import com.lorsano.book.entity.WordModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.greenrobot.eventbus.EventBus;

public class UnitWordAdapter extends RecyclerArrayAdapter<WordModel.Word_list> {

    public UnitWordAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<WordModel.Word_list> {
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
        public void setData(final WordModel.Word_list data) {
            super.setData(data);
            tv_title.setText(data.getTitle());
            tv_full_meaning.setText(data.getFull_meaning());
            // collect_6 marks a favourite and collect_5 a non-favourite; both branches set the
            // image, so reused holders never keep the wrong icon.
            if (data.getIs_favourite()) {
                iv_collect.setImageDrawable(getContext().getResources().getDrawable(R.drawable.collect_6));
            } else {
                iv_collect.setImageDrawable(getContext().getResources().getDrawable(R.drawable.collect_5));
            }
            iv_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not at bind time, so it reflects where the
                    // row sits when the user taps.
                    data.setIndex(getAdapterPosition());
                    EventBus.getDefault().post(data);
                }
            });
        }
    }

}
