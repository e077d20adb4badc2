package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for PercentLinearLayout (com.zhy:percent-support-extends), which no registry serves:
 * only what this app uses, a LinearLayout inflated from XML. Percent attributes are not read, so
 * layouts size its children with plain LinearLayout attributes.
 */
public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
