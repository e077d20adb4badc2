/*
 * Shows the words of one class unit, fetched by the classno and unitno intent extras, in a list
 * that reveals them ten at a time; it lets the user toggle each word's favourite state and returns
 * a picked word to the caller. The full server list sits in word_list while the adapter holds only
 * the rows shown so far, and currentNumber counts those rows and marks where the next page starts.
 * Favourite taps arrive from UnitWordAdapter rows over EventBus, so the activity registers in
 * onCreate and unregisters in onDestroy. Removing a favourite asks for confirmation first; adding
 * does not.
 */
package com.lorsano.book.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.book.R;
import com.lorsano.book.SPConstants;
import com.lorsano.book.adapter.UnitWordAdapter;
import com.lorsano.book.base.BaseActivity;
import com.lorsano.book.entity.EmptyModel;
import com.lorsano.book.entity.WordModel;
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

public class UnitWordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.mEasyRecyclerView)
    EasyRecyclerView mEasyRecyclerView;
    /**
     * Number of words from word_list already handed to the adapter, which is also the start index
     * of the next page; 0 before the first load.
     */
    private int currentNumber;
    private UnitWordAdapter unitWordAdapter;
    /**
     * Holds the complete list from the last successful load; onSuccess replaces it with the
     * response's own list object.
     */
    private List<WordModel.Word_list> word_list;
    /**
     * unitno and classno default to 0 when the extra is absent and are sent with every request
     * this screen makes.
     */
    private int unitno;
    private int classno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_word);
        ButterKnife.bind(this);
        // Registration must happen before any row can post a tap, or the event has no subscriber
        // here.
        EventBus.getDefault().register(this);
        word_list = new ArrayList<>();
        Intent intent = getIntent();
        classno = intent.getIntExtra("classno", 0);
        unitno = intent.getIntExtra("unitno", 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before initRecycler, which installs the more, error and no-more
        // footers on it.
        unitWordAdapter = new UnitWordAdapter(this);
        mEasyRecyclerView.setAdapter(unitWordAdapter);
        initRecycler();
        getWordListByUnit(classno, unitno);
    }

    @OnClick(R.id.iv_back)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(final WordModel.Word_list data) {
        if (data.getIs_favourite()) {
            DoubleConfirmDialog.builder(this).setContent("是否确认取消收藏此单词?").setListener(new DoubleConfirmDialog.OnPermissionsDialogListener() {
                @Override
                public void cancleOnClick(DoubleConfirmDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void determineOnClick(DoubleConfirmDialog dialog) {
                    dialog.dismiss();
                    // Nothing changes locally here; the row only flips once the server confirms
                    // the removal.
                    deleteFavourite(data);
                }

                @Override
                public void onDismiss() {

                }
            }).show();

        } else {
            addFavourite(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化recycler
     */
    private void initRecycler() {
        mEasyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay, the refresh resets paging and reloads from the first
                // page.
                mEasyRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentNumber = 0;
                        getWordListByUnit(classno, unitno);
                    }
                }, 1000);
            }
        });

        unitWordAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                mEasyRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // subList's end is exclusive. Example with 25 words and currentNumber 10:
                        // rows 10–19 are added and currentNumber becomes 20; the next call adds
                        // 20–24 and sets it to 25; the call after that takes the else branch.
                        if (word_list.size() > currentNumber) {
                            if (word_list.size() > currentNumber + 10) {
                                unitWordAdapter.addAll(word_list.subList(currentNumber, (currentNumber + 10)));
                                currentNumber = currentNumber + 10;
                            } else {
                                unitWordAdapter.addAll(word_list.subList(currentNumber, (word_list.size())));
                                currentNumber = word_list.size();
                            }
                        } else {
                            // Once every word is shown, word_list is emptied and an empty batch is
                            // passed to the adapter; the rows already in the adapter stay.
                            word_list.clear();
                            unitWordAdapter.addAll(word_list);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onMoreClick() {

            }
        });


        unitWordAdapter.setError(R.layout.view_error_foot, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer asks the adapter to try loading more again.
                unitWordAdapter.resumeMore();
            }
        });

        unitWordAdapter.setNoMore(R.layout.view_nomore);
        unitWordAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's data. The word's wordno goes back to the
                // caller under result code SPConstants.CONSTANT_RESULT_UNIT before the screen
                // closes.
                WordModel.Word_list data = unitWordAdapter.getAllData().get(position);
                Intent intent = new Intent();
                intent.putExtra("wordno", data.getWordno());
                setResult(SPConstants.CONSTANT_RESULT_UNIT, intent);
                finish();
            }
        });
    }

    /**
     * Posts {"classno":…, "unitno":…} as JSON. Failures leave the list as it was.
     */
    public void getWordListByUnit(int classNo, int unitNo) {
        Map<String, Object> map = new HashMap<>();
        map.clear();
        map.put("classno", classNo);
        map.put("unitno", unitNo);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(map));
        CardInterface.getWordListByUnit(UnitWordActivity.this, Tag, true, body, new CardInterface.WordListByUnitRequest() {
            @Override
            public void onSuccess(WordModel body) {
                // A successful load replaces everything: the title comes from unitname, old rows
                // are cleared, and the first page holds at most ten words. For example, 7 words
                // show all 7 with currentNumber 7, while 30 words show 10 with currentNumber 10.
                tv_title.setText(body.getUnitname());
                currentNumber = 0;
                word_list.clear();
                unitWordAdapter.clear();
                word_list = body.getWord_list();
                if (word_list.size() > 10) {
                    currentNumber = 10;
                    unitWordAdapter.addAll(word_list.subList(0, currentNumber));
                } else {
                    currentNumber = word_list.size();
                    unitWordAdapter.addAll(word_list);
                }
            }

            @Override
            public void onError(int code) {
                // A failed reload keeps the rows, so paging goes on after them.
                currentNumber = unitWordAdapter.getAllData().size();
                // Stops the pull-to-refresh spinner so a failed reload does not leave it spinning.
                mEasyRecyclerView.setRefreshing(false);
            }

        });
    }


    /**
     * Asks the server to unfavourite the word, using this screen's class and unit numbers. A
     * failure does nothing and shows no message.
     */
    public void deleteFavourite(final WordModel.Word_list data) {
        Map<String, Object> map = new HashMap<>();
        map.clear();
        map.put("classno", classno);
        map.put("unitno", unitno);
        map.put("wordno", data.getWordno());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(map));
        CardInterface.deleteFavourite(UnitWordActivity.this, Tag, true, body, new CardInterface.DeleteFavouriteRequest() {

            @Override
            public void onSuccess(EmptyModel body) {
                ToastUtil._short(UnitWordActivity.this, "取消成功!");
                // The row is found by the index recorded when it was tapped, so that index must
                // still match its place in the adapter. notifyDataSetChanged redraws the rows so
                // the icon switches.
                WordModel.Word_list word_list = unitWordAdapter.getAllData().get(data.getIndex());
                word_list.setIs_favourite(false);
                unitWordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code) {

            }
        });
    }

    /**
     * Mirrors deleteFavourite but marks the word as a favourite once the server accepts the
     * request.
     */
    public void addFavourite(final WordModel.Word_list data) {
        Map<String, Object> map = new HashMap<>();
        map.clear();
        map.put("classno", classno);
        map.put("unitno", unitno);
        map.put("wordno", data.getWordno());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(map));
        CardInterface.addFavourite(UnitWordActivity.this, Tag, true, body, new CardInterface.AddFavouriteRequest() {

            @Override
            public void onSuccess(EmptyModel body) {
                ToastUtil._short(UnitWordActivity.this, "添加成功!");
                WordModel.Word_list word_list = unitWordAdapter.getAllData().get(data.getIndex());
                word_list.setIs_favourite(true);
                unitWordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code) {

            }
        });
    }
}
