/*
 * Base screen: onCreate builds a log tag and then applies a shared ImmersionBar style, so
 * subclasses get both by calling super.onCreate first.
 */
package com.lorsano.book.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;

public class BaseActivity extends AppCompatActivity {

    public String Tag;
    public ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With application package com.example and subclass MainActivity, Tag is
        // "com.example.MainActivity".
        Tag = getPackageName() + "." + getClass().getSimpleName();
        initImmersionBar();
    }


    /*********************************
     * 设置沉浸式头部
     *********************************/
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
    }
}
