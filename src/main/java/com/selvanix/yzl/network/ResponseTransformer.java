/*
 * Unwraps BaseResponse envelopes in an RxJava chain. Transport failures are turned into
 * ApiException through CustomException. Each envelope then either emits its data, when its error
 * field is 0, or fails with an ApiException carrying that code and message. Some error codes also
 * post a LOGOUT event on EventBus before failing.
 */
package com.selvanix.yzl.network;

import com.selvanix.yzl.entity.MessageEvent;
import com.selvanix.yzl.entity.MessageEventAction;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.functions.Function;

import org.greenrobot.eventbus.EventBus;

/**
 * 对服务器返回的结果脱壳
 */
public final class ResponseTransformer {


    public static final ResponseTransformer INSTANCE = new ResponseTransformer();

    private ResponseTransformer() {
    }

    /**
     * Error mapping is placed before flatMap, so ApiExceptions raised by ResponseFunction reach
     * subscribers as they are and are not passed through CustomException again.
     */
    public final <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
       return observable -> observable.onErrorResumeNext(new ErrorResumeFunction<>())
                .flatMap(new ResponseFunction<>());
    }


    static public final class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<BaseResponse<T>>> {


        @Override
        public ObservableSource<BaseResponse<T>> apply(Throwable throwable) {
            // The original exception is swapped for the mapped ApiException, so downstream sees
            // only the 7000x code and message.
            return Observable.error(throwable == null ? null : CustomException.INSTANCE.handleException(throwable));
        }
    }


    static public final class ResponseFunction<T> implements Function<BaseResponse<T>, ObservableSource<T>> {

        @Override
        public ObservableSource<T>  apply(BaseResponse<T> baseResponse) {
                // A null envelope gives code -1 and a null message, so it fails as
                // ApiException(-1, null).
                int errorCode = baseResponse == null ? -1 : baseResponse.getError();
                String message = baseResponse == null ? null : baseResponse.getMessage();
                int code = errorCode;

                // Codes 1001 to 1005 and 1007 post a LOGOUT event with the server message and then
                // still fail, because they are non-zero; 1006 is not among them.
                switch (errorCode) {
                    case 1001:
                    case 1002:
                    case 1003:
                    case 1004:
                    case 1005:
                    case 1007:
                        //账号异常，通知重新登录
                        EventBus.getDefault().post(new MessageEvent(MessageEventAction.LOGOUT, message));
                        code = errorCode;
                }
                Observable<T> responseObservable;

                // Only 0 counts as success, and Observable.just in RxJava 3 rejects null, so a
                // successful envelope must carry non-null data.
                if (code == 0) {
                //说明请求数据成功
                responseObservable = Observable.just(baseResponse != null ? baseResponse.getData() : null);
            } else {
                //说明业务请求错误
                responseObservable = Observable.error(new ApiException(code,  message));
            }

                return responseObservable;
        }
    }

}
