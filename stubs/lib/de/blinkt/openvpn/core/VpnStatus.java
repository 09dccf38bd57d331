/* Stand-in for the ics-openvpn engine's VpnStatus: the last reported state, the state listeners, the connected
   profile's UUID and a bounded log buffer. Listeners are called on the thread that reports, outside the lock.
   The stand-in engine makes no network connection and routes nothing. */
package de.blinkt.openvpn.core;

import android.content.Intent;

import java.util.LinkedList;
import java.util.Vector;

public class VpnStatus {
    public enum LogLevel { INFO, ERROR }

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    private static final int MAX_LOG = 1000;
    private static final LinkedList<LogItem> logbuffer = new LinkedList<LogItem>();
    private static final Vector<StateListener> stateListener = new Vector<StateListener>();
    private static String lastState = "NOPROCESS";
    private static String lastStateMsg = "";
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static String lastConnectedVPN = "";

    public static synchronized String getLastState() {
        return lastState;
    }

    /** Active from the first report of a connecting level until a not-connected level is reported. */
    public static synchronized boolean isVPNActive() {
        return lastLevel != ConnectionStatus.LEVEL_NOTCONNECTED;
    }

    public static synchronized String getLastConnectedVPNProfile() {
        return lastConnectedVPN;
    }

    /** A new listener is told the current state at once. */
    public static void addStateListener(StateListener sl) {
        String state, msg;
        ConnectionStatus level;
        synchronized (VpnStatus.class) {
            if (stateListener.contains(sl)) return;
            stateListener.add(sl);
            state = lastState;
            msg = lastStateMsg;
            level = lastLevel;
        }
        sl.updateState(state, msg, 0, level, null);
    }

    public static synchronized void removeStateListener(StateListener sl) {
        stateListener.remove(sl);
    }

    /** Records the state (e.g. "CONNECTING", "CONNECTED", "NOPROCESS") and tells every listener. */
    public static void updateStateString(String state, String msg, ConnectionStatus level) {
        synchronized (VpnStatus.class) {
            lastState = state;
            lastStateMsg = msg;
            lastLevel = level;
        }
        logInfo(state + (msg == null || msg.isEmpty() ? "" : " " + msg));
        for (StateListener sl : new Vector<StateListener>(stateListener)) {
            sl.updateState(state, msg, 0, level, null);
        }
    }

    /** Tells every listener the UUID of the profile now connected, or "" when none is. */
    public static void setConnectedVPN(String uuid) {
        synchronized (VpnStatus.class) {
            lastConnectedVPN = uuid;
        }
        for (StateListener sl : new Vector<StateListener>(stateListener)) {
            sl.setConnectedVPN(uuid);
        }
    }

    public static void logInfo(String message) {
        log(LogLevel.INFO, message);
    }

    public static void logError(String message) {
        log(LogLevel.ERROR, message);
    }

    private static synchronized void log(LogLevel level, String message) {
        logbuffer.addLast(new LogItem(level, message));
        if (logbuffer.size() > MAX_LOG) logbuffer.removeFirst();
    }

    public static synchronized LogItem[] getlogbuffer() {
        return logbuffer.toArray(new LogItem[0]);
    }
}
