/*
 * Connects QuestionResultActivity's view fields and its OnClick handler to the inflated layout,
 * and undoes that on unbind. The constructor looks up each id under the source view, casts it to
 * the field's type and stores it in the activity. btn_next and tv_login also get a click listener
 * that forwards to target.OnClick, and their views are kept so that unbind can detach those
 * listeners. unbind nulls every field that the constructor set and throws if it is called a second
 * time.
 */
package com.lorsano.book.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsano.book.R;

public class QuestionResultActivity_ViewBinding implements Unbinder {
  private QuestionResultActivity target;

  private View btnNextView;
  private View tvLoginView;

  /**
   * Roots the lookup at the window's decor view, so the content view must already be set, as
   * onCreate does before ButterKnife.bind.
   */
  public QuestionResultActivity_ViewBinding(QuestionResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionResultActivity_ViewBinding(final QuestionResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is absent or the view
    // is of another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_circle1 = Utils.findRequiredViewAsType(source, R.id.tv_circle1, "field 'tv_circle1'", TextView.class);
    target.tv_circle2 = Utils.findRequiredViewAsType(source, R.id.tv_circle2, "field 'tv_circle2'", TextView.class);
    target.tv_circle3 = Utils.findRequiredViewAsType(source, R.id.tv_circle3, "field 'tv_circle3'", TextView.class);
    target.tv_circle4 = Utils.findRequiredViewAsType(source, R.id.tv_circle4, "field 'tv_circle4'", TextView.class);
    target.tv_line1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tv_line1'", TextView.class);
    target.tv_line2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tv_line2'", TextView.class);
    target.tv_line3 = Utils.findRequiredViewAsType(source, R.id.tv_line3, "field 'tv_line3'", TextView.class);
    target.tv_line4 = Utils.findRequiredViewAsType(source, R.id.tv_line4, "field 'tv_line4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'OnClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap reaches OnClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'OnClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionResultActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_score = null;
    target.tv_circle1 = null;
    target.tv_circle2 = null;
    target.tv_circle3 = null;
    target.tv_circle4 = null;
    target.tv_line1 = null;
    target.tv_line2 = null;
    target.tv_line3 = null;
    target.tv_line4 = null;
    target.btn_next = null;
    target.tv_login = null;

    // Removing the listeners drops their references to the activity held by these views.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
