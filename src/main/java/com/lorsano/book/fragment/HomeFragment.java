/*
 * Drives the home screen: three progress rings filled from the main-process data and a paged list
 * of every unit across the user's classes. On the first resume makeCard runs, and its success, or
 * error code 1016, then loads the progress data and the class list; once a class list has loaded,
 * later resumes load those two directly. The classes are flattened into unit_list and handed to
 * the adapter ten units at a time, with currentNumber counting those shown. Tapping a unit opens
 * its cards, or for a finished unit offers a dialog to test, retest or relearn through resetUnit.
 */
package com.lorsano.book.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.book.R;
import com.lorsano.book.activity.CardActivity;
import com.lorsano.book.activity.PersonalCenterActivity;
import com.lorsano.book.activity.UnitTestActivity;
import com.lorsano.book.adapter.UnitAdapter;
import com.lorsano.book.base.BaseFragment;
import com.lorsano.book.entity.ClassListModel;
import com.lorsano.book.entity.EmptyModel;
import com.lorsano.book.entity.MainProcessModel;
import com.lorsano.book.retrofit.Interface.CardInterface;
import com.lorsano.book.retrofit.Interface.QuestionInterface;
import com.lorsano.book.retrofit.Interface.TestInterface;
import com.lorsano.book.utils.DataKeeper;
import com.lorsano.book.utils.GsonUtils;
import com.lorsano.book.widget.CirclePercentBar;
import com.lorsano.book.widget.DoubleConfirmDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.circle_1)
    CirclePercentBar circle1;
    @BindView(R.id.circle_2)
    CirclePercentBar circle2;
    @BindView(R.id.circle_3)
    CirclePercentBar circle3;
    @BindView(R.id.mEasyRecyclerView)
    EasyRecyclerView mEasyRecyclerView;
    private UnitAdapter unitAdapter;
    /**
     * All units of all classes from the last successful class-list load, each tagged with its
     * class number; the adapter holds its first currentNumber entries.
     */
    private ArrayList<ClassListModel.Unit_list> unit_list;
    /**
     * Last non-null main-process result, read by the unit-learning button.
     */
    private MainProcessModel mainProcessModel;
    /**
     * Set to false only when a class list loads.
     */
    private boolean isFirst = true;
    /**
     * Count of unit_list entries already given to the adapter.
     */
    private int currentNumber;

    @Override
    public View onCreateFragmentView(LayoutInflater layoutInflater, ViewGroup container) {
        View view = layoutInflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        unit_list = new ArrayList<>();
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If no class list has loaded yet, for example because the first load failed, this resume
        // goes through makeCard again.
        if (isFirst) {
            makeCard();
        } else {
            getMainProcess();
            getClassList(isFirst);
        }
    }

    /**
     * Sets up a vertical list with UnitAdapter; initRecycler attaches its handlers to that
     * adapter, so it must run after the adapter is created.
     */
    public void initView() {
        // 常规设置
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecyclerView.setLayoutManager(mLayoutManager);
        unitAdapter = new UnitAdapter(getActivity());
        mEasyRecyclerView.setAdapter(unitAdapter);
        initRecycler();
    }

    private void initRecycler() {
        mEasyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mEasyRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After one second paging restarts at zero and only the class list is
                        // reloaded; the progress rings are not refreshed here.
                        currentNumber = 0;
                        getClassList(isFirst);
                    }
                }, 1000);
            }
        });
        unitAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {

            @Override
            public void onMoreShow() {
                mEasyRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Next page of up to ten units: with 14 units and currentNumber 10 this
                        // adds units 10 to 13 and sets currentNumber to 14, and the following call
                        // takes the else branch.
                        int pageSize = 10;
                        if (unit_list.size() > currentNumber) {
                            if (unit_list.size() > currentNumber + pageSize) {
                                unitAdapter.addAll(unit_list.subList(currentNumber, currentNumber + pageSize));
                                currentNumber += pageSize;
                            } else {
                                unitAdapter.addAll(unit_list.subList(currentNumber, unit_list.size()));
                                currentNumber = (unit_list.size());
                            }
                        } else {
                            // Nothing is left to show, so unit_list is emptied and an empty batch
                            // added, completing the load-more call with no new rows.
                            unit_list.clear();
                            unitAdapter.addAll(unit_list);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onMoreClick() {
            }
        });
        unitAdapter.setError(R.layout.view_error_foot, new RecyclerArrayAdapter.OnErrorListener() {

            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Re-shows the load-more footer so onMoreShow runs again.
                unitAdapter.resumeMore();
            }
        });
        unitAdapter.setNoMore(R.layout.view_nomore);
        unitAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                final ClassListModel.Unit_list unit = unitAdapter.getAllData().get(position);
                // A unit counts as finished when getLast equals getTotal and is non-zero: 0 of 0
                // opens CardActivity like any unfinished unit, while 20 of 20 shows one of the two
                // dialogs.
                if ((unit.getLast() == unit.getTotal()) && unit.getLast() != 0) {
                    if (unit.isIs_test_finish()) {
                        // With the unit test already done, the dialog shows the last score and
                        // offers a retest (resetUnit type 2) or relearning (type 0); resetUnit
                        // opens the next screen only after the reset succeeds.
                        DoubleConfirmDialog.builder(getActivity()).setLeftButName("重新测试").setRightButName("重新学习").setContent("上次单元测试分数为" + unit.getThis_score() + ",是否继续?").setListener(new DoubleConfirmDialog.OnPermissionsDialogListener() {
                            @Override
                            public void onDismiss() {
                            }

                            @Override
                            public void cancleOnClick(DoubleConfirmDialog dialog) {
                                //重新测试
                                dialog.dismiss();
                                resetUnit(unit.classno,unit.unitno,2);
                            }

                            @Override
                            public void determineOnClick(DoubleConfirmDialog dialog) {
                                //重新学习
                                dialog.dismiss();
                                resetUnit(unit.classno,unit.unitno,0);
                            }
                        }).show();
                    } else {
                        // Without a finished test, one button opens UnitTestActivity at once with
                        // no reset, the other resets with type 1 before relearning.
                        DoubleConfirmDialog.builder(getActivity()).setLeftButName("继续测试").setRightButName("重新学习").setContent("已经学习完本单元,是否继续测试?").setListener(new DoubleConfirmDialog.OnPermissionsDialogListener() {
                            @Override
                            public void onDismiss() {
                            }

                            @Override
                            public void cancleOnClick(DoubleConfirmDialog dialog) {
                                //继续测试
                                dialog.dismiss();
                                Intent intent = new Intent(getActivity(), UnitTestActivity.class);
                                intent.putExtra("classno", unit.getClassno());
                                intent.putExtra("unitno", unit.getUnitno());
                                startActivity(intent);
                            }

                            @Override
                            public void determineOnClick(DoubleConfirmDialog dialog) {
                                //重新学习
                                dialog.dismiss();
                                resetUnit(unit.classno,unit.unitno,1);
                            }
                        }).show();
                    }
                } else {
                    // Unfinished units go straight to the word cards for that class and unit.
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CardActivity.class);
                    intent.putExtra("classno", unit.getClassno());
                    intent.putExtra("unitno", unit.getUnitno());
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.iv_avatar, R.id.tv_unit_learning})
    public void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_avatar:
                intent.setClass(getContext(), PersonalCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_unit_learning:
                // Uses the current class and unit from the last successful getMainProcess result,
                // so the tap does nothing before one has arrived.
                if (mainProcessModel == null)
                    break;
                intent.setClass(getActivity(), CardActivity.class);
                intent.putExtra("classno", mainProcessModel.current_classno);
                intent.putExtra("unitno", mainProcessModel.current_unitno);
                startActivity(intent);
                break;
        }
    }

    /**
     * Fetches overall progress; a non-null result stores the nickname in DataKeeper, keeps the
     * model for the unit-learning button and animates the three rings, while errors leave the
     * earlier values.
     */
    public void getMainProcess() {
        QuestionInterface.getMainProcess(getContext(), Tag, false, new QuestionInterface.MainProcessRequest() {
            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onSuccess(MainProcessModel data) {
                if (data != null) {
                    DataKeeper.put(getActivity(), "nickname", data.nickname);
                    mainProcessModel = data;
                    // The first two rings show their rate with a percent sign; the third fills by
                    // cet4_percent but its label is cet4_day followed by a day unit.
                    circle1.setPercentData(data.current_unit_rate, data.current_unit_rate + "%", new DecelerateInterpolator());
                    circle2.setPercentData(data.total_learning_rate, data.total_learning_rate + "%", new DecelerateInterpolator());
                    circle3.setPercentData(data.cet4_percent, data.cet4_day + "天", new DecelerateInterpolator());
                }
            }
        });
    }

    /**
     * Loads every class with its units and rebuilds the first page: more than ten units show units
     * 0 to 9, one to ten show all of them, and none shows the no-data view.
     */
    public void getClassList(boolean isFirst) {
        CardInterface.getClassList(getContext(), Tag, isFirst, new CardInterface.ClassListRequest() {
            @Override
            public void onError(int errorCode) {
                // A failed reload keeps the rows, so paging goes on after them.
                currentNumber = unitAdapter.getAllData().size();
                mEasyRecyclerView.setRefreshing(false);
            }

            @Override
            public void onSuccess(ClassListModel data) {
                // From now on resumes skip makeCard and refreshes pass false.
                HomeFragment.this.isFirst = false;
                Log.e("ClassListModel", data.toString());
                // Both the adapter and unit_list are emptied before rebuilding, so a reload
                // replaces rather than appends.
                unitAdapter.clear();
                unit_list.clear();
                for (ClassListModel.Classes classes : data.getClasses()) {
                    // Each unit is given its parent class number, which item clicks and resetUnit
                    // read back.
                    for (ClassListModel.Unit_list unit : classes.getUnit_list()) {
                        unit.classno = classes.getClassno();
                        unit_list.add(unit);
                    }
                }
                int pageSize = 10;
                if (unit_list.size() > pageSize) {
                    currentNumber = pageSize;
                    unitAdapter.addAll(unit_list.subList(0, currentNumber));
                } else {
                    if (unit_list != null && unit_list.size() > 0) {
                        currentNumber = unit_list.size();
                        unitAdapter.addAll(unit_list);
                    } else {
                        unitAdapter.clear();
                        mEasyRecyclerView.setEmptyView(R.layout.view_nodata_layout);
                        TextView tv_hint = mEasyRecyclerView.getEmptyView().findViewById(R.id.tv_hint);
                        tv_hint.setText("暂无词卡");
                        mEasyRecyclerView.showEmpty();
                    }
                }
            }
        });
    }

    /**
     * Called on the first resume; success or error 1016 continues to the progress and class-list
     * loads, while any other error loads neither and leaves isFirst true, so the next resume tries
     * again.
     */
    public void makeCard() {
        CardInterface.makeCard(getContext(), Tag, true, new CardInterface.MakeCardRequest() {
            @Override
            public void onError(int errorCode) {
                if (errorCode == 1016) {
                    getMainProcess();
                    getClassList(isFirst);
                }
            }

            @Override
            public void onSuccess(EmptyModel data) {
                getMainProcess();
                getClassList(isFirst);
            }
        });
    }

    /**
     * Posts classno, unitno and type as JSON, then opens CardActivity for types 0 and 1 or
     * UnitTestActivity for type 2 with the same classno and unitno; on error nothing opens.
     */
    public void resetUnit(int classno, int unitno, int type) {
        Map<String, Object> map = new HashMap<>();
        map.clear();
        map.put("classno", classno);
        map.put("unitno", unitno);
        map.put("type", type);
        TestInterface.resetUnit(getActivity(), Tag, true, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(map)), new TestInterface.ResetUnitRequest() {
            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onSuccess(EmptyModel data) {
                Intent intent = new Intent();
                if(type==0||type==1){
                    intent.setClass(getActivity(),CardActivity.class);
                }else if(type==2){
                    intent.setClass(getActivity(), UnitTestActivity.class);
                }
                intent.putExtra("classno", classno);
                intent.putExtra("unitno", unitno);
                startActivity(intent);
            }
        });
    }

}
