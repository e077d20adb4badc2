/*
 * Binds the progress text field of CreateCardActivity by id, using the window decor view by
 * default. unbind clears that field and throws if it has already run.
 */
package com.lorsano.book.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsano.book.R;

public class CreateCardActivity_ViewBinding implements Unbinder {
    private CreateCardActivity target;

    public CreateCardActivity_ViewBinding(CreateCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateCardActivity_ViewBinding(CreateCardActivity target, View source) {
        this.target = target;

        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    }

    @Override
    public void unbind() {
        CreateCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_progress = null;
    }
}
