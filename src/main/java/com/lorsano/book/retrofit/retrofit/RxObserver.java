/*
 * Base observer for ApiModel responses. It shows a loading HUD while a request runs, passes data
 * on when status_code is 0, and restarts at LoginActivity on status 1000. Server and transport
 * failures become integer codes, with an optional alert. Subclasses supply onSuccess and may
 * override onErrors, and each subscription is registered in RxManager under the caller's key.
 */
package com.lorsano.book.retrofit.retrofit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.lorsano.book.CommonApplication;
import com.lorsano.book.R;
import com.lorsano.book.activity.LoginActivity;
import com.lorsano.book.entity.ApiModel;
import com.lorsano.book.utils.DataKeeper;
import com.lorsano.book.widget.svprogresshud.SVProgressHUD;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.EOFException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class RxObserver<T> implements Observer<ApiModel<T>> {

    private boolean      isShowDialog;
    private Context      mContext;
    private String       mKey;
    private SVProgressHUD mDialog;
    private RxManager    mRxManager;
    /**
     * Defaults to true, and the three-argument constructor keeps that value, so its alerts depend
     * on isShowDialog alone.
     */
    private boolean isShowDialogError = true;//error弹框/有/无

    public RxObserver(Context context, String key, boolean isShowDialog) {
        super();
        this.mContext = context;
        this.mKey = key;
        this.isShowDialog = isShowDialog;
        mDialog = new SVProgressHUD(context);
        mRxManager = RxManager.getInstance();
    }


    public RxObserver(Context context, String key, boolean isShowDialog, boolean isShowDialogError) {
        super();
        this.mContext = context;
        this.mKey = key;
        this.isShowDialogError = isShowDialogError;
        this.isShowDialog = isShowDialog;
        mDialog = new SVProgressHUD(context);
        mRxManager = RxManager.getInstance();
    }


    @Override
    public void onNext(ApiModel<T> model) {

        // The HUD closes on every response, whatever its status_code.
        if (mDialog != null)
            mDialog.dismiss();
                if (model.status_code == 0) {//请求成功
                    onSuccess(model.data);
                } else if (model.status_code == 1000) {//TOken 过期
                    // Calls DataKeeper.removeAll on the application and starts LoginActivity as a
                    // new task that clears the back stack. Neither onSuccess nor onErrors runs in
                    // this branch.
                    Intent resultIntent = new Intent();
                    DataKeeper.removeAll(CommonApplication.instance);
                    resultIntent.setClass(CommonApplication.instance, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    CommonApplication.instance.startActivity(resultIntent);
                } else {
                    onErrors(model.status_code);
                        // Status 1016 still reaches onErrors but shows no alert. For example,
                        // status 5 calls onErrors(5) and then shows an alert with the server
                        // description.
                        if (model.status_code != 1016)
                            showInfoWithStatus(model.description);
                }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Registered before the HUD is posted, so RxManager.clear(mKey) can dispose the request
        // from its start.
        mRxManager.add(mKey, d);
        if (isShowDialog){
            // new Handler() binds to the calling thread's Looper, so the HUD appears on that
            // thread's next loop pass. Subscribing from a thread without a Looper throws.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mDialog != null)
                        mDialog.showWithStatus(CommonApplication.getInstance().getResources().getString(R.string.network_loading), SVProgressHUD.SVProgressHUDMaskType.Black);
                }
            });
        }


    }

    @Override
    public void onComplete() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // These transport exceptions map to code 1. For example, a SocketTimeoutException after
        // the 30-second read timeout calls onErrors(1).
        if (e instanceof EOFException || e instanceof ConnectException || e instanceof SocketException || e instanceof BindException || e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
            e.printStackTrace();
            onErrors(1);
            if (mContext != null)
                showInfoWithStatus(mContext.getResources().getString(R.string.network_excption));
        } else if (e instanceof HttpException) {
            // A non-2xx HTTP reply passes its status, so a 500 response calls onErrors(500).
            onErrors(((HttpException) e).code());
            if (mContext != null)
                showInfoWithStatus(mContext.getResources().getString(R.string.network_excption));
        } else {
            // Any other throwable maps to code 2 and uses the unknown-error message.
            e.printStackTrace();
            onErrors(2);

            if (mContext != null)
                showInfoWithStatus(mContext.getResources().getString(R.string.unknown_excption));
        }
    }


    public abstract void onSuccess(T model);

    public void onErrors(int code) {
    }

    private void showInfoWithStatus(final String msg) {
        // Alerts appear only when both the HUD and error alerts are enabled. The alert is built
        // 500 ms later on the current thread's Looper using mContext. It cannot be cancelled with
        // back or an outside touch and closes only when mTvDialogDismm is tapped.
        if (isShowDialog && isShowDialogError){
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                    View                view   = View.inflate(mContext, R.layout.custom_dialog, null);
                    dialog.setView(view);
                    TextView mTvDialogContent = view.findViewById(R.id.mTvDialogContent);
                    TextView mTvDialogDismm   = view.findViewById(R.id.mTvDialogDismm);
                    mTvDialogContent.setText(msg);
                    // This local AlertDialog shadows the HUD field, so the click listener below
                    // dismisses the alert, not the HUD.
                    AlertDialog mDialog = dialog.setCancelable(false).create();
                    mDialog.show();
                    mTvDialogDismm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialog.dismiss();
                        }
                    });
                }
            }, 500);
        }

    }
}
