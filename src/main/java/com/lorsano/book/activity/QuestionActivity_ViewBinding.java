/*
 * Connects QuestionActivity's view fields to the views with matching ids in its layout, and sends
 * clicks on the four option views and the shock icon to its OnClick method. Each clickable view is
 * also kept in a field so that unbind can detach its listener. unbind then nulls every bound field
 * and can run only once.
 */
package com.lorsano.book.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsano.book.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  private View view7f090143;

  private View view7f090145;

  private View view7f090148;

  private View view7f090150;

  private View view7f0900b6;

  /**
   * Uses the window's decor view as the root, so the activity's layout must be set before binding.
   */
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // so a missing view fails at bind time rather than showing up later as a null.
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_a, "field 'tv_a' and method 'OnClick'");
    target.tv_a = Utils.castView(view, R.id.tv_a, "field 'tv_a'", TextView.class);
    view7f090143 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // with the previous one, so a fast double tap usually reaches OnClick once; every clickable
    // view below uses the same listener type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_b, "field 'tv_b' and method 'OnClick'");
    target.tv_b = Utils.castView(view, R.id.tv_b, "field 'tv_b'", TextView.class);
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_c, "field 'tv_c' and method 'OnClick'");
    target.tv_c = Utils.castView(view, R.id.tv_c, "field 'tv_c'", TextView.class);
    view7f090148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_d, "field 'tv_d' and method 'OnClick'");
    target.tv_d = Utils.castView(view, R.id.tv_d, "field 'tv_d'", TextView.class);
    view7f090150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These two views only get fields; they have no click handler.
    target.tv_low_1 = Utils.findRequiredViewAsType(source, R.id.tv_low_1, "field 'tv_low_1'", TextView.class);
    target.tv_low_2 = Utils.findRequiredViewAsType(source, R.id.tv_low_2, "field 'tv_low_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shock, "field 'iv_shock' and method 'OnClick'");
    target.iv_shock = Utils.castView(view, R.id.iv_shock, "field 'iv_shock'", ImageView.class);
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionActivity target = this.target;
    // A second unbind is rejected; target is cleared first so that this check holds on the next
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_question = null;
    target.tv_a = null;
    target.tv_b = null;
    target.tv_c = null;
    target.tv_d = null;
    target.tv_low_1 = null;
    target.tv_low_2 = null;
    target.iv_shock = null;

    // Detaching the listeners lets the views drop their references to the activity.
    view7f090143.setOnClickListener(null);
    view7f090143 = null;
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
    view7f090148.setOnClickListener(null);
    view7f090148 = null;
    view7f090150.setOnClickListener(null);
    view7f090150 = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
  }
}
