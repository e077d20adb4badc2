/*
 * Lists unfamiliar words from a question message, showing each word's lemma with its full meaning
 * below.
 */
package com.lorsano.book.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsano.book.R;
import com.lorsano.book.entity.QuestionMessageModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class QuestionAdapter extends RecyclerArrayAdapter<QuestionMessageModel.Strange_word> {

    public QuestionAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<QuestionMessageModel.Strange_word> {
        private final TextView tv_strange_word;
        private final TextView tv_full_meaning;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_question);
            tv_strange_word = $(R.id.tv_strange_word);
            tv_full_meaning = $(R.id.tv_full_meaning);
        }

        @Override
        public void setData(QuestionMessageModel.Strange_word data) {
            super.setData(data);
            tv_strange_word.setText(data.lemma);
            // A null or empty meaning is written as "", so the field is cleared instead of keeping
            // text from a reused row.
            tv_full_meaning.setText(TextUtils.isEmpty(data.full_meaning)?"":data.full_meaning);
        }
    }

}
