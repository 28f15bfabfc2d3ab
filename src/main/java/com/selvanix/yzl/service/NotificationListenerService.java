/*
 * Runs as the system notification listener. For each posted notification it gathers the ticker,
 * title and text. If payment broadcasting is switched on for the current store and the sender is
 * the WeChat or Alipay app, it hands them to checkPaymentNotifications. That method finds a
 * receipt line, and parseAmount takes the number before 元 from it. broadcastPayment then sends a
 * PAYMENT_BROADCAST command for the device's bell through the API service. Store, bell and switch
 * state are read fresh from DeviceInfoManager and SpUtils on every notification.
 */
package com.selvanix.yzl.service;

import android.app.Notification;
import android.content.ComponentName;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.entity.OpenBellInfoBean;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.network.ApiService;
import com.selvanix.yzl.network.NetworkManager;
import com.selvanix.yzl.network.ResponseTransformer;
import com.selvanix.yzl.network.SchedulerTransformer;
import com.selvanix.yzl.utils.LogUtils;

import app.payment.callback.PaymentErrorConsumer;
import app.payment.callback.PaymentSuccessConsumer;
import app.util.SpUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听通知栏的新消息
 */
public final class NotificationListenerService extends android.service.notification.NotificationListenerService {

    /**
     * Compared exactly against getPackageName() to choose which receipt rule
     * checkPaymentNotifications applies.
     */
    public final String alipayPackage = "com.eg.android.AlipayGphone";
    public final String wechatPackage = "com.tencent.mm";

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        LogUtils.INSTANCE.d("xnotification", "onListenerConnected");
    }

    @Override
    public void onListenerDisconnected() {
        // requestRebind exists only from API 24 (N), so on older versions a disconnect is only
        // logged.
        LogUtils.INSTANCE.d("xnotification", "onListenerDisconnected");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestRebind(new ComponentName(this, NotificationListenerService.class));
        }
    }

    @Override
    public void onListenerHintsChanged(int hints) {
        super.onListenerHintsChanged(hints);
        LogUtils.INSTANCE.d("xnotification", "onListenerHintsChanged");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        LogUtils.INSTANCE.d("xnotification", "onNotificationPosted");

        //获取当前消息内容
        Notification notification = sbn == null ? null : sbn.getNotification();
        // Each of the three texts falls back to an empty string, so the array passed on never
        // holds null even when the notification or its extras are missing.
        CharSequence notificationText =
                notification == null || notification.tickerText == null ? "" : notification.tickerText;
        Bundle extras = notification == null ? null : notification.extras;
        String notificationExtrasTitle = extras == null ? null : Objects.toString(extras.getCharSequence(Notification.EXTRA_TITLE), null);
        if (notificationExtrasTitle == null) {
            notificationExtrasTitle = "";
        }
        String notificationExtrasText = extras == null ? null : Objects.toString(extras.getCharSequence(Notification.EXTRA_TEXT), null);
        if (notificationExtrasText == null) {
            notificationExtrasText = "";
        }
        // Order is ticker, title, text, and the first qualifying item ends the scan, so a receipt
        // in the ticker wins over the same one in the body.
        CharSequence[] content = new CharSequence[]{
                notificationText,
                notificationExtrasTitle,
                notificationExtrasText
        };
        LogUtils.INSTANCE.d("xnotification", "onNotificationPosted notificationText:" + notificationText +
                " notificationExtrasTitle:" + notificationExtrasTitle +
                " notificationExtrasText:" + notificationExtrasText);

        //获取orgId,并拼接key
        DeviceInfoBean deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo();
        DeviceInfoBean.StoreBean store = deviceInfo == null ? null : deviceInfo.getStore();
        Integer orgId = store == null ? null : store.getOrgId();
        // Per-store switch key, e.g. PaymentBroadcastService_42 for orgId 42; with no device info,
        // store or orgId the key ends in null.
        String key = "PaymentBroadcastService_" + orgId;

        //检查是否开启支付播报服务
        if (SpUtils.getBoolean(key)) {
            //连接通知栏的消息，判断是微信还是支付宝，并解析其中的数字
            String platform;
            // Any other package returns here, so its notifications are only logged.
            String packageName = sbn == null ? "" : sbn.getPackageName();
            if (Objects.equals(packageName, alipayPackage)) {
                platform = "alipay"; //支付宝的platform标志
            } else if (Objects.equals(packageName, wechatPackage)) {
                platform = "wechat";
            } else {
                return;
            }
            checkPaymentNotifications(platform, content);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        String packageName = sbn == null ? null : sbn.getPackageName();
        if (packageName == null) {
            packageName = "";
        }
        LogUtils.INSTANCE.d("xnotification", "onNotificationRemoved:" + packageName);
    }

    //从contentList中解析通知栏消息，判断是微信还是支付宝，并解析其中的支付金额
    public final void checkPaymentNotifications(String platform, CharSequence[] contentList) {
        LogUtils.INSTANCE.d("xnotification", "paymentCheck");
        // A WeChat item must start with 微信支付 (indexOf 0, not just contain it) and also contain 收款;
        // a prefixed item without 收款 is skipped and the scan goes on.
        if (Objects.equals(platform, "wechat")) {
            for (CharSequence item : contentList) {
                if (TextUtils.indexOf(item, "微信支付") != 0) {
                    continue;
                } else if (item.toString().contains("微信支付") && item.toString().contains("收款")) {
                    // The first qualifying item ends the method whether or not an amount is found,
                    // so at most one broadcast goes out per notification.
                    Number price = parseAmount("元", item);
                    if (price == null) {
                        return;
                    }
                    broadcastPayment("wx", price.floatValue());
                    return;
                }
            }
        } else if (Objects.equals(platform, "alipay")) {
            // Same first-match rule for Alipay, with prefix 你已成功 and channel ali instead of wx.
            for (CharSequence item : contentList) {
                if (TextUtils.indexOf(item, "你已成功") != 0) {
                    continue;
                } else if (item.toString().contains("收款")) {
                    Number price = parseAmount("元", item);
                    if (price == null) {
                        return;
                    }
                    broadcastPayment("ali", price.floatValue());
                    return;
                }
            }
        }
    }

    /**
     * Returns the first integer or decimal number directly followed by key, or null if none
     * matches or parsing fails; key is spliced into the regex unescaped.
     */
    public static final Float parseAmount(String key, CharSequence content) {
        Matcher matcher = Pattern.compile("((\\d+\\.\\d+)|(\\d+))" + key).matcher(content);
        try {
            if (matcher.find()) {
                // Example: 微信支付收款12.50元 with key 元 matches 12.50元, the suffix is stripped to 12.50
                // and 12.5 is returned.
                String value = matcher.group();
                if (!TextUtils.isEmpty(value)) {
                    if (value.endsWith(key)) {
                        value = value.replace(key, "");
                    }
                    return Float.parseFloat(value);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    //将支付的消息广播出去
    public final void broadcastPayment(String payChannel, float amount) {
        LogUtils.INSTANCE.d("xnotification", "paymentBroadcast");
        DeviceInfoBean deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo();
        Observable compose = null;
        OpenBellInfoBean openBellInfo = deviceInfo == null ? null : deviceInfo.getOpenBellInfo();
        String deviceNo = openBellInfo == null ? null : openBellInfo.getBellNo();
        if (deviceNo == null) {
            deviceNo = "";
        }
        // Both arguments are JSON arrays built by string joining: bell B7, channel wx and 12.5
        // give ["B7"] and [["PAYMENT_BROADCAST",{"payType": "wx","amount":12.5}]]; a missing bell
        // number gives [""].
        String bellPath = "[\"" + deviceNo + "\"]";
        String cameraCmd = "[[\"PAYMENT_BROADCAST\",{\"payType\": \"" + payChannel + "\",\"amount\":" + amount + "}]]";
        ApiService apiService = NetworkManager.INSTANCE.getApiService();
        if (apiService != null) {
            Observable observable = apiService.deviceSetting(bellPath, cameraCmd);
            if (observable != null) {
                compose = observable.compose(ResponseTransformer.INSTANCE.handleResult());
            }
        }
        // With no API service or no observable, the method ends without a request or any error.
        if (compose == null) {
            return;
        }
        // The response transformer is applied before the scheduler transformer; nothing is sent
        // until subscribe, and outcomes go to the shared success and error consumers.
        Observable apply = compose.compose(SchedulerTransformer.INSTANCE.applySchedulers());
        if (apply == null) {
            return;
        }
        apply.subscribe(PaymentSuccessConsumer.INSTANCE, PaymentErrorConsumer.INSTANCE);
    }
}
