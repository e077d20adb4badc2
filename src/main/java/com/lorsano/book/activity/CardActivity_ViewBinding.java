/*
 * Connects CardActivity's layout to its fields and its click handler. The constructor looks up
 * each required view, stores it in the activity's fields, and gives the six clickable views a
 * debouncing listener that forwards to OnClick. unbind undoes all of this. The clickable views are
 * also kept in this object's own fields, because back, previous, next and the word list have no
 * field on the activity, and unbind needs every one of them to remove its listener.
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

/**
 * Binds CardActivity's views and sends clicks on back, collect, pronounce, previous, next and the
 * word list to its OnClick method.
 */
public class CardActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null means the bindings are already cleared, so
   * a second unbind throws.
   */
  private CardActivity target;

  private View ivCollectView;
  private View ivPronouncingView;
  private View ivBackView;
  private View tvPreviousView;
  private View tvNextView;
  private View tvWordListView;

  public CardActivity_ViewBinding(CardActivity target) {
    // Looks views up in the window's decor view, so setContentView must have run first or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CardActivity_ViewBinding(final CardActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes these lookups throw. The quoted description only
    // goes into that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_interpretation = Utils.findRequiredViewAsType(source, R.id.tv_interpretation, "field 'tv_interpretation'", TextView.class);
    target.tv_process = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tv_process'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'OnClick'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    ivCollectView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been handled, so a quick double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pronouncing, "field 'iv_pronouncing' and method 'OnClick'");
    target.iv_pronouncing = Utils.castView(view, R.id.iv_pronouncing, "field 'iv_pronouncing'", ImageView.class);
    ivPronouncingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.parentLl = Utils.findRequiredViewAsType(source, R.id.parentLl, "field 'parentLl'", LinearLayout.class);
    // The back, previous, next and word list views get only a listener; their view is kept here
    // purely for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_previous, "method 'OnClick'");
    tvPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'OnClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word_list, "method 'OnClick'");
    tvWordListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_interpretation = null;
    target.tv_process = null;
    target.iv_collect = null;
    target.iv_pronouncing = null;
    target.parentLl = null;

    // Detaching the listeners stops these views from calling into the activity after unbind.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivPronouncingView.setOnClickListener(null);
    ivPronouncingView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPreviousView.setOnClickListener(null);
    tvPreviousView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvWordListView.setOnClickListener(null);
    tvWordListView = null;
  }
}
