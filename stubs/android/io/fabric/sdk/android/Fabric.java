/*
 * Stand-in for Fabric, the host of the Crashlytics crash-reporting kit, which no registry here
 * serves. with() takes the kits and sends nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
