/*
 * Binds HomeFragment's three CirclePercentBar fields and its list to views in the inflated layout,
 * and routes clicks on the avatar and unit-learning views to HomeFragment.OnClick. The two
 * clickable views are kept in fields so unbind can remove their listeners; unbind then nulls every
 * bound field and can run only once.
 */
package com.lorsano.book.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsano.book.R;
import com.lorsano.book.widget.CirclePercentBar;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can detach the avatar's click listener.
   */
  private View view7f0900b0;

  private View view7f090187;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.circle1 = Utils.findRequiredViewAsType(source, R.id.circle_1, "field 'circle1'", CirclePercentBar.class);
    target.circle2 = Utils.findRequiredViewAsType(source, R.id.circle_2, "field 'circle2'", CirclePercentBar.class);
    target.circle3 = Utils.findRequiredViewAsType(source, R.id.circle_3, "field 'circle3'", CirclePercentBar.class);
    target.mEasyRecyclerView = Utils.findRequiredViewAsType(source, R.id.mEasyRecyclerView, "field 'mEasyRecyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "method 'OnClick'");
    view7f0900b0 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before an earlier one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unit_learning, "method 'OnClick'");
    view7f090187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circle1 = null;
    target.circle2 = null;
    target.circle3 = null;
    target.mEasyRecyclerView = null;

    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
    view7f090187.setOnClickListener(null);
    view7f090187 = null;
  }
}
