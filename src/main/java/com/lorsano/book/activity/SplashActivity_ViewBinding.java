/*
 * Wires SplashActivity's views by id: the two panels and the login text go into its fields. Clicks
 * on tv_no_login and tv_test go to target.OnClick through ButterKnife's debouncing listener, which
 * ignores rapid repeat taps. unbind clears the fields and listeners and nulls target, so a second
 * unbind throws IllegalStateException.
 */
package com.lorsano.book.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsano.book.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View tvNoLoginView;
  private View tvTestView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches under the decor view, which covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.pl_learn = Utils.findRequiredViewAsType(source, R.id.pl_learn, "field 'pl_learn'", PercentLinearLayout.class);
    target.pl_test = Utils.findRequiredViewAsType(source, R.id.pl_test, "field 'pl_test'", PercentLinearLayout.class);
    // tv_no_login is both a field and a click source, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_no_login, "field 'tv_no_login' and method 'OnClick'");
    target.tv_no_login = Utils.castView(view, R.id.tv_no_login, "field 'tv_no_login'", TextView.class);
    tvNoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_test has a click handler but no field, so the view is kept only to detach its listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_test, "method 'OnClick'");
    tvTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pl_learn = null;
    target.pl_test = null;
    target.tv_no_login = null;

    tvNoLoginView.setOnClickListener(null);
    tvNoLoginView = null;
    tvTestView.setOnClickListener(null);
    tvTestView = null;
  }
}
