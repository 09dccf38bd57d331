/* Stand-in for the MSA OAID library: there is no native part to load, so InitEntry does nothing. */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
