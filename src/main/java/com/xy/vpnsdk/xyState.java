/*
 * Translates OpenVPN's raw state strings into the SDK's small set of state codes, and gives each
 * SDK code, including the negative error codes, a description. getStateInt maps in two passes:
 * first each known string to an internal number, then that number to NOTCONNECTED, CONNECTING,
 * CONNECTED, STOPPING, STOPPED or OtherState. StateListener is the callback interface that
 * OpenSdkMgr broadcasts to, and isNotConnect decides when its heartbeat stops.
 */
package com.xy.vpnsdk;

public class xyState {

    public static final String USER_VPN_PERMISSION_CANCELLED = "USER_VPN_PERMISSION_CANCELLED";
    //没有初始化
    public static final int ErrorNotInit = -1;
    //请求数据错误
    public static final int ErrorData = -2;
    //系统不支持
    public static final int ErrorNotSupport = -3;
    //服务器配置出现错误
    public static final int ErrorServerConfig = -4;
    //用户失败
    public static final int ErrorUser = -5;
    //vpn配置错误
    public static final int ErrorVpnConfig = -6;
    //权限不足
    public static final int AuthDenied = -7;

    /**
     * state must be non-null, because a switch on a null String throws NullPointerException.
     */
    public static int getStateInt(String state){
        int code = -1;
        switch (state){
            //VPN_GENERATE_CONFIG
            case "VPN_GENERATE_CONFIG":
                code = 0;
                break;
                //有其他服务器的结果尚未返回（阻塞模式）
            case "RESOLVE":
                code = 11;
                break;
            //尝试连接的 TCP/UDP 服务器
            case "TCP_CONNECT":
                code = 12;
                break;
                //等待从服务器的回复 初始化消息
            case "WAIT":
                code = 2;
                break;
                //验证密码
            case "AUTH":
                code = 3;
                break;
                //从服务器接收配置中
            case "GET_CONFIG":
                code = 4;
                break;
                //分配 IP 地址
            case "ASSIGN_IP":
                code = 5;
                break;
                //正在添加客户端路由
            case "ADD_ROUTES":
                code = 6;
                break;
                //正在连接
            case "CONNECTING":
                code = 1;
                break;
                //已经连接
            case "CONNECTED":
                code = 7;
                break;
                //重新连接
            case "RECONNECTING":
                code = 9;
                break;
                //正在退出
            case "EXITING":
                code = 10;
                break;
                //已经断开
            case "DISCONNECTED":
                code = 8;
                break;
                //没有处理
            case "NOPROCESS":
                code = 14;
                break;
            case "AUTH_PENDING":
                code = 13;
                break;
            default:
                code = -1;
                break;
        }
        // Second pass. For example, "AUTH" becomes 3 in the first switch and CONNECTING (1) here.
        // RECONNECTING also becomes CONNECTING. RESOLVE, TCP_CONNECT, AUTH_PENDING and
        // unrecognised strings all end as OtherState (9), and only NOPROCESS yields NOTCONNECTED.
        switch (code){
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 1:
                code = xyState.CONNECTING;
                break;
            case 11:
            case 12:
                code = xyState.OtherState;
                break;
            case 7:
                code = xyState.CONNECTED;
                break;
            case 9:
                code = xyState.CONNECTING;
                break;
            case 10:
                code = xyState.STOPPING;
                break;
            case 8:
                code = xyState.STOPPED;
                break;
            case 14:
                code = xyState.NOTCONNECTED;
                break;
            case 13:
                code = xyState.OtherState;
                break;
            default:
                code = xyState.OtherState;
                break;
        }
        return code;
    }

    /**
     * sdk 未连接 0
     * 连接中 1
     * sdk已经链接  2
     * 正在断开  3
     * 已断开  4
     */
    public static final int NOTCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int STOPPING = 3;
    public static final int STOPPED = 4;
    /**
     * getStateInt never returns this code; it exists only as a description in getSateDes.
     */
    public static final int TimeOut = 5;
    /**
     * sdk当前状态，，，暂时用不到，统一返回该code码
     */
    public static final int OtherState = 9;

    /**
     * Through OpenSdkMgr.update, updateState receives codes of 0 and above with their description,
     * and errorBack receives negative codes.
     */
    public interface StateListener{
        void updateState(int state, String des);

        /**
         * 错误回调
         * @param errorCode
         * @param errorMsg
         */
        void errorBack(int errorCode,String errorMsg);
    }

    /**
     * The set includes LEVEL_NOTCONNECTED, a string that getStateInt does not recognise, and
     * leaves out DISCONNECTED, so a DISCONNECTED state alone does not stop the heartbeat.
     */
    public static boolean isNotConnect(String lastState){
        return "NOPROCESS".equals(lastState) || "EXITING".equals(lastState) ||
                "LEVEL_NOTCONNECTED".equals(lastState);
    }

    /**
     * 获取连接状态描述
     * @param state
     * @return
     */
    public static String getSateDes(int state){
        // A code with no case, such as 6, yields an empty string.
        switch (state){
            case ErrorNotInit:
                return "还没有初始化，请先调用xyOpenSdk.sdkInit";
            case ErrorData:
                return "数据错误";
            case ErrorNotSupport:
                return "系统不支持vpn服务";
            case ErrorServerConfig:
                return "获取用户配置服务器失败";
            case ErrorUser:
                return "用户校验失败";
            case ErrorVpnConfig:
                return "没有获取到vpn配置，或者配置错误";
            case AuthDenied:
                return "权限不足";
            case NOTCONNECTED:
                return "未连接";
            case CONNECTING:
                return "连接中";
            case CONNECTED:
                return "已连接";
            case STOPPING:
                return "正在断开";
            case STOPPED:
                return "已断开";
            case OtherState:
                return "其他状态，可忽略";
            case TimeOut:
                return "连接超时，退出";
            default:
                return "";
        }
    }
}
