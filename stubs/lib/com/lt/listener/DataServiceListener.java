/* Replacement for the unserved com.lt library, written from this project's callers: receiver of request/worker results. */
package com.lt.listener;

import android.os.Message;

public interface DataServiceListener {
    /** May be called from any thread. */
    void sendMessage(Message msg);
}
