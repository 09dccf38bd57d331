/*
 * Drives the connect screen: a tap requests a server, the response becomes a VPN profile, and the
 * proxy is started with that profile, or the disconnect screen is opened if that profile is
 * already connected. VPN state callbacks, registered only between onResume and onPause, are passed
 * to updateView on the UI thread to switch between the connect and connected panels. When a
 * connection is set, a 10 000 ms watchdog timer and a pulsing animation start. A CONNECTED state
 * stops both and reports how long the request and the connection took. A second timer counts down
 * the account's remaining time, which comes from the user-info request made on each resume.
 */
package com.cyletro.xiniu.act.index;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.lt.app.ResHelper;
import com.lt.common.StringUtils;
import com.lt.common.ltTimer;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.act.ActArea;
import com.cyletro.xiniu.act.BaseFragmentMy;
import com.cyletro.xiniu.databinding.ViewChangeIpBinding;
import com.cyletro.xiniu.utils.CommonUtils;
import com.xy.vpnsdk.ActDisconnect;
import com.xy.vpnsdk.XyConstant;
import com.xy.vpnsdk.bean.RequestInfo;
import com.xy.vpnsdk.bean.UserInfo;
import com.xy.vpnsdk.bean.VpnInfo;
import com.xy.vpnsdk.l.OnDialogClickListener;
import com.xy.vpnsdk.net.httpErrorReport;
import com.xy.vpnsdk.util.ComUtils;
import com.xy.vpnsdk.util.JsonHelper;
import com.xy.vpnsdk.xyOpenSdk;
import com.xy.vpnsdk.xySetting;
import com.xy.vpnsdk.xyState;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

public class FmChangeIp extends BaseFragmentMy<ActIndex, ViewChangeIpBinding> implements VpnStatus.StateListener {
    private AnimationSet animationSet;
    private VpnInfo mServerInfo;
    /**
     * The time stamps behind reportTime: requestStart is set when a server is requested, and
     * conStart when the proxy is started.
     */
    private long requestStart = 0;
    private long conStart = 0;
    private final int msg_ss_server = 10001;
    private final int msg_user_info = 10002;


    @Override
    protected void receiveMessage(Message msg) {
        // Only response keys above 10000 are handled. The watchdog's dialLogout call uses key 0,
        // so its reply is ignored here.
        if (msg.what > 10000) {
            RequestInfo info = (RequestInfo) msg.obj;
            if (info == null) {
                showToast(R.string.bad_request);
                return;
            }
            switch (msg.what) {
                case msg_ss_server:
                    handleSsServer(info);
                    break;
                case msg_user_info:
                    handleInfo(info);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected View getLayoutView() {
        binding = ViewChangeIpBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.viewConnect.setOnClickListener((view) -> clickView(view));
        binding.viewDisconnect.setOnClickListener((view) -> clickView(view));
        binding.viewChangeIp.setOnClickListener((view) -> clickView(view));
        binding.viewArea.setOnClickListener((view) -> clickView(view));
        initAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        VpnStatus.addStateListener(this);
        // Refreshed on every resume, so a line chosen in ActArea shows once the user comes back.
        binding.tvArea.setText(xySetting.Instance().getLineAndArea());
        requestExpireTime();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.ivWq.clearAnimation();
        VpnStatus.removeStateListener(this);
        stopTimerCountDown();
    }

    private void clickView(View v) {
        switch (v.getId()) {
            case R.id.view_connect:
                showProgressDialog(R.string.request_server);
                requestServer();
                break;
            case R.id.view_disconnect:
                xyOpenSdk.getInstance().stopProxy(getAttachActivity());
                break;
            case R.id.view_area:
                startAct(ActArea.class);
                break;
            // Stops the current proxy, then asks for a new server 1000 ms later while the progress
            // dialog stays up.
            case R.id.view_change_ip:
                showProgressDialog(R.string.request_server);
                xyOpenSdk.getInstance().stopProxy(getActivity());
                new Handler().postDelayed(() -> requestServer(), 1000);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {
        updateView(state);
    }

    @Override
    public void setConnectedVPN(String uuid) {
        // A blank uuid leads to updateView(null), which shows the connect panel only if no VPN is
        // active.
        if (StringUtils.isBlank(uuid)) {
            updateView(null);
        } else if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                startTimer();
                binding.ivWq.startAnimation(animationSet);
            });
        }

    }

    private void startOrStopVPN(VpnProfile profile) {
        // If the same profile is already the active connection, the disconnect screen opens
        // instead of reconnecting. Otherwise conStart marks when the proxy was started.
        if (VpnStatus.isVPNActive() && profile.getUUIDString().equals(VpnStatus.getLastConnectedVPNProfile())) {
            startActivity(new Intent(getActivity(), ActDisconnect.class));
        } else {
            xyOpenSdk.getInstance().startProxy(getActivity(), profile);
            conStart = System.currentTimeMillis();
        }
    }

    private void requestServer() {
        requestStart = System.currentTimeMillis();
        getRequest().getVpnServer(msg_ss_server);
    }

    private void requestExpireTime() {
        if (xySetting.Instance().isLogin()) {
            getRequest().userInfo(msg_user_info);
        }
    }

    private void reportTime() {
        // Durations come from the stamps. For example, request at 1000, proxy start at 1600 and
        // connection at 4100 give requestTime 600 and connectTime 2500. Both stamps are then reset
        // to zero.
        long requestTime = conStart - requestStart;
        long connectTime = System.currentTimeMillis() - conStart;
        conStart = 0;
        requestStart = 0;
        log("requestTime:" + requestTime + "conTime:" + connectTime);
        new Handler().postDelayed(() -> httpErrorReport.Instance().reportConnectTime(mServerInfo, requestTime, connectTime), 1000);
    }

    private void handleSsServer(RequestInfo info) {
        closeAllDialog();
        if (info.isOk()) {
            mServerInfo = JsonHelper.parseObject(info.data, VpnInfo.class);
            VpnProfile profile = ComUtils.getVpnVpnProfile(mServerInfo);
            if (profile == null) {
                showToast(R.string.error_data);
            } else {
                startOrStopVPN(profile);
            }
        } else if (info.status == XyConstant.vpn_get_auth_fail) {
            showDialog(R.string.vpn_get_auth_fail, R.string.i_know, R.string.buy_now, new OnDialogClickListener() {
                @Override
                public void onClickRightButton() {
                    if (getActivity() != null) {
                        ((ActIndex) getActivity()).setSelectPage(R.id.menu_buy);
                    }
                }

                @Override
                public void onClickLeftButton() {

                }

                @Override
                public void onClose() {
                }

            });
        } else {
            showDialogTips(info.getErrorMsg());
        }
    }

    private void handleInfo(RequestInfo info) {
        if (info.isOk()) {
            UserInfo userInfo = JsonHelper.parseObject(info.data, UserInfo.class);
            // User info is accepted only with a non-blank customer name. It is then stored and
            // restarts the countdown. A failed request hides the expiry text, while unusable data
            // changes nothing.
            if (userInfo != null && !StringUtils.isBlank(userInfo.getCustomerName())) {
                xySetting.Instance().setUser(userInfo);
                startTimerCountDown(userInfo.getRemainTime());
            }
        } else {
            binding.tvExpireTime.setVisibility(View.INVISIBLE);
        }
    }

    private void updateView(final String state) {
        // The updates are wrapped to run on the UI thread, and they are skipped while the fragment
        // is not visible.
        Runnable r = () -> {
            if (!isVisible()) {
                return;
            }
            if (StringUtils.isBlank(state) && !VpnStatus.isVPNActive()) {
                binding.viewConnected.setVisibility(View.GONE);
                binding.viewConnect.setVisibility(View.VISIBLE);
            } else if ("CONNECTED".equals(state)) {
                reportTime();
                binding.ivWq.clearAnimation();
                closeAllDialog();
                stopTimer();
                binding.viewConnected.setVisibility(View.VISIBLE);
                binding.viewConnect.setVisibility(View.GONE);
                binding.tvSate.setText(R.string.state_connected);
                VpnInfo lastVpn = xyOpenSdk.getInstance().getLastVpn();
                if (lastVpn != null) {
                    binding.tvConnectedArea.setText("参考归属地:" + lastVpn.getRegion());
                    binding.tvConnectedIp.setText("IP:" + lastVpn.host);
                }
            } else if (xyState.isNotConnect(state)) {
                binding.ivWq.clearAnimation();
                binding.tvSate.setText(R.string.state_no_connect);
                binding.tvConnectedArea.setText(R.string.ip_now);
                binding.tvConnectedIp.setText(R.string.placeholder);
                binding.viewConnected.setVisibility(View.GONE);
                binding.viewConnect.setVisibility(View.VISIBLE);
            } else {
                // Any other state counts as in progress, so the connected panel shows a
                // placeholder area. A cancelled VPN permission on Android 7 or later also shows a
                // warning.
                if ("USER_VPN_PERMISSION_CANCELLED".equals(state)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        showDialogTips(R.string.nought_alwayson_warning);
                    }
                }
                binding.viewConnected.setVisibility(View.VISIBLE);
                binding.viewConnect.setVisibility(View.GONE);
                binding.tvConnectedArea.setText(R.string.placeholder);
            }
        };
        if (getActivity() != null) {
            getActivity().runOnUiThread(r);
        }
    }

    ltTimer timer;

    private void startTimer() {
        // Reuses one timer, stopping it before each start, so only one watchdog runs at a time.
        if (timer != null) {
            timer.stopTimer();
        } else {
            timer = new ltTimer();
        }
        timer.startTimer(timeListener, 10_000, 10_000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.stopTimer();
        }
    }

    /**
     * Stops itself first, so it acts once per start. If the VPN is still active but not CONNECTED,
     * it stops the proxy, reports the server, sends dialLogout with the server's vpsid, and
     * requests a new server.
     */
    ltTimer.ltTimerListener timeListener = (ltTimer t) -> {
        stopTimer();
        if (!isVisible()) {
            return;
        }
        if (!"CONNECTED".equals(VpnStatus.getLastState()) && VpnStatus.isVPNActive()) {
            if (getActivity() != null) {
                binding.ivWq.clearAnimation();
                xyOpenSdk.getInstance().stopProxy(getActivity());
                if (mServerInfo != null) {
                    httpErrorReport.Instance().reportConnectVpnError(mServerInfo);
                    getRequest().postFast(0, String.format("/user/dialLogout?vpsid=%1$s", mServerInfo.vpsid), null);
                }
                showToast(R.string.vpn_connect_timeout);
                requestServer();
            }
        }
    };
    private ltTimer timerCountDown;
    private long timeRemain;

    private void startTimerCountDown(long timeRemain) {
        this.timeRemain = timeRemain;
        if (timerCountDown == null) {
            timerCountDown = new ltTimer();
        } else {
            timerCountDown.stopTimer();
        }
        timerCountDown.startTimer(countDownListener, 0, 999);
    }

    private void stopTimerCountDown() {
        if (timerCountDown != null) {
            timerCountDown.stopTimer();
        }
    }

    /**
     * Each tick subtracts one. For example, timeRemain 3 shows 2 on the first tick, then 1, and on
     * the third tick it reaches 0, which stops the timer and hides the text.
     */
    ltTimer.ltTimerListener countDownListener = (ltTimer t) -> {
        if (!isVisible()) {
            return;
        }
        if (--timeRemain <= 0) {
            stopTimerCountDown();
            binding.tvExpireTime.setVisibility(View.INVISIBLE);
        } else {
            binding.tvExpireTime.setVisibility(View.VISIBLE);
            binding.tvExpireTime.setText(ResHelper.getString(R.string.time_surplus, CommonUtils.getFriendlyTime(timeRemain)));
        }
    };

    private void initAnimation() {
        // Fades between full and half opacity over 800 ms, then reverses, forever, giving the
        // pulse shown while a connection is set up.
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.5f);
        aa.setDuration(800);
        aa.setRepeatCount(Animation.INFINITE);
        aa.setRepeatMode(Animation.REVERSE);
        animationSet = new AnimationSet(false);
        animationSet.addAnimation(aa);
    }

}
