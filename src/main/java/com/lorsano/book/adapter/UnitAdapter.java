/*
 * Lists the units of a class with the unit name and the last and total counts. The card background
 * shows progress: white when unread, and for a read unit either bg_1 or green depending on whether
 * it has any score.
 */
package com.lorsano.book.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lorsano.book.R;
import com.lorsano.book.entity.ClassListModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class UnitAdapter extends RecyclerArrayAdapter<ClassListModel.Unit_list> {

    public UnitAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }
    class ViewHolder extends BaseViewHolder<ClassListModel.Unit_list> {
        private final TextView tv_name;
        private final TextView tv_last;
        private final TextView tv_total;
        private final CardView cd;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_unit);
            tv_name = $(R.id.tv_name);
            tv_last = $(R.id.tv_last);
            tv_total = $(R.id.tv_total);
            cd = $(R.id.cd);
        }

        @Override
        public void setData(ClassListModel.Unit_list data) {
            super.setData(data);
            tv_name.setText(data.unitname);
            tv_last.setText(String.valueOf(data.last));
            tv_total.setText(String.valueOf(data.total));
            // Example: has_read false gives white. has_read true with this_score -1 and an empty
            // score list gives bg_1. has_read true with this_score 80, or any non-empty score
            // list, gives green.
            if (data.isHas_read()){
                if (data.getThis_score() == -1&&data.getScore_list().size()<=0){
                    cd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_1));
                }else{
                    cd.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rectangle_green));
                }
            }else{
                cd.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rectangle_white));
            }
        }
    }

}
