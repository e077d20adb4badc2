/*
 * Connects UnitTestActivity to its layout: it looks up each view by id, stores the text and image
 * views in the activity's fields, and routes taps on the four options, the vibration icon and the
 * back button to the activity's OnClick. It keeps its own references to the clickable views so
 * unbind can remove their listeners and clear the activity's fields. It must be built after the
 * content view is set, because every lookup is required and fails when its id is missing.
 */
package com.lorsano.book.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsano.book.R;

public class UnitTestActivity_ViewBinding implements Unbinder {
  private UnitTestActivity target;

  private View tvAView;
  private View tvBView;
  private View tvCView;
  private View tvDView;
  private View ivShockView;
  private View ivBackView;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public UnitTestActivity_ViewBinding(UnitTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnitTestActivity_ViewBinding(final UnitTestActivity target, View source) {
    this.target = target;

    View view;
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    // Each clickable view is kept in a field only for unbind; the debouncing listener filters
    // rapid repeat taps before calling OnClick with the tapped view, whose id OnClick switches on.
    view = Utils.findRequiredView(source, R.id.tv_a, "field 'tv_a' and method 'OnClick'");
    target.tv_a = Utils.castView(view, R.id.tv_a, "field 'tv_a'", TextView.class);
    tvAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_b, "field 'tv_b' and method 'OnClick'");
    target.tv_b = Utils.castView(view, R.id.tv_b, "field 'tv_b'", TextView.class);
    tvBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_c, "field 'tv_c' and method 'OnClick'");
    target.tv_c = Utils.castView(view, R.id.tv_c, "field 'tv_c'", TextView.class);
    tvCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_d, "field 'tv_d' and method 'OnClick'");
    target.tv_d = Utils.castView(view, R.id.tv_d, "field 'tv_d'", TextView.class);
    tvDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_low_1 = Utils.findRequiredViewAsType(source, R.id.tv_low_1, "field 'tv_low_1'", TextView.class);
    target.tv_low_2 = Utils.findRequiredViewAsType(source, R.id.tv_low_2, "field 'tv_low_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shock, "field 'iv_shock' and method 'OnClick'");
    target.iv_shock = Utils.castView(view, R.id.iv_shock, "field 'iv_shock'", ImageView.class);
    ivShockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back button has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears everything bound above; a second call throws IllegalStateException because target is
   * already null. Afterwards the activity's view fields are null, so its code must not use them.
   */
  @Override
  public void unbind() {
    UnitTestActivity target = this.target;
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

    // Listeners are removed so these views no longer call into the activity.
    tvAView.setOnClickListener(null);
    tvAView = null;
    tvBView.setOnClickListener(null);
    tvBView = null;
    tvCView.setOnClickListener(null);
    tvCView = null;
    tvDView.setOnClickListener(null);
    tvDView = null;
    ivShockView.setOnClickListener(null);
    ivShockView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
