/*
 * Shows a tappable "get code" area for requesting an SMS verification code. A tap goes through
 * onSmsCodeClick to getSmsCode, which checks the phone set by setPhone, shows a spinner and sends
 * an ApiService request. The request is made with the type set by setType. The request starts one
 * second after subscription, and its outcome goes to SmsCountdownStarter on success or
 * SmsErrorHandler on failure, each given this view. updateCodeButton switches the area back from
 * the spinner to its text label. The requesting flag blocks a second request while one is marked
 * in progress.
 */
package com.selvanix.yzl.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selvanix.yzl.R;
import com.selvanix.yzl.network.ApiService;
import com.selvanix.yzl.network.BaseResponse;
import com.selvanix.yzl.network.NetworkManager;
import com.selvanix.yzl.network.ResponseTransformer;
import com.selvanix.yzl.network.SchedulerTransformer;

import app.ui.SmsCountdownStarter;
import app.ui.SmsErrorHandler;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** @noinspection CanBeFinal*/
public final class AnSmsView extends FrameLayout {

    public AnSmsView(@NotNull Context context) {
        super(context);
        initView();
    }

    public AnSmsView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public static final int NONE = 0;

    public final int countdownSeconds = 60;
    public int remainingSeconds = NONE;
    public Handler handler;
    public Runnable countdownTask;
    public String phone;
    public String type;
    /**
     * Set to true when a request starts; while true, further taps return without a request or any
     * message.
     */
    public boolean requesting = false;

    /**
     * Both constructors call this, so the layout and click listener exist however the view is
     * created.
     */
    private void initView() {
        View.inflate(getContext(), R.layout.layout_sms, this);

        AnLinearLayout smsCodeLayout = this.findViewById(R.id.smsCodeLayout);
        // Routes the tap through the static onSmsCodeClick, which only forwards to getSmsCode on
        // this view.
        smsCodeLayout.setOnClickListener(view -> onSmsCodeClick(this, view));
    }

    public void setPhone(@NotNull String phone) {
        this.phone = phone;
    }

    public void setType(@NotNull String type) {
        this.type = type;
    }

    /**
     * 获取验证码
     */
    public static void onSmsCodeClick(AnSmsView owner, View v) {
        owner.getSmsCode();
    }

    private void getSmsCode() {
        // TextUtils.isEmpty covers both null and "", so a view whose setPhone was never called
        // shows this toast.
        if (TextUtils.isEmpty(this.phone)) {
            Toast.makeText(this.getContext(), "手机号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Integer length = phone != null ? phone.length() : null;
        // Only an exact length of 11 characters is accepted; a 10- or 12-character string shows
        // the length toast, and content is not checked.
        if (length == null || length != 11) {
            Toast.makeText(this.getContext(), "手机号长度不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        // Validation runs before this guard, so a repeated tap with a bad number still shows a
        // toast.
        if (requesting) return;

        requesting = true;

        // Puts the area into its loading look; updateCodeButton undoes this by hiding the spinner
        // and showing the tips text.
        ProgressBar smsCodeProgress = this.findViewById(R.id.smsCodeProgress);
        if (smsCodeProgress != null) {
            smsCodeProgress.setVisibility(View.VISIBLE);
        }
        TextView smsCodeTips = this.findViewById(R.id.smsCodeTips);
        if (smsCodeTips != null) {
            smsCodeTips.setVisibility(View.GONE);
        }

        // Local copies fix the phone and type sent with this request, even if the fields change
        // before it runs.
        String phone = this.phone;
        String type = this.type;

        Observable<BaseResponse<Object>> result = null;
        // If no ApiService is available, result and every later stage stay null, and nothing is
        // subscribed.
        ApiService apiService = NetworkManager.INSTANCE.getApiService();
        if (apiService != null) {
            result = apiService.getSmsCode(phone, type);
        }

            // delaySubscription holds off the network call until one second after subscribe.
            Observable<BaseResponse<Object>> delayObservable = result != null ? result.delaySubscription(1, TimeUnit.SECONDS) : null;

            Observable transformedObservable = delayObservable != null ? delayObservable.compose(ResponseTransformer.INSTANCE.handleResult()) : null;

            Observable observable = transformedObservable != null ? transformedObservable.compose(SchedulerTransformer.INSTANCE.applySchedulers()) : null;
            if (observable != null) {
                    // Subscribing is what actually sends the request; both handlers receive this
                    // view.
                    observable.subscribe(new SmsCountdownStarter(this),
                    new SmsErrorHandler(this)
            );
        }
    }

    /**
     * 更新按钮显示
     */
        public void updateCodeButton(boolean isCountingDown) {
        // Both branches hide the spinner and show the tips text; they differ only in the label:
        // empty while counting down, "获取验证码" otherwise.
        if (isCountingDown) {
            ProgressBar smsCodeProgress = this.findViewById(R.id.smsCodeProgress);
            if (smsCodeProgress != null) {
                smsCodeProgress.setVisibility(View.GONE);
            }
            TextView smsCodeTips = this.findViewById(R.id.smsCodeTips);
            if (smsCodeTips != null) {
                smsCodeTips.setVisibility(View.VISIBLE);
            }
            TextView smsCodeTips2 = this.findViewById(R.id.smsCodeTips);

            // This second lookup returns the same view as smsCodeTips but is used without a null
            // check, so the layout must contain smsCodeTips.
            smsCodeTips2.setText("");
        } else {
            ProgressBar smsCodeProgress = this.findViewById(R.id.smsCodeProgress);
            if (smsCodeProgress != null) {
                smsCodeProgress.setVisibility(View.GONE);
            }
            TextView smsCodeTips = this.findViewById(R.id.smsCodeTips);
            if (smsCodeTips != null) {
                smsCodeTips.setVisibility(View.VISIBLE);
            }
            TextView smsCodeTips2 = this.findViewById(R.id.smsCodeTips);

            smsCodeTips2.setText("获取验证码");
        }
    }
}
