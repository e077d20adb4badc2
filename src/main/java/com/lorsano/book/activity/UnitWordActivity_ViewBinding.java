/*
 * Connects UnitWordActivity's annotated fields and its back-button handler to views in a layout.
 * The one-argument constructor uses the window's decor view as the source. Fields are looked up by
 * id and expected type, and iv_back clicks go through a debouncing listener to OnClick. unbind
 * clears the fields and the listener and may run once; a second call throws IllegalStateException.
 */
package com.lorsano.book.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsano.book.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class UnitWordActivity_ViewBinding implements Unbinder {
  private UnitWordActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view7f0900b1;

  public UnitWordActivity_ViewBinding(UnitWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnitWordActivity_ViewBinding(final UnitWordActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mEasyRecyclerView = Utils.findRequiredViewAsType(source, R.id.mEasyRecyclerView, "field 'mEasyRecyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnitWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mEasyRecyclerView = null;

    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
  }
}
