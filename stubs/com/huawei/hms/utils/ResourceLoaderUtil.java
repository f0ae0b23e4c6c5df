// Stand-in for HMS Core's resource loader (no Huawei services here): there are no HMS resources to load.
package com.huawei.hms.utils;

import android.content.Context;

/**
 * The context is dropped here, unlike HMS, which keeps it for loading resources.
 */
public class ResourceLoaderUtil {

    public static void setmContext(Context context) {
    }
}
