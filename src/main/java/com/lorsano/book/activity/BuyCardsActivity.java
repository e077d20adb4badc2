/*
 * Shows three purchasable class cards and the user's score, then opens an order confirmation
 * screen for the card whose price is tapped. onCreate binds the views and requests the list; the
 * request callback stores the model and fills the three title, subtitle and price slots. The
 * stored model is the only state the click handler shares with the callback. A price tap does
 * nothing until a load with at least three classes has succeeded.
 */
package com.lorsano.book.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.book.R;
import com.lorsano.book.base.BaseActivity;
import com.lorsano.book.entity.BuyCardModel;
import com.lorsano.book.retrofit.Interface.CardInterface;


public class BuyCardsActivity extends BaseActivity {

    @BindView(R.id.tv_title_1)
    TextView tv_title_1;

    @BindView(R.id.tv_title_2)
    TextView tv_title_2;

    @BindView(R.id.tv_title_3)
    TextView tv_title_3;

    @BindView(R.id.tv_subtitle_1)
    TextView tv_subtitle_1;

    @BindView(R.id.tv_subtitle_2)
    TextView tv_subtitle_2;

    @BindView(R.id.tv_subtitle_3)
    TextView tv_subtitle_3;

    @BindView(R.id.tv_price_1)
    TextView tv_price_1;

    @BindView(R.id.tv_price_2)
    TextView tv_price_2;

    @BindView(R.id.tv_price_3)
    TextView tv_price_3;

    @BindView(R.id.tv_score)
    TextView tv_score;

    private BuyCardModel buyCardModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_cards);
        // Binding must come before the request, because the success callback writes into these
        // bound views.
        ButterKnife.bind(this);
        // The list is requested on every creation of the activity, so a recreated screen loads it
        // again.
        getClassBuyList();
    }

    @OnClick({R.id.iv_back, R.id.tv_price_1, R.id.tv_price_2, R.id.tv_price_3})
    public void OnClick(View view) {
        // A new Intent is built on every click, but it is only used by the three price cases.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_price_1:
                // buyCardModel is set only after a response with three or more classes, so indexes
                // 0 to 2 are valid here.
                if (buyCardModel != null) {
                    // Passed under "model" as a Serializable extra.
                    intent.putExtra("model", buyCardModel.getClasses().get(0));
                    intent.setClass(this, ConfirmOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_price_2:
                if (buyCardModel != null) {
                    // Index 1 is the class shown in the second card, the same one whose title and
                    // price the callback wrote into the slot 2 views.
                    intent.putExtra("model", buyCardModel.getClasses().get(1));
                    intent.setClass(this, ConfirmOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_price_3:
                if (buyCardModel != null) {
                    intent.putExtra("model", buyCardModel.getClasses().get(2));
                    intent.setClass(this, ConfirmOrderActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 购买列表
     */
    public void getClassBuyList() {
        // The result comes back through the ClassBuyListRequest callback and not as a return
        // value.
        CardInterface.getClassBuyList(this, Tag, true,
                new CardInterface.ClassBuyListRequest() {
                    @Override
                    public void onSuccess(BuyCardModel model) {
                        // A response with fewer than three classes is ignored: for example, with
                        // two classes buyCardModel stays null, the views keep their old text, and
                        // price taps do nothing.
                        if (model != null && model.getClasses().size() >= 3) {
                            // The model is stored before the views are filled, so every displayed
                            // card has matching data for the click handler.
                            buyCardModel = model;
                            // The score is turned into a String before it is displayed.
                            tv_score.setText(String.valueOf(model.getScore()));
                            tv_title_1.setText(model.getClasses().get(0).getClassname());
                            tv_subtitle_1.setText(model.getClasses().get(0).getSubtitle());
                            // The price text is now_price followed by the yuan sign, so a
                            // now_price of 30 shows as "30元".
                            tv_price_1.setText(model.getClasses().get(0).getNow_price() + "元");
                            tv_title_2.setText(model.getClasses().get(1).getClassname());
                            tv_subtitle_2.setText(model.getClasses().get(1).getSubtitle());
                            tv_price_2.setText(model.getClasses().get(1).getNow_price() + "元");
                            tv_title_3.setText(model.getClasses().get(2).getClassname());
                            tv_subtitle_3.setText(model.getClasses().get(2).getSubtitle());
                            tv_price_3.setText(model.getClasses().get(2).getNow_price() + "元");
                        }
                    }

                    @Override
                    public void onError(int code) {

                    }
                });

    }
}
