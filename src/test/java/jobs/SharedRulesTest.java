/*
 * Checks the shared rules below the screens, with no activity started. JSON bodies go through the
 * app's converter to test the reply envelope, ApiException values go into BaseSubscriber.onError
 * to see which toast appears, and Utils and ShareUtils are called directly.
 */
package jobs;

import android.util.Base64;

import bean.LoginBean;
import bean.VersionBean;

import com.google.gson.Gson;

import http.ApiException;
import http.BaseSubscriber;
import http.JsonConverterFactory;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Converter;
import support.AppTest;
import utils.ShareUtils;
import utils.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The rules the screens rest on: the reply envelope, the API error path, Utils and ShareUtils. */
public class SharedRulesTest extends AppTest {
    @SuppressWarnings("unchecked")
    private static <T> T convert(Class<T> type, String body) throws Exception {
        // The app's converter for the bean class, fed a JSON body; the cast is unchecked because
        // the factory returns a wildcard converter.
        Converter<ResponseBody, ?> converter = JsonConverterFactory.create()
                .responseBodyConverter(type, new Annotation[0], null);
        return (T) converter.convert(ResponseBody.create(MediaType.parse("application/json"), body));
    }

    @Test
    public void envelopeUnwrapsDataOrRaisesTheServersError() throws Exception {
        VersionBean version = convert(VersionBean.class,
                "{\"code\":200,\"errorCode\":0,\"message\":\"ok\",\"data\":{\"build\":7,\"force\":true,\"link\":\"l\"}}");
        assertEquals(7, version.getBuild());
        assertTrue(version.isForce());
        // An envelope without data unwraps to null rather than failing.
        assertNull(convert(VersionBean.class, "{\"code\":200,\"errorCode\":0,\"message\":\"ok\"}"));
        try {
            // A non-200 code raises ApiException carrying errorCode, message and the data object
            // as raw JSON text.
            convert(VersionBean.class, "{\"code\":500,\"errorCode\":1007,\"message\":\"no user\",\"data\":{\"a\":1}}");
            fail();
        } catch (ApiException e) {
            assertEquals(1007, e.getErrorCode());
            assertEquals("no user", e.getErrorMessage());
            assertEquals("{\"a\":1}", e.getData());
        }
    }

    @Test
    public void apiErrorsAreToastedAndRoutedByCode() {
        BaseSubscriber<Object> subscriber = new BaseSubscriber<>();
        // Error 1000 and code 500 each map to their own fixed message.
        subscriber.onError(new ApiException(1000, "boom", null));
        assertEquals("系统发生错误", ShadowToast.getTextOfLatestToast());
        subscriber.onError(new ApiException(500, "down", null));
        assertEquals("连接网络出错", ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        subscriber.onError(new ApiException(1008, "token", null));
        // Code 1008 shows exactly one toast, built from the code and message with two spaces
        // between them.
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("1008  token", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneAndTokenPayload() throws Exception {
        assertTrue(Utils.isPhone("13800000001"));
        // Ten digits fail, and so do eleven digits with a leading 2.
        assertFalse(Utils.isPhone("1380000000"));
        assertFalse(Utils.isPhone("23800000001"));
        // Encoded as URL-safe Base64 without padding or line breaks, the form getJson must decode.
        String payload = Base64.encodeToString("{\"id\":5,\"type\":1,\"name\":\"王老师\"}".getBytes("UTF-8"),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        LoginBean user = new Gson().fromJson(Utils.getJson(payload), LoginBean.class);
        assertEquals(5, user.getId());
        assertEquals("王老师", user.getName());
    }

    @Test
    public void dateRules() throws Exception {
        // Both ends are included, and the range crosses a month end.
        assertEquals(Arrays.asList("2026-02-27", "2026-02-28", "2026-03-01"), Utils.getDuringDay("2026-02-27", "2026-03-01"));
        assertEquals(Collections.singletonList(Utils.getCurrentTime()), Utils.getDuringDay(Utils.getMonthedDate(0), Utils.getCurrentTime()));
        // 86400000 ms is one day, so getMonthedDate(1) is yesterday's date.
        assertEquals(Utils.getTime(new java.util.Date(System.currentTimeMillis() - 86400000L)), Utils.getMonthedDate(1));
        // A Monday maps to 1 and the following Sunday to 7.
        assertEquals(1, Utils.dayForWeek("2026-12-14"));
        assertEquals(7, Utils.dayForWeek("2026-12-20"));
        assertEquals("日", Utils.numToCapital(7));
        // Calendar.SUNDAY also maps to 7 in the Monday-first numbering.
        assertEquals(7, Utils.getWeek(java.util.Calendar.SUNDAY));
    }

    @Test
    public void percentAndDuration() {
        // 1 / 3 gives 33, and 0 / 0 gives 0 instead of a division error.
        assertEquals(33, Utils.getPercent(1, 3));
        assertEquals(0, Utils.getPercent(0, 0));
        assertEquals(43, Utils.getInt(42.6));
        // 65000 ms is 1 minute 5 seconds.
        assertEquals("01:05", Utils.formatDuration(65000));
    }

    @Test
    public void savedAccountsSurviveARoundTrip() {
        LoginBean phone = new LoginBean();
        phone.setPhone(TEACHER);
        phone.setType(1);
        ShareUtils.getInstance().setDataList("phones", Collections.singletonList(phone));
        // Written through the no-argument instance and read through the one built with the app, so
        // both reach the same store.
        LoginBean read = ShareUtils.getInstance(app()).getDataList("phones").get(0);
        assertEquals(TEACHER, read.getPhone());
        assertEquals(1, read.getType());
        assertEquals("", ShareUtils.getInstance().getString("token"));
    }
}
