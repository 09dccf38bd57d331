/*
 * Runs a phone verification chain for registration or login: fetch a server, check whether the
 * mobile is known, obtain a ticket, show a captcha URL, then request an SMS code. Each step posts
 * through httpRequest with its own what code, and sendMessage routes each reply to the handler
 * that starts the next step, so getVerifyCaptcha must complete with onCaptcha before getSms can
 * succeed. Results and failures reach the caller only through VerifyCallBack.
 */
package com.xy.vpnsdk.net;

import android.os.Message;

import com.lt.app.ResHelper;
import com.lt.common.DeviceUuidFactory;
import com.lt.common.StringUtils;
import com.lt.exception.CustomException;
import com.lt.listener.DataServiceListener;
import com.xy.vpnsdk.R;
import com.xy.vpnsdk.XyConstant;
import com.xy.vpnsdk.bean.RequestInfo;
import com.xy.vpnsdk.bean.ServerInfo;
import com.xy.vpnsdk.util.ComUtils;
import com.xy.vpnsdk.util.JsonHelper;
import com.xy.vpnsdk.xySetting;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册验证类
 */
public class VerifyRequest implements DataServiceListener {

    private httpRequest request;

    private VerifyCallBack mCallback;

    /**
     * what codes tying each reply to its step; sendMessage ignores any other code.
     */
    private final int msg_ticket = 101;
    private final int msg_sms = 102;
    private final int msg_server = 103;
    private final int msg_mobile_check = 104;
    private String mobile;
    /**
     * Static, so a ticket fetched by one instance is reused by any other until replaced.
     */
    private static String ticket;

    /**
     * Captcha size; 0 means the defaults 100 by 45 in handleTicket.
     */
    private int width, height;

    /**
     * true for registration, which needs an unknown mobile; false for login, which needs a known
     * one.
     */
    private boolean isReg = false;

    public VerifyRequest(VerifyCallBack callback, boolean isReg) {
        this.mCallback = callback;
        request = new httpRequest(this);
        this.isReg = isReg;
    }

    @Override
    public void sendMessage(Message message) {
        RequestInfo requestInfo = ComUtils.formatRequest(message);

        switch (message.what) {
            case msg_mobile_check:
                handleMobileCheck(requestInfo);
                break;
            case msg_server:
                handleServer(requestInfo);
                break;
            case msg_ticket:
                handleTicket(requestInfo);
                break;
            case msg_sms:
                handleSms(requestInfo);
                break;
        }

    }

    /**
     * Starts the chain; mobile, width and height are kept for later steps.
     */
    public void getVerifyCaptcha(String mobile, int width, int height) {
        this.mobile = mobile;
        this.width = width;
        this.height = height;
        requestServer();
    }

    /**
     * Only records the mobile; no request is sent.
     */
    public void getphone(String mobile) {
        this.mobile = mobile;

    }

    public void getSms(String captcha) {

        // Needs the ticket from a prior captcha step, else onError is called without a request.
        requestSms(captcha);
    }

    //region request and handle


    private void requestServer() {
        // Registration calls serverIdle, login calls serverUser with the mobile; both replies
        // arrive as msg_server.
        if (isReg)
            request.serverIdle(msg_server);
        else
            request.serverUser(msg_server, null, mobile);
    }

    private void requestTicket() {
        Map<String, String> data = new HashMap<>();
        String cid = DeviceUuidFactory.Instance().getDeviceId();
        data.put("cid", cid);
        data.put("mobile", mobile);

        request.postFast(msg_ticket, "/api/getauthticket", data);

    }
    private void requestMobileCheck() {
        Map<String, String> data = new HashMap<>();
        data.put("mobile", mobile);

        request.postFast(msg_mobile_check, "/api/mobileexists", data);

    }

    private void requestSms(String captcha) {
        if (StringUtils.isEmpty(ticket)) {
            error(ResHelper.getString(R.string.error_sms_ticket));
            return;
        }

        Map<String, String> data = new HashMap<>();
        data.put("ticket", ticket);
        data.put("mobile", mobile);
        data.put("valtype", "3");
        data.put("captchar", captcha);

        request.postFast(msg_sms, "/api/sendvalsms", data);
    }

    private void handleServer(RequestInfo info) {
        if (info.isOk()) {
            ServerInfo serverInfo = JsonHelper.parseObject(info.data, ServerInfo.class);
            if (serverInfo == null || !serverInfo.check()) {
                error(ResHelper.getString(R.string.error_get_user_server));
                return;
            }

            // Stored in xySetting before the next step, which also lets HttpRequestPro's cookie
            // jar save cookies from this host.
            xySetting.Instance().setServer(serverInfo);

            requestMobileCheck();

        } else {
            error(info.getErrorMsg());
        }
    }

    /**
     * isReg true: status OK means the mobile exists, an error; s_mobile_not_exist moves on to the
     * ticket. isReg false: the reverse. Any other failure reports its own message.
     */
    private void handleMobileCheck(RequestInfo info) {
        if (info.isOk()) {
            if (isReg)
                error(ResHelper.getString(R.string.mobile_exist));
            else
                requestTicket();

        } else {
            if (info.status == XyConstant.s_mobile_not_exist) {
                if (isReg)
                    requestTicket();
                else
                    error(ResHelper.getString(R.string.mobile_not_exist));
            } else
                error(info.getErrorMsg());
        }
    }

    private void handleTicket(RequestInfo info) {
        if (info.isOk()) {
            ticket = (String) JsonHelper.get(info.data, "Ticket");
            if (StringUtils.isBlank(ticket)) {
                error(ResHelper.getString(R.string.error_captcha_ticket));
                return;
            }


            try {
                // E.g. width 0 and height 0 give width=100&height=45&ticket=<ticket> in the
                // captcha query.
                int w = width == 0 ? 100 : width;
                int h = height == 0 ? 45 : height;

                // %1s formats each int as text, filled in order w, h, ticket; a CustomException
                // from server is reported as the server error.
                String url = request.server("/img/captcha.jpg?width=%1s&height=%2s&ticket=%3s");
                url = String.format(url, w, h, ticket);
                mCallback.onCaptcha(url);
            } catch (CustomException e) {
                e.printStackTrace();
                error(ResHelper.getString(R.string.error_get_user_server));
            }

        } else {
            error(info.getErrorMsg());
        }
    }

    private void handleSms(RequestInfo info) {
        if (info.isOk()) {
            if (mCallback != null)
                mCallback.onSuccess();
        } else {
            error(info.getErrorMsg());
        }
    }

    private void error(String message) {
        if (mCallback != null)
            mCallback.onError(message);
    }
    //endregion

    public interface VerifyCallBack {
        void onCaptcha(String url);

        void onSuccess();

        void onError(String string);
    }
}
