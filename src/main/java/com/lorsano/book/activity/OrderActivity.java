/*
 * Shows the user's orders in a tabbed list. Tab titles come from a string-array resource, and
 * selecting a tab requests the order list for a type code. The reply either replaces the adapter
 * contents or shows an empty-data layout. Tapping an order opens OrderDetailActivity with that
 * order's out_trade_no and classno. The adapter is created before the first load and before
 * listeners are set, because both of those use it.
 */
package com.lorsano.book.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.book.R;
import com.lorsano.book.adapter.OrderAdapter;
import com.lorsano.book.base.BaseActivity;
import com.lorsano.book.entity.OrderListModel;
import com.lorsano.book.entity.TabEntity;
import com.lorsano.book.retrofit.Interface.OrderInterface;
import com.lorsano.book.utils.GsonUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.tab)
    CommonTabLayout tab;

    @BindView(R.id.mEasyRecyclerView)
    EasyRecyclerView mEasyRecyclerView;

    /**
     * Holds one tab entity per entry of R.array.order_tab, in resource order, so a tab position
     * indexes this list.
     */
    private ArrayList<CustomTabEntity> mTabEntities;

    private String[] myOrderArray;

    private OrderAdapter orderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        mTabEntities = new ArrayList<>();
        // The tab count follows the array length, but the select listener loads data only for
        // positions 0 to 2.
        myOrderArray = getResources().getStringArray(R.array.order_tab);
        for (int i=0;i<myOrderArray.length;i++){
            mTabEntities.add(new TabEntity(myOrderArray[i]));
        }

        tab.setTabData(mTabEntities);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);// 创建布局管理
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecyclerView.setLayoutManager(linearLayoutManager);
        orderAdapter = new OrderAdapter(this);
        mEasyRecyclerView.setAdapter(orderAdapter);
        // The first tab starts out selected, so type 0 is loaded right away without waiting for a
        // selection.
        getOrderList(0);
        setListener();
    }

    private void setListener() {
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab position is not the request type. Position 0 requests type 0, position 1
                // requests type 2 and position 2 requests type 1. Any other position loads
                // nothing, and reselecting the current tab also does nothing.
                switch (position){
                    case 0:
                        getOrderList(0);
                        break;
                    case 1:
                        getOrderList(2);
                        break;
                    case 2:
                        getOrderList(1);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        orderAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(OrderActivity.this,OrderDetailActivity.class);
                // Only the two identifiers are passed, under the extras keys "model" and
                // "classno". position indexes the adapter's current data, which is replaced on
                // each tab load.
                intent.putExtra("model",orderAdapter.getAllData().get(position).out_trade_no);
                intent.putExtra("classno",orderAdapter.getAllData().get(position).classno);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void getOrderList(int type){
        Map<String,Object> map = new HashMap<>();
        map.clear();
        // The type is sent as a string; for example, type 2 becomes {"type":"2"} in the JSON body.
        map.put("type",String.valueOf(type));

        OrderInterface.getOrderList(this, Tag, RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonUtils.objectToJson(map)), true, new OrderInterface.OrderListRequest() {
            @Override
            public void onSuccess(OrderListModel model) {
                // Every successful reply first clears the previous tab's rows. With no orders, the
                // no-data layout is set as the empty view and shown. The error callback is empty,
                // so on error the old rows stay.
                if (model!=null && model.order_list.size()>0){
                    orderAdapter.clear();
                    orderAdapter.addAll(model.getOrder_list());
                }else {
                    orderAdapter.clear();
                    mEasyRecyclerView.setEmptyView(R.layout.view_nodata_layout);
                    mEasyRecyclerView.showEmpty();
                }
            }

            @Override
            public void onError(int code) {

            }
        });
    }

}
