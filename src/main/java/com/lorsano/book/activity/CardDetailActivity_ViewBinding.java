/*
 * Binds the CardDetailActivity fields to views found by id and sends clicks on the collect,
 * speaker and back views to its OnClick. Each clicked view is kept in a field so unbind can remove
 * its listener. unbind also clears the bound fields, and a second call throws.
 */
package com.lorsano.book.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsano.book.R;

public class CardDetailActivity_ViewBinding implements Unbinder {
    private CardDetailActivity target;

    public CardDetailActivity_ViewBinding(CardDetailActivity target) {
        // Uses the window decor view as the source, so setContentView must run before binding, as
        // onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    public CardDetailActivity_ViewBinding(final CardDetailActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_interpretation = Utils.findRequiredViewAsType(source, R.id.tv_interpretation, "field 'tv_interpretation'", TextView.class);
        View view;
        // findRequiredView throws when the id is missing; the text names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'OnClick'");
        target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
        // Kept only so unbind can detach the listener later.
        collectView = view;
        // ButterKnife's debouncing listener drops clicks that come in quick succession before
        // passing one to OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pronouncing, "field 'iv_pronouncing' and method 'OnClick'");
        target.iv_pronouncing = Utils.castView(view, R.id.iv_pronouncing, "field 'iv_pronouncing'", ImageView.class);
        pronouncingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.parentLl = Utils.findRequiredViewAsType(source, R.id.parentLl, "field 'parentLl'", LinearLayout.class);
        // The back view has no field; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CardDetailActivity target = this.target;
        // Clearing target first makes any second call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_interpretation = null;
        target.iv_collect = null;
        target.iv_pronouncing = null;
        target.parentLl = null;

        collectView.setOnClickListener(null);
        collectView = null;
        pronouncingView.setOnClickListener(null);
        pronouncingView = null;
        backView.setOnClickListener(null);
        backView = null;
    }

    private View collectView;
    private View pronouncingView;
    private View backView;
}
