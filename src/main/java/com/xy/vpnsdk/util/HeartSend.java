/*
 * Keeps a VPN session alive by posting a heartbeat request every 60 seconds on a background thread
 * while the volatile isRun flag is set. start records the server and the session id, which is the
 * last VPN's vpsid or "0" when there is none, and then starts the loop. stop clears the flag,
 * posts a logout request for the same vpsid and drops the cached request client. The loop sees the
 * cleared flag after its current sleep and exits without sending again.
 */
package com.xy.vpnsdk.util;

import android.os.SystemClock;

import com.lt.common.DeviceUuidFactory;
import com.lt.common.LogUtils;
import com.lt.common.StringUtils;
import com.xy.vpnsdk.bean.VpnInfo;
import com.xy.vpnsdk.net.httpRequest;
import com.xy.vpnsdk.xyOpenSdk;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class HeartSend {

    private DatagramSocket dSocket = null;
    private String HOST = "";
    private int SERVER_PORT = 8990;
    private String vpsid;
    private static String heart;
    private Thread thread;
    private SendRunnable runnable;
    private static HeartSend instance;
    public static HeartSend Instance() {
        if (instance == null) {
            instance = new HeartSend();
        }
        return instance;
    }

    private httpRequest request;

    /**
     * Built lazily. stop sets it back to null, so the first heartbeat after a restart creates a
     * fresh client.
     */
    private httpRequest getRequest() {
        if (request == null) {
            request = new httpRequest(null);
        }
        return request;
    }

    /**
     * Volatile so that the loop thread sees the flag written by start and stop on another thread.
     */
    private volatile boolean isRun = false;

    public void start(final String server) {
        isRun = true;
        // Joins the check value and the device id with "|".
        heart = httpRequest.getCheck() + "|" + DeviceUuidFactory.Instance().getDeviceId();
        VpnInfo info = xyOpenSdk.getInstance().getLastVpn();
        // With no last VPN the id is "0", which is not blank, so heartbeats and the logout are
        // still posted with vpsid=0.
        vpsid = (info == null ? "0" : info.vpsid);

        LogUtils.e(TAG, "start-->server:" + server + "\nheart:" + heart);
        HOST = server;

        // If stop and then start are called within one sleep, the old thread is still alive and
        // sees isRun true again. It keeps looping, so only one immediate heartbeat is sent here
        // and no second thread is started.
        if (thread != null && thread.isAlive()) {
            LogUtils.e("is alive");
            sendHeart();
            return;
        }

        runnable = new SendRunnable();
        thread = new Thread(runnable);
        thread.start();


    }


    public void stop() {
        // Makes repeated stop calls no-ops, so only one logout is posted per start.
        if (!isRun) {
            return;
        }
        isRun = false;
        LogUtils.e(TAG, "stop heart");
        if (!StringUtils.isBlank(vpsid)) {
            getRequest().postFast(0, String.format("/user/dialLogout?vpsid=%1$s", vpsid), null);
        }
        request = null;
    }


    //发送心跳包
    private void sendHeart() {
        LogUtils.e(TAG, "send start");
        if (!StringUtils.isBlank(vpsid)) {
            getRequest().postFast(0, String.format("/user/dialheart?vpsid=%1$s", vpsid), null);
        }
    }

    private class SendRunnable implements Runnable {

        @Override
        public void run() {

            // The flag is checked only between sleeps. After stop, the thread may stay alive for
            // up to a minute, but it sends nothing more.
            while (isRun) {
                sendHeart();
                try {
                    // SystemClock.sleep does not throw on interrupt, so only the isRun flag ends
                    // the loop.
                    SystemClock.sleep(60000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        public void send() {
            InetAddress serverAddress = null;
            try {
                serverAddress = InetAddress.getByName(HOST);
                LogUtils.e(TAG, "已找到服务器,连接中...");
            } catch (UnknownHostException e) {
                e.printStackTrace();
                LogUtils.e(TAG, "未找到服务器.");
            }

            try {
                dSocket = new DatagramSocket();
                LogUtils.e(TAG, "正在连接服务器...");
            } catch (SocketException e) {
                e.printStackTrace();
                LogUtils.e(TAG, "服务器连接失败");
            }
            DatagramPacket dataPacket = new DatagramPacket(heart.getBytes(), heart.length(), serverAddress, SERVER_PORT);

            try {
                dSocket.send(dataPacket);
                LogUtils.e(TAG, heart);
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e(TAG, "消息发送失败");
            }

            dSocket.close();
        }
    }

    private static final String TAG = "HeartSend";
}
