/*
 * Wires ModifyPdActivity to its layout. It fills the three checkbox fields and the three password
 * fields from the view tree, and forwards clicks on the back and confirm views to the activity's
 * OnClick. Both clickable views are kept so that unbind can remove their listeners and release
 * them along with every bound field.
 */
package com.lorsano.book.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsano.book.R;

/**
 * The click handler name OnClick must match the activity method exactly; renaming one without the
 * other breaks the call.
 */
public class ModifyPdActivity_ViewBinding implements Unbinder {
  private ModifyPdActivity target;

  private View view2131296338;

  private View view2131296433;

  @UiThread
  public ModifyPdActivity_ViewBinding(ModifyPdActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPdActivity_ViewBinding(final ModifyPdActivity target, View source) {
    this.target = target;

    View view;
    // Each field is looked up as a required view, so a missing id or a view of the wrong type
    // fails binding at once, with the quoted field name in the message.
    target.ck_old = Utils.findRequiredViewAsType(source, R.id.ck_old, "field 'ck_old'", CheckBox.class);
    target.ck_new = Utils.findRequiredViewAsType(source, R.id.ck_new, "field 'ck_new'", CheckBox.class);
    target.ck_new_confirm = Utils.findRequiredViewAsType(source, R.id.ck_new_confirm, "field 'ck_new_confirm'", CheckBox.class);
    target.edt_old_password = Utils.findRequiredViewAsType(source, R.id.edt_old_password, "field 'edt_old_password'", EditText.class);
    target.edt_new_password = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'edt_new_password'", EditText.class);
    target.edt_confirm_new_password = Utils.findRequiredViewAsType(source, R.id.edt_confirm_new_password, "field 'edt_confirm_new_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296433 = view;
    // The DebouncingOnClickListener from ButterKnife filters rapid repeat clicks before calling
    // the activity's OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'OnClick'");
    view2131296338 = view;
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
    ModifyPdActivity target = this.target;
    // A second unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, any later activity code that touches them, such as the
    // checkbox listeners, would see null.
    target.ck_old = null;
    target.ck_new = null;
    target.ck_new_confirm = null;
    target.edt_old_password = null;
    target.edt_new_password = null;
    target.edt_confirm_new_password = null;

    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
  }
}
