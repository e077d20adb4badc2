/*
 * Renders purchasable classes as rows showing the class name, an optional subtitle and the current
 * price. The original price and a discount marker are added only when the item has a discount.
 * Because holders are reused, each branch sets the visibility of every view it controls, so a row
 * bound earlier cannot leak its state into the next item.
 */
package com.lorsano.book.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsano.book.R;
import com.lorsano.book.entity.BuyCardModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class BuyCardsAdapter extends RecyclerArrayAdapter<BuyCardModel.Classes> {

    public BuyCardsAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }
    class ViewHolder extends BaseViewHolder<BuyCardModel.Classes> {
        private final TextView tv_title;
        private final TextView tv_subtitle;
        private final TextView tv_org_price;
        private final TextView tv_cur_price;
        private final TextView tv_discount;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_buy_cards);
            tv_title = $(R.id.tv_title);
            tv_subtitle = $(R.id.tv_subtitle);
            tv_org_price = $(R.id.tv_org_price);
            tv_cur_price = $(R.id.tv_cur_price);
            tv_discount = $(R.id.tv_discount);
        }

        @Override
        public void setData(BuyCardModel.Classes data) {
            super.setData(data);
            tv_title.setText(data.getClassname());
            // TextUtils.isEmpty is true for both null and "", so either one hides the subtitle
            // instead of leaving stale text from an earlier item.
            if (!TextUtils.isEmpty(data.getSubtitle())) {
                tv_subtitle.setText(data.getSubtitle());
                tv_subtitle.setVisibility(View.VISIBLE);
            } else {
                tv_subtitle.setVisibility(View.GONE);
            }
            if (data.getHas_discount()) {
                // The strike-through is added to the paint's flags. It stays on this reused view
                // but is only visible while the discount branch shows it.
                tv_org_price.getPaint().setFlags(tv_org_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_discount.setVisibility(View.VISIBLE);
                tv_org_price.setVisibility(View.VISIBLE);
                // Both prices are shown exactly as String.valueOf renders them, with no currency
                // or rounding added here.
                tv_cur_price.setText(String.valueOf(data.getNow_price()));
                tv_org_price.setText(String.valueOf(data.getOriginal_price()));
            } else {
                // The original-price text is left as it was, but the view is gone, so the old
                // value never shows.
                tv_discount.setVisibility(View.GONE);
                tv_org_price.setVisibility(View.GONE);
                tv_cur_price.setText(String.valueOf(data.getNow_price()));
            }
        }

    }

}
