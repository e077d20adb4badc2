/*
 * Routes clicks on tv_jump_test and start_unit to UnitFinishActivity.OnClick through debouncing
 * listeners. The activity has no bound fields, so only the two views are kept, for detaching their
 * listeners in unbind. unbind clears target first, so calling it twice throws
 * IllegalStateException.
 */
package com.lorsano.book.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsano.book.R;

public class UnitFinishActivity_ViewBinding implements Unbinder {
  private UnitFinishActivity target;

  private View tvJumpTestView;
  private View startUnitView;

  public UnitFinishActivity_ViewBinding(UnitFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnitFinishActivity_ViewBinding(final UnitFinishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming OnClick in the message.
    view = Utils.findRequiredView(source, R.id.tv_jump_test, "method 'OnClick'");
    tvJumpTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_unit, "method 'OnClick'");
    startUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnitFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvJumpTestView.setOnClickListener(null);
    tvJumpTestView = null;
    // Setting the listener to null stops later taps from calling into a finished activity.
    startUnitView.setOnClickListener(null);
    startUnitView = null;
  }
}
