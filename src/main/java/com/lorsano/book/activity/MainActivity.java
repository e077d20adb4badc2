package com.lorsano.book.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsano.book.R;
import com.lorsano.book.base.BaseActivity;
import com.lorsano.book.entity.TabEntity;
import com.lorsano.book.fragment.CollectFragment;
import com.lorsano.book.fragment.HomeFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Main screen: two tabs, home and favourites, over one fragment container. Each fragment is added
 * the first time its tab is selected and is only hidden when the other tab is shown.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tab)
    CommonTabLayout tab;

    private ArrayList<CustomTabEntity> mTabEntities;

    private String[] mainTabArray;

    /**
     * Index matches the tab position: 0 home, 1 favourites.
     */
    private Fragment[] fragments;

    private int currentPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mTabEntities = new ArrayList<>();
        mainTabArray = getResources().getStringArray(R.array.main_tab);
        for (int i = 0; i < mainTabArray.length; i++) {
            mTabEntities.add(new TabEntity(mainTabArray[i]));
        }
        tab.setTabData(mTabEntities);
        fragments = new Fragment[]{new HomeFragment(), new CollectFragment()};
        // Tab 0 is shown selected by default, so its fragment is shown before any selection event.
        showFragment(0);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentPosition != -1) {
            transaction.hide(fragments[currentPosition]);
        }
        if (fragments[position].isAdded()) {
            transaction.show(fragments[position]);
        } else {
            transaction.add(R.id.fl_content, fragments[position]);
        }
        transaction.commit();
        currentPosition = position;
    }
}
