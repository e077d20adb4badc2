package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for ImmersionBar (com.gyf.barlibrary), which no registry serves: only the members this
 * app calls. init() sets the asked-for look of the status and navigation bars on the window's decor
 * view.
 */
public class ImmersionBar {

    private final Activity mActivity;
    private boolean mDarkFont;
    private boolean mDarkNavigationIcon;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Dark status-bar text and icons, for a light status bar. */
    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        mDarkFont = darkFont;
        return this;
    }

    /** Dark navigation-bar icons, for a light navigation bar. */
    public ImmersionBar navigationBarDarkIcon(boolean darkIcon) {
        mDarkNavigationIcon = darkIcon;
        return this;
    }

    public void init() {
        View decor = mActivity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        if (mDarkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (mDarkNavigationIcon) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
