/*
 * Finds the ten TextViews of a BuyCardsActivity, stores them in the activity's fields, and
 * forwards taps on the three price views and the back icon to its OnClick method. The fields are
 * filled in the constructor, so they hold views only after it has run. unbind then nulls those
 * fields and removes the four listeners, and it may be called only once.
 */
package com.lorsano.book.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsano.book.R;

public class BuyCardsActivity_ViewBinding implements Unbinder {
  /**
   * The target is kept so that unbind can clear its fields later.
   */
  private BuyCardsActivity target;

  private View view7f090170;

  private View view7f090171;

  private View view7f090172;

  private View view7f0900b1;

  public BuyCardsActivity_ViewBinding(BuyCardsActivity target) {
    // The window's decor view serves as the search root for all ids.
    this(target, target.getWindow().getDecorView());
  }

  public BuyCardsActivity_ViewBinding(final BuyCardsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing or the view is not a TextView.
    target.tv_title_1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tv_title_1'", TextView.class);
    target.tv_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tv_title_2'", TextView.class);
    target.tv_title_3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'tv_title_3'", TextView.class);
    target.tv_subtitle_1 = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_1, "field 'tv_subtitle_1'", TextView.class);
    target.tv_subtitle_2 = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_2, "field 'tv_subtitle_2'", TextView.class);
    target.tv_subtitle_3 = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_3, "field 'tv_subtitle_3'", TextView.class);
    // Each price view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_price_1, "field 'tv_price_1' and method 'OnClick'");
    // castView checks the type of the view that was already found; a non-TextView causes an error
    // here.
    target.tv_price_1 = Utils.castView(view, R.id.tv_price_1, "field 'tv_price_1'", TextView.class);
    // The raw view is kept so unbind can detach its listener.
    view7f090170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_2, "field 'tv_price_2' and method 'OnClick'");
    target.tv_price_2 = Utils.castView(view, R.id.tv_price_2, "field 'tv_price_2'", TextView.class);
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_3, "field 'tv_price_3' and method 'OnClick'");
    target.tv_price_3 = Utils.castView(view, R.id.tv_price_3, "field 'tv_price_3'", TextView.class);
    view7f090172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_score is only a display field and gets no click listener.
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    // The back icon is only a click target, so it has no field in the activity.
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
    // A local copy keeps the target reachable for nulling its fields after the stored reference is
    // cleared.
    BuyCardsActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbind.
    target.tv_title_1 = null;
    target.tv_title_2 = null;
    target.tv_title_3 = null;
    target.tv_subtitle_1 = null;
    target.tv_subtitle_2 = null;
    target.tv_subtitle_3 = null;
    target.tv_price_1 = null;
    target.tv_price_2 = null;
    target.tv_price_3 = null;
    target.tv_score = null;

    // Detaching each listener removes the view's reference back to the activity.
    view7f090170.setOnClickListener(null);
    view7f090170 = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
    view7f090172.setOnClickListener(null);
    view7f090172 = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
  }
}
