/*
 * Shows order records with the trade number, name, total price, end time and order_type as the
 * state text. The fields are read straight from the model, and only the time goes through a
 * conversion.
 */
package com.lorsano.book.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsano.book.R;
import com.lorsano.book.entity.OrderModel;
import com.lorsano.book.utils.TimeUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class OrderAdapter extends RecyclerArrayAdapter<OrderModel> {

    public OrderAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }
    public class ViewHolder extends BaseViewHolder<OrderModel> {
        private final TextView tv_order_no;
        private final TextView tv_title;
        private final TextView tv_state;
        private final TextView tv_price;
        private final TextView tv_time;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_order);
            tv_order_no = $(R.id.tv_order_no);
            tv_title = $(R.id.tv_title);
            tv_price = $(R.id.tv_price);
            tv_time = $(R.id.tv_time);
            tv_state = $(R.id.tv_state);
        }

        @Override
        public void setData(OrderModel data) {
            super.setData(data);
            tv_order_no.setText("订单编号: "+data.out_trade_no);
            tv_title.setText(data.name);
            // The label reads "order total" and the amount is followed by the yuan sign; buy_price
            // appears as String.valueOf renders it.
            tv_price.setText("订单总价: "+String.valueOf(data.buy_price)+"元");
            // time_end goes through TimeUtils.getDateUnix with format_YMDHMS, and that result, as
            // a string, goes through TimeUtils.getDate with formatYMDHMS, so the shown text
            // depends on both patterns.
            tv_time.setText("下单时间: "+TimeUtils.getDate(TimeUtils.formatYMDHMS,String.valueOf(TimeUtils.getDateUnix(TimeUtils.format_YMDHMS,data.time_end))));
            tv_state.setText(data.order_type);
        }

    }

}
