/*
 * Shows one word card at a time for the class and unit passed in the intent. getWord fetches each
 * card from the server, and setData draws it. The last card that arrived is kept in card, and its
 * previous and next word numbers drive the navigation buttons; a next number of 0 ends the unit.
 * The collect icon toggles through addFavourite or deleteFavourite. Pronunciation uses a
 * TextToSpeech engine that speech() creates during onCreate and onDestroy stops and shuts down.
 */
package com.lorsano.book.activity;

import android.content.Intent;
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
import com.lorsano.book.SPConstants;
import com.lorsano.book.base.BaseActivity;
import com.lorsano.book.entity.CardModel;
import com.lorsano.book.entity.EmptyModel;
import com.lorsano.book.retrofit.Interface.CardInterface;
import com.lorsano.book.utils.CommUtils;
import com.lorsano.book.utils.GsonUtils;
import com.lorsano.book.utils.ToastUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Learns one unit's words one card at a time. The card comes from the server; previous and next
 * load the neighbouring word, and next on the unit's last card opens UnitFinishActivity.
 */
public class CardActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_interpretation)
    TextView tv_interpretation;
    @BindView(R.id.tv_process)
    TextView tv_process;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_pronouncing)
    ImageView iv_pronouncing;
    @BindView(R.id.parentLl)
    LinearLayout parentLl;
    /**
     * The language and speech rate are applied only once onInit reports success, so a failed init
     * leaves the engine's defaults.
     */
    private TextToSpeech mSpeech;
    /**
     * Used only to read the music stream volume before speaking.
     */
    private AudioManager mAudioManager;
    /**
     * Read once from the intent. Every later getWord call, and the screens opened from here, use
     * these values rather than the ones on the current card.
     */
    private int classno;
    private int unitno;
    /**
     * The card on screen; null until the first getWord reply.
     */
    private CardModel card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        ButterKnife.bind(this);
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        speech();
        Intent intent = getIntent();
        // Missing extras default to 0, and getWord then leaves them out of the request.
        classno = intent.getIntExtra("classno", 0);
        unitno = intent.getIntExtra("unitno", 0);
        // wordno 0 is left out of the request, so the server picks the unit's card.
        getWord(classno, unitno, 0);
    }

    /**
     * Fills the card as CardDetailActivity.setData does; the favourite icon follows the card's
     * flag.
     */
    public void setData(CardModel model) {
        // Clears the previous card's example rows, so moving between cards replaces them instead
        // of appending.
        parentLl.removeAllViews();
        iv_collect.setImageDrawable(getResources().getDrawable(model.getIs_favourite() ? R.drawable.collect_4 : R.drawable.collect_3));
        tv_title.setText(model.getTitle());
        tv_interpretation.setText(model.getFull_meaning());
        tv_process.setText(model.getProcess() + "/" + model.getTotal());
        // At most three example rows are shown. A card with 5 sentences gets rows for indexes 0 to
        // 2, and a card with 1 sentence gets a single row.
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
            CardModel.Sentence sentence = model.getSentence_data().get(i);
            // The subtitle string resource is a format pattern that is filled with the sentence's
            // timestamp.
            tv_timestamp.setText(String.format(getResources().getString(R.string.subtitle), sentence.getTimestamp()));
            // The sentence text and its morphs go through CommUtils.matcherSearchTitle with the
            // color_fa2b2b colour, and the returned text becomes the example shown.
            tv_example.setText(CommUtils.matcherSearchTitle(getResources().getColor(R.color.color_fa2b2b), sentence.getSentence(), sentence.getMorphs()));
            tv_full_meaning.setText(sentence.getTranslation());
            parentLl.addView(view);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_collect, R.id.iv_pronouncing, R.id.tv_previous, R.id.tv_next, R.id.tv_word_list})
    public void OnClick(View view) {
        // Until the first card arrives only back works.
        if (card == null && view.getId() != R.id.iv_back) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collect:
                // The flag and icon only change in the success callbacks.
                if (card.getIs_favourite()) {
                    deleteFavourite(card.getClassno(), card.getUnitno(), card.getWordno());
                } else {
                    addFavourite(card.getClassno(), card.getUnitno(), card.getWordno());
                }
                break;
            case R.id.iv_pronouncing:
                // A toast replaces speech when the music stream volume is 0, because that is the
                // stream TextToSpeech plays on by default.
                if (mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                    ToastUtil._short(this, "手机当前音量已关闭,请调高音量再试");
                } else {
                    // QUEUE_FLUSH drops a word still being spoken, so repeated taps restart the
                    // word instead of queuing it. The fixed utterance id is what the progress
                    // listener receives.
                    mSpeech.speak(card.getTitle(), TextToSpeech.QUEUE_FLUSH, null, "UniqueID");
                }
                break;
            case R.id.tv_previous:
                // previous_wordno 0 means this is the unit's first card; sending 0 would let the
                // server pick the card instead.
                if (card.getPrevious_wordno() == 0) {
                    ToastUtil._short(this, "已经是第一个单词了!");
                } else {
                    getWord(classno, unitno, card.getPrevious_wordno());
                }
                break;
            case R.id.tv_next:
                if (card.getNext_wordno() == 0) { //本单元最后一个
                    // Going past the last card opens the finish screen with the same class and
                    // unit. finish() then takes this screen off the back stack.
                    Intent intent = new Intent(this, UnitFinishActivity.class);
                    intent.putExtra("classno", classno);
                    intent.putExtra("unitno", unitno);
                    startActivity(intent);
                    finish();
                } else {
                    getWord(classno, unitno, card.getNext_wordno());
                }
                break;
            case R.id.tv_word_list:
                Intent intent = new Intent(this, UnitWordActivity.class);
                intent.putExtra("classno", classno);
                intent.putExtra("unitno", unitno);
                // The word list can send back a chosen word number, which onActivityResult turns
                // into a new getWord call.
                startActivityForResult(intent, SPConstants.CONSTANT_REQUEST_UNIT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UnitWordActivity answers a picked word with result code 2 and its "wordno".
        if (requestCode == SPConstants.CONSTANT_REQUEST_UNIT && resultCode == SPConstants.CONSTANT_RESULT_UNIT) {
            // A missing "wordno" becomes 0, which getWord drops, just as on the first load.
            getWord(classno, unitno, data.getIntExtra("wordno", 0));
        }
    }

    /**
     * Each number is left out of the body when it is 0, as UnitTestActivity.getTest does.
     */
    public void getWord(int classno, int unitno, int wordno) {
        // A fresh map is built on each call. For example, getWord(3, 2, 0) posts
        // {"classno":3,"unitno":2}, and getWord(3, 2, 7) adds "wordno":7.
        Map<String, Object> params = new HashMap<>();
        params.clear();
        if (classno != 0) {
            params.put("classno", classno);
        }
        if (unitno != 0) {
            params.put("unitno", unitno);
        }
        if (wordno != 0) {
            params.put("wordno", wordno);
        }
        CardInterface.getWord(this, Tag, true, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(params)), new CardInterface.WordRequest() {
            @Override
            public void onSuccess(CardModel model) {
                // A null reply leaves the current card and its buttons unchanged. onError is
                // empty, so a failed fetch also leaves the screen as it was.
                if (model != null) {
                    card = model;
                    setData(model);
                }
            }

            @Override
            public void onError(int code) {

            }
        });
    }

    /**
     * Same engine settings as CardDetailActivity: English at twice the normal rate.
     */
    public void speech() {
        mSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    mSpeech.setLanguage(Locale.ENGLISH);//设置语言
                    mSpeech.setSpeechRate(2.0f);//设置语速
                }
            }
        });
        // Progress callbacks arrive off the main thread, so the icon changes are posted with
        // runOnUiThread. The icon shows message_1 while speaking and message when done.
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
     * Posts the numbers taken from the current card, not the activity's own classno and unitno. On
     * success the card's flag and the icon both turn to favourite, so the next collect tap calls
     * deleteFavourite. An error changes nothing.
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
                card.setIs_favourite(true);
                ToastUtil._short(CardActivity.this, "添加成功!");
                iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.collect_4));
            }

            @Override
            public void onError(int code) {

            }
        });
    }

    /**
     * Mirror of addFavourite. On success it clears the card's flag and shows collect_3, so the
     * next tap adds the favourite again.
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
                card.setIs_favourite(false);
                ToastUtil._short(CardActivity.this, "取消成功!");
                iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.collect_3));
            }

            @Override
            public void onError(int code) {

            }
        });
    }
}
