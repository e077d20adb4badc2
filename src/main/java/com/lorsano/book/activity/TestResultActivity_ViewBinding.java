/*
 * Binds tv_score and routes btn_back clicks to target.OnClick through a debouncing listener.
 * unbind nulls the field, detaches the listener and clears target; it throws IllegalStateException
 * if the bindings were already cleared.
 */
package com.lorsano.book.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsano.book.R;

public class TestResultActivity_ViewBinding implements Unbinder {
  private TestResultActivity target;

  private View btnBackView;

  public TestResultActivity_ViewBinding(TestResultActivity target) {
    // Searches from the decor view, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TestResultActivity_ViewBinding(final TestResultActivity target, View source) {
    this.target = target;

    View view;
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    // btn_back has no field in the activity, so the view is kept in btnBackView only to remove its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_score = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
