/*
 * Base fragment whose onCreateView asks the subclass for its root view, then sets Tag to the
 * simple class name and caches the host activity.
 */
package com.lorsano.book.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragment extends Fragment {

    protected String Tag;
    public FragmentActivity activity;

    public abstract View onCreateFragmentView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = onCreateFragmentView(inflater, container);
        setTag(getClass().getSimpleName());
        // getActivity() returns null when the fragment is detached; activity is only assigned
        // here, so it is null before the first onCreateView.
        activity = getActivity();
        return view;
    }

    /**
     * 获取标签
     */
    public String getTags() {
        return Tag;
    }


    /**
     * 设置标签
     */
    public void setTag(String TagName) {
        Tag = TagName;
    }
}
