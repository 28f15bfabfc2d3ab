/*
 * Feeds BaseResponse envelopes, parsed from JSON with Gson, through
 * ResponseTransformer.handleResult and checks what a subscriber receives. Error code 0 yields the
 * data. Codes 1001 to 1005 and 1007 fail with an ApiException and post one LOGOUT event carrying
 * the message, while another code fails without an event. An HTTP error fails with a fixed code
 * and message. answer registers the test on the default EventBus so that onEvent collects what the
 * transformer posts.
 */
package com.selvanix.yzl.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvanix.yzl.AppTest;
import com.selvanix.yzl.entity.MessageEvent;
import com.selvanix.yzl.entity.MessageEventAction;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

/** How an answer's envelope becomes data, an ApiException, or a logout. */
public class ResponseTransformerTest extends AppTest {

    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    private TestObserver<Object> answer(String json) {
        // EventBus rejects registering the same subscriber twice, so a test that calls answer more
        // than once must unregister between calls.
        EventBus.getDefault().register(this);
        BaseResponse<Object> response = new Gson().fromJson(json, new TypeToken<BaseResponse<Object>>() {}.getType());
        return Observable.just(response).compose(ResponseTransformer.INSTANCE.handleResult()).test();
    }

    private static ApiException failure(TestObserver<Object> observer) {
        ApiException[] error = new ApiException[1];
        // The predicate stores the error as it tests it; the assignment is never null, so the
        // check passes exactly when the error is an ApiException.
        observer.assertError(e -> e instanceof ApiException && (error[0] = (ApiException) e) != null);
        return error[0];
    }

    @Test
    public void successGivesTheData() {
        answer("{\"error\":0,\"message\":\"ok\",\"data\":\"x\"}").assertValue("x");
    }

    @Test
    public void anExpiredSessionLogsOutAndFails() {
        for (int code : new int[]{1001, 1002, 1003, 1004, 1005, 1007}) {
            events.clear();
            ApiException e = failure(answer("{\"error\":" + code + ",\"message\":\"登录已过期\",\"data\":{}}"));
            assertEquals(code, e.getCode());
            assertEquals("登录已过期", e.getDisplayMessage());
            assertEquals(1, events.size());
            assertEquals(MessageEventAction.LOGOUT, events.get(0).getAction());
            assertEquals("登录已过期", events.get(0).getAny());
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void anotherCodeFailsWithoutLogout() {
        ApiException e = failure(answer("{\"error\":1009,\"message\":\"未注册\",\"data\":{}}"));
        assertEquals(1009, e.getCode());
        assertEquals("未注册", e.getDisplayMessage());
        assertTrue(events.isEmpty());
    }

    @Test
    public void aNon2xxAnswerIsANetworkError() {
        // A 500 with an empty body, raised as an error before any envelope exists.
        HttpException http = new HttpException(Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), "")));
        TestObserver<Object> observer = Observable.<BaseResponse<Object>>error(http)
                .compose(ResponseTransformer.INSTANCE.handleResult()).test();
        ApiException e = failure(observer);
        // The transformer maps this failure to this code and message rather than to the HTTP
        // status.
        assertEquals(70003, e.getCode());
        assertEquals("网络连接异常", e.getDisplayMessage());
    }
}
