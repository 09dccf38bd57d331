/*
 * Tests two parts of the SDK's networking directly, without screens. The first is how
 * ComUtils.formatRequest turns a handler Message that holds a RequestResult into a RequestInfo.
 * The second is how HttpRequestPro builds GET query strings and keeps cookies. The format helper
 * wraps status, data and message into a Message whose what is 10007, and assertReply checks that
 * this what value comes through unchanged. In the cookie part the order matters: cookies are kept
 * only after a server is chosen through xySetting, and only for that server's host.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.lt.app.DataHolder;
import com.lt.bean.RequestResult;
import com.xy.vpnsdk.bean.RequestInfo;
import com.xy.vpnsdk.bean.ServerInfo;
import com.xy.vpnsdk.net.HttpRequestPro;
import com.xy.vpnsdk.util.ComUtils;
import com.xy.vpnsdk.xySetting;

import org.junit.Test;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import stubserver.ApiServer;

public class RequestRulesTest extends AppTest {
    @Test
    public void formatRequestBranches() {
        // A Message with no obj gives status 11111 and the no-data message.
        Message none = new Message();
        none.what = 10007;
        RequestInfo info = ComUtils.formatRequest(none);
        assertReply(11111, string(R.string.error_request_no_data), info);

        // For HTTP 200 with a JSON body, the body's own status and msg are used, and its data
        // object is passed on as a raw JSON string.
        info = format(200, "{\"status\":-20,\"msg\":\"订单已支付\",\"data\":{\"BillID\":\"B1\"}}", null);
        assertReply(-20, "订单已支付", info);
        assertEquals("{\"BillID\":\"B1\"}", info.data);
        // A 200 reply whose body is not JSON maps to 11111 with the parsing error text.
        assertReply(11111, string(R.string.error_data_analysis), format(200, "<html>502 Bad Gateway</html>", null));
        // Status 111111 maps to the user-not-found text even with no data or message.
        assertReply(111111, string(R.string.error_user_not_found), format(111111, null, null));
        // For status 10000 the result message, when present, is appended to the generic request
        // error after a CRLF. The next line shows that without a message only the generic text is
        // given.
        assertReply(10000, string(R.string.error_request) + "\r\nConnection refused", format(10000, null, "Connection refused"));
        assertReply(10000, string(R.string.error_request), format(10000, null, null));
        // Other statuses such as 502 use error_server_code formatted with the code; the body and
        // message are ignored.
        assertReply(502, string(R.string.error_server_code, 502), format(502, "Bad Gateway", "x"));
    }

    @Test
    public void queryBuildingAndCookieJar() {
        Probe probe = new Probe();
        Map<String, String> params = new LinkedHashMap<>();
        // The LinkedHashMap keeps insertion order, so check comes before product in the expected
        // query string.
        params.put("check", ComUtils.getCheck());
        params.put("product", "xiniu");
        String url = "https://update.vpn-provider.example/api/getnotice";
        String expected = url + "?check=" + ComUtils.getCheck() + "&product=xiniu";
        assertEquals(expected, probe.withParams(url, params));
        assertEquals(expected, probe.getByParams(url, params));
        // An empty or null map leaves the URL unchanged, with no trailing question mark, for both
        // builders.
        assertEquals(url, probe.withParams(url, Collections.emptyMap()));
        assertEquals(url, probe.withParams(url, null));
        assertEquals(url, probe.getByParams(url, Collections.emptyMap()));
        assertEquals(url, probe.getByParams(url, null));
        probe.get(url, 0, params);
        // The request is sent asynchronously, so the test polls the stub's log, where it is
        // recorded under the update host label with the map's toString.
        waitFor("GET at the server", () -> ApiServer.requests().contains("update /api/getnotice " + params));

        CookieJar jar = probe.jar();
        HttpUrl login = HttpUrl.get("https://user.vpn-provider.example/api/login");
        HttpUrl update = HttpUrl.get(url);
        List<Cookie> sid = Collections.singletonList(Cookie.parse(login, "sid=abc123; Path=/; Max-Age=2592000"));
        jar.saveFromResponse(login, sid); // no server chosen yet: not kept
        assertTrue(jar.loadForRequest(login).isEmpty());
        ServerInfo server = new ServerInfo();
        server.Host = "https://user.vpn-provider.example";
        xySetting.Instance().setServer(server);
        // Once a server is set, cookies from any other host are dropped.
        jar.saveFromResponse(update, sid); // another host: not kept
        assertTrue(jar.loadForRequest(login).isEmpty());
        // The session flag follows the jar: isLogin turns true only once a cookie for the chosen
        // server's host is saved.
        assertFalse(xySetting.Instance().isLogin());
        jar.saveFromResponse(login, sid);
        jar.saveFromResponse(login, Collections.emptyList()); // a reply without cookies keeps them
        assertEquals(sid, jar.loadForRequest(login));
        assertTrue(jar.loadForRequest(update).isEmpty()); // never sent to another host
        assertTrue(xySetting.Instance().isLogin());
        DataHolder.Instance().removeL(xySetting.key_cookie); // the process restarts: read back from the cache file
        List<Cookie> restored = jar.loadForRequest(login);
        // Only the name and value of the restored cookie are compared.
        assertEquals(1, restored.size());
        assertEquals("sid", restored.get(0).name());
        assertEquals("abc123", restored.get(0).value());
    }

    /**
     * Builds the Message that formatRequest expects: what is 10007 and obj is a RequestResult
     * holding the given status, data and message.
     */
    private static RequestInfo format(int status, String data, String message) {
        RequestResult result = new RequestResult();
        result.status = status;
        result.data = data;
        result.message = message;
        Message msg = new Message();
        msg.what = 10007;
        msg.obj = result;
        return ComUtils.formatRequest(msg);
    }

    /**
     * Checks status, text and the carried-through what value together.
     */
    private static void assertReply(int status, String text, RequestInfo info) {
        assertEquals(status, info.status);
        assertEquals(text, info.msg);
        assertEquals(10007, info.what);
    }

    /** Reaches the protected query builders and the client's cookie jar. */
    private static class Probe extends HttpRequestPro {
        Probe() {
            super(null);
        }

        String withParams(String url, Map<String, String> map) {
            return getUrlWithParams(url, map);
        }

        String getByParams(String url, Map<String, String> map) {
            return getGetUrlByParams(url, map);
        }

        /**
         * Returns the client's own jar, so saves made here are the ones its requests would load.
         */
        CookieJar jar() {
            return mOkHttpClient.cookieJar();
        }
    }
}
