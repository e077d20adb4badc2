/*
 * Shows one word card, read as JSON from the intent extra "model", with its title, full meaning
 * and up to three example sentences with translations. onCreate must bind the views and create the
 * speech engine before setData fills the layout. A tap on the speaker icon reads the title aloud,
 * and the icon is swapped while the engine speaks. A tap on the collect icon adds or removes the
 * word as a favourite on the server. The field word is shared by setData, OnClick and the server
 * callbacks, and its favourite flag picks which request the next tap sends.
 */
package com.lorsano.book.activity;

import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.book.R;
import com.lorsano.book.base.BaseActivity;
import com.lorsano.book.entity.EmptyModel;
import com.lorsano.book.entity.FavouriteModel;
import com.lorsano.book.retrofit.Interface.CardInterface;
import com.lorsano.book.utils.CommUtils;
import com.lorsano.book.utils.GsonUtils;
import com.lorsano.book.utils.ToastUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CardDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_interpretation)
    TextView tv_interpretation;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_pronouncing)
    ImageView iv_pronouncing;
    @BindView(R.id.parentLl)
    LinearLayout parentLl;
    /**
     * Created in speech() and released in onDestroy; it can speak only after its asynchronous
     * onInit has reported success.
     */
    private TextToSpeech mSpeech;
    private AudioManager mAudioManager;
    /**
     * Holds the favourite flag that OnClick reads and the request callbacks update; the ids sent
     * to the server also come from here.
     */
    private FavouriteModel.Word_list word;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        ButterKnife.bind(this);
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        speech();
        word = GsonUtils.jsonToBean(getIntent().getStringExtra("model"), FavouriteModel.Word_list.class);
        setData(word);
    }

    /**
     * The flag is set on the field word, not on model; onCreate passes word itself, so both are
     * the same object. The screen therefore always opens marked as a favourite with the collect_4
     * icon, and the first tap sends deleteFavourite.
     */
    public void setData(FavouriteModel.Word_list model) {
        word.setIs_favourite(true);
        // Clears earlier rows so a repeated call replaces the examples instead of appending to
        // them.
        parentLl.removeAllViews();
        iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.collect_4));
        tv_title.setText(model.getTitle());
        tv_interpretation.setText(model.getFull_meaning());
        // Caps the rows at three: 5 sentences give 3 rows, 2 give 2 and 0 give none. The list is
        // read without a null check, so the model must carry one.
        int size = Math.min(model.getSentence_data().size(), 3);
        for (int i = 0; i < size; i++) {
            View view = View.inflate(this, R.layout.child_layout_card, null);
            TextView tv_example = view.findViewById(R.id.tv_example);
            TextView tv_full_meaning = view.findViewById(R.id.tv_full_meaning);
            TextView tv_example_flag = view.findViewById(R.id.tv_example_flag);
            TextView tv_timestamp = view.findViewById(R.id.tv_timestamp);
            // Lets a long translation scroll inside its own row.
            tv_full_meaning.setMovementMethod(ScrollingMovementMethod.getInstance());
            tv_example_flag.setVisibility(View.GONE);
            tv_full_meaning.setVisibility(View.VISIBLE);
            tv_timestamp.setText(String.format(getResources().getString(R.string.subtitle), model.getSentence_data().get(i).getTimestamp()));
            // Passes the colour color_fa2b2b, the sentence and its morphs to
            // CommUtils.matcherSearchTitle and shows what it returns.
            tv_example.setText(CommUtils.matcherSearchTitle(getResources().getColor(R.color.color_fa2b2b), model.getSentence_data().get(i).getSentence(), model.getSentence_data().get(i).getMorphs()));
            tv_full_meaning.setText(model.getSentence_data().get(i).getTranslation());
            parentLl.addView(view);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_collect, R.id.iv_pronouncing})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collect:
                // The icon and flag change only in the request callbacks; on a failed request both
                // keep their old state.
                if (word.isIs_favourite()) {
                    deleteFavourite(word.getClassno(), word.getUnitno(), word.getWordno());
                } else {
                    addFavourite(word.getClassno(), word.getUnitno(), word.getWordno());

                }
                break;
            case R.id.iv_pronouncing:
                // Speaks only when the music stream volume is above zero; otherwise it shows a
                // toast and does nothing else.
                if (mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                    ToastUtil._short(this, "手机当前音量已关闭,请调高音量再试");
                } else {
                    // QUEUE_FLUSH drops any utterance still playing; the utterance id lets the
                    // progress listener report this one.
                    mSpeech.speak(word.getTitle(), TextToSpeech.QUEUE_FLUSH, null, "UniqueID");

                }
                break;

        }
    }

    public void speech() {
        mSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Language and rate are set only on a successful init; rate 2.0f is twice the
                // normal speed.
                if (status == TextToSpeech.SUCCESS) {
                    mSpeech.setLanguage(Locale.ENGLISH);//设置语言
                    mSpeech.setSpeechRate(2.0f);//设置语速
                }
            }
        });
        // Progress callbacks arrive off the main thread, so each icon change is posted with
        // runOnUiThread.
        mSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_pronouncing.setImageDrawable(getResources().getDrawable(R.drawable.message_1));
                    }
                });
            }

            @Override
            public void onDone(String utteranceId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_pronouncing.setImageDrawable(getResources().getDrawable(R.drawable.message));
                    }
                });
            }

            @Override
            public void onError(String utteranceId) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the speech engine and its service connection made in speech().
        mSpeech.stop();
        mSpeech.shutdown();
    }

    /**
     * Sends classno, unitno and wordno as a JSON body; a failed request only leaves the icon and
     * flag unchanged.
     */
    public void addFavourite(int classno, int unitno, int wordno) {
        Map<String, Integer> map = new HashMap<>();
        map.clear();
        map.put("classno", classno);
        map.put("unitno", unitno);
        map.put("wordno", wordno);
        CardInterface.addFavourite(this, Tag, true, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(map)), new CardInterface.AddFavouriteRequest() {
            @Override
            public void onSuccess(EmptyModel result) {
                // Setting the flag to true makes the next collect tap call deleteFavourite.
                word.setIs_favourite(true);
                ToastUtil._short(CardDetailActivity.this, "添加成功!");
                iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.collect_4));
            }

            @Override
            public void onError(int code) {

            }

        });
    }

    /**
     * Mirrors addFavourite with the same JSON body, sent to the delete endpoint.
     */
    public void deleteFavourite(int classno, int unitno, int wordno) {
        Map<String, Integer> map = new HashMap<>();
        map.clear();
        map.put("classno", classno);
        map.put("unitno", unitno);
        map.put("wordno", wordno);
        CardInterface.deleteFavourite(this, Tag, true, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(map)), new CardInterface.DeleteFavouriteRequest() {
            @Override
            public void onSuccess(EmptyModel result) {
                // Setting the flag to false makes the next collect tap call addFavourite.
                word.setIs_favourite(false);
                ToastUtil._short(CardDetailActivity.this, "取消成功!");
                iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.collect_3));
            }

            @Override
            public void onError(int code) {

            }

        });
    }
}
