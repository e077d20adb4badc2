/*
 * Binds QuestionMessageActivity's three view fields by id and routes clicks on btn_next to its
 * OnClick. unbind clears those fields, detaches that listener and refuses a second call.
 */
package com.lorsano.book.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsano.book.R;
import com.github.mikephil.charting.charts.LineChart;

public class QuestionMessageActivity_ViewBinding implements Unbinder {
  private QuestionMessageActivity target;

  /**
   * Kept only so unbind can remove the click listener; btn_next itself has no field in the
   * activity.
   */
  private View view7f090055;

  public QuestionMessageActivity_ViewBinding(QuestionMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionMessageActivity_ViewBinding(final QuestionMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tv_error_word = Utils.findRequiredViewAsType(source, R.id.tv_error_word, "field 'tv_error_word'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
    target.rvStrong = Utils.findRequiredViewAsType(source, R.id.rvStrong, "field 'rvStrong'", RecyclerView.class);
    // The description names only the method, since this view is looked up for its click and is not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'OnClick'");
    view7f090055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionMessageActivity target = this.target;
    // Clearing target before nulling the fields makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_error_word = null;
    target.mLineChart = null;
    target.rvStrong = null;

    view7f090055.setOnClickListener(null);
    view7f090055 = null;
  }
}
