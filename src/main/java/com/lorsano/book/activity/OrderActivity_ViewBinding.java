/*
 * Binds OrderActivity's tab layout and list view from the view tree, and forwards clicks on the
 * back view to the activity's OnClick. That view is kept so that unbind can detach its listener.
 */
package com.lorsano.book.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsano.book.R;
import com.flyco.tablayout.CommonTabLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View view2131296433;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Searches from the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.mEasyRecyclerView = Utils.findRequiredViewAsType(source, R.id.mEasyRecyclerView, "field 'mEasyRecyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A repeated unbind throws, because target is cleared on the first call. After that check, the
    // bound fields and the back listener are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.mEasyRecyclerView = null;

    view2131296433.setOnClickListener(null);
    view2131296433 = null;
  }
}
