/*
 * Subclasses GsonResponseHandler for StringDataResult and records each typed callback as a string
 * in calls. The tests then feed raw bodies through the handler's String-based onSuccess and
 * onFailure. At status 200, code 0 reaches the typed onSuccess, and any other code reaches the
 * typed onFailure with the parsed result and a null throwable, with no toast. Status 202 only
 * toasts. A transport error or an unparseable body toasts and reaches onFailure with a null result
 * and the exception.
 */
package com.daltavia.helpsend;

import com.daltavia.helpsend.net.GsonResponseHandler;
import com.daltavia.helpsend.result.StringDataResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The reply rules every screen rests on: code 0, error codes, odd statuses and transport failures. */
@RunWith(RobolectricTestRunner.class)
public class GsonResponseHandlerTest {

    /**
     * Callbacks in the order they happened, compared whole against List.of in each test.
     */
    private final List<String> calls = new ArrayList<>();

    private final GsonResponseHandler<StringDataResult> handler = new GsonResponseHandler<StringDataResult>(StringDataResult.class) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, StringDataResult result) {
            calls.add("success " + result.getData());
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, StringDataResult result, Throwable throwable) {
            // With no result only the exception's class name is kept; otherwise code, msg and
            // throwable are kept, and a null throwable prints as "null".
            calls.add(result == null ? "failure " + throwable.getClass().getSimpleName() : "failure " + result.code + " " + result.msg + " " + throwable);
        }
    };

    @Test
    public void codeZeroIsSuccessAndOtherCodesAreTypedFailures() {
        handler.onSuccess(200, new Header[0], "{\"code\":0,\"msg\":\"ok\",\"data\":\"42\"}");
        handler.onSuccess(200, new Header[0], "{\"code\":1,\"msg\":\"验证码错误\",\"data\":null}");
        // The second entry ends in "null" because a non-zero code arrives with no throwable.
        assertEquals(List.of("success 42", "failure 1 验证码错误 null"), calls);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherStatusesOnlyToast() {
        handler.onSuccess(202, new Header[0], "{\"code\":0,\"msg\":\"ok\",\"data\":\"42\"}");
        // A status other than 200 with a code-0 body is treated as a server error and produces no
        // callback.
        assertEquals("服务端错误，网络请求失败", ShadowToast.getTextOfLatestToast());
        assertTrue(calls.isEmpty());
    }

    // A transport failure, an empty body and one that is not JSON are toasted and reach the typed failure without a result.
    @Test
    public void failuresWithoutAResultToastAndReachTheTypedFailure() {
        handler.onFailure(0, null, (String) null, new IOException("refused"));
        // An empty body is reported as JsonParseException and the HTML page as
        // JsonSyntaxException, as the expected list records.
        handler.onSuccess(200, new Header[0], "");
        handler.onSuccess(200, new Header[0], "<html>502 Bad Gateway</html>");
        // Only the latest toast is read, from the last of the three inputs.
        assertEquals("网络连接错误,请检查是否有网络连接", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("failure IOException", "failure JsonParseException", "failure JsonSyntaxException"), calls);
    }
}
