/*
 * Shows the user's saved words in a pull-to-refresh list, fetching the full list on every resume
 * and refresh and handing it to the adapter ten rows at a time as the load-more footer appears.
 * word_list holds the whole server list and currentNumber counts how many of its rows the adapter
 * already has; the load, refresh, load-more and error paths all keep these two in step. A
 * Word_list posted on the EventBus asks for confirmation, then sends a delete request and removes
 * the row on success. Tapping a row opens CardDetailActivity with that word as JSON.
 */
package com.lorsano.book.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsano.book.R;
import com.lorsano.book.activity.CardDetailActivity;
import com.lorsano.book.adapter.CollectAdapter;
import com.lorsano.book.base.BaseFragment;
import com.lorsano.book.entity.EmptyModel;
import com.lorsano.book.entity.FavouriteModel;
import com.lorsano.book.retrofit.Interface.CardInterface;
import com.lorsano.book.utils.GsonUtils;
import com.lorsano.book.utils.ToastUtil;
import com.lorsano.book.widget.DoubleConfirmDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectFragment extends BaseFragment {

    @BindView(R.id.mEasyRecyclerView)
    EasyRecyclerView mEasyRecyclerView;
    private CollectAdapter collectAdapter;
    /**
     * Full favourite list from the last successful load; the adapter shows only its first
     * currentNumber rows.
     */
    private List<FavouriteModel.Word_list> word_list;
    /**
     * True until the first successful load, so only loads made before that success pass true to
     * CardInterface.showFavouriteList.
     */
    private boolean isFirst = true;
    /**
     * Index in word_list of the next row to hand to the adapter, which equals the number of rows
     * already shown.
     */
    private int currentNumber;

    @Override
    public View onCreateFragmentView(LayoutInflater layoutInflater, ViewGroup container) {
        // Paired with the unregister in onDestroyView, so delete requests arrive only while the
        // fragment's view exists.
        EventBus.getDefault().register(this);
        View view = layoutInflater.inflate(R.layout.fragment_collect, container, false);
        ButterKnife.bind(this, view);
        word_list = new ArrayList<>();
        // 常规设置
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecyclerView.setLayoutManager(mLayoutManager);
        collectAdapter = new CollectAdapter(getActivity());
        mEasyRecyclerView.setAdapter(collectAdapter);
        initRecycler();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the whole list on each resume, so words removed or added on other screens appear
        // on return.
        showFavouriteList(isFirst);
    }

    /**
     * Runs on the main thread, which the dialog needs, for each Word_list posted to the default
     * EventBus while this fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(FavouriteModel.Word_list data) {
        DoubleConfirmDialog.builder(getActivity()).setContent("是否确认移除此单词?").setListener(new DoubleConfirmDialog.OnPermissionsDialogListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void cancleOnClick(DoubleConfirmDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void determineOnClick(DoubleConfirmDialog dialog) {
                dialog.dismiss();
                // The delete request goes out only after confirmation; cancelling just closes the
                // dialog.
                deleteFavourite(data);
            }
        }).show();
    }

    private void initRecycler() {
        mEasyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mEasyRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After a one-second delay paging restarts at zero and the whole list is
                        // fetched again; if that fails, onError sets currentNumber back to the
                        // number of rows still shown.
                        currentNumber = 0;
                        showFavouriteList(isFirst);
                    }
                }, 1000);
            }
        });
        collectAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {

            @Override
            public void onMoreShow() {
                mEasyRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Hands out the next page of up to ten rows: with 23 words and
                        // currentNumber 10 this adds rows 10 to 19 and sets currentNumber to 20,
                        // and the next call adds rows 20 to 22 and sets it to 23.
                        int pageSize = 10;
                        if (word_list.size() > currentNumber) {
                            if (word_list.size() > currentNumber + pageSize) {
                                collectAdapter.addAll(word_list.subList(currentNumber, currentNumber + pageSize));
                                currentNumber += pageSize;
                            } else {
                                collectAdapter.addAll(word_list.subList(currentNumber, word_list.size()));
                                currentNumber = (word_list.size());
                            }
                        } else {
                            // Every row is already shown, so word_list is emptied and an empty
                            // batch is passed to the adapter, completing the load-more call
                            // without adding rows.
                            word_list.clear();
                            collectAdapter.addAll(word_list);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onMoreClick() {
            }
        });
        collectAdapter.setError(R.layout.view_error_foot, new RecyclerArrayAdapter.OnErrorListener() {

            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Shows the load-more footer again, which runs onMoreShow once more.
                collectAdapter.resumeMore();
            }
        });
        collectAdapter.setNoMore(R.layout.view_nomore);
        collectAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The row is passed as a JSON string under the "model" extra; position indexes the
                // adapter's rows, which are a prefix of word_list.
                intent.putExtra("model", GsonUtils.objectToJson(collectAdapter.getAllData().get(position)));
                intent.setClass(getActivity(), CardDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the word's classno, unitno and wordno as a JSON body; on success it shows a toast and
     * removes the matching row from the adapter, while errors are ignored.
     */
    public void deleteFavourite(FavouriteModel.Word_list data) {
        Map<String, Object> map = new HashMap<>();
        map.clear();
        map.put("classno", data.getClassno());
        map.put("unitno", data.getUnitno());
        map.put("wordno", data.getWordno());
        CardInterface.deleteFavourite(getActivity(), Tag, true, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(map)), new CardInterface.DeleteFavouriteRequest() {
            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onSuccess(EmptyModel model) {
                ToastUtil._short(getActivity(), "取消成功!");
                collectAdapter.remove(data);
            }
        });
    }

    /**
     * Fetches the whole list and rebuilds the first page: more than ten words show rows 0 to 9
     * with currentNumber 10, one to ten show them all, and none shows the no-data view with its
     * hint text.
     */
    public void showFavouriteList(boolean isFirst) {
        CardInterface.showFavouriteList(getActivity(), Tag, isFirst, new CardInterface.ShowFavouriteListRequest() {
            @Override
            public void onSuccess(FavouriteModel data) {
                CollectFragment.this.isFirst = false;
                int pageSize = 10;
                currentNumber = 0;
                // Old rows and paging state are cleared first, so the new page replaces rather
                // than appends to what was shown.
                word_list.clear();
                collectAdapter.clear();
                // A null list from the server is treated as empty.
                word_list = data.getWord_list() != null ? data.getWord_list() : new ArrayList<FavouriteModel.Word_list>();
                if (word_list.size() > pageSize) {
                    currentNumber = pageSize;
                    collectAdapter.addAll(word_list.subList(0, currentNumber));
                } else {
                    if (word_list != null && word_list.size() > 0) {
                        currentNumber = word_list.size();
                        collectAdapter.addAll(word_list);
                    } else {
                        collectAdapter.clear();
                        mEasyRecyclerView.setEmptyView(R.layout.view_nodata_layout);
                        TextView tv_hint = mEasyRecyclerView.getEmptyView().findViewById(R.id.tv_hint);
                        tv_hint.setText("暂无收藏");
                        mEasyRecyclerView.showEmpty();
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                // A failed reload keeps the rows, so paging goes on after them.
                currentNumber = collectAdapter.getAllData().size();
                mEasyRecyclerView.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops delete events once the view is gone; onCreateFragmentView registers again when a
        // new view is made.
        EventBus.getDefault().unregister(this);
    }
}
