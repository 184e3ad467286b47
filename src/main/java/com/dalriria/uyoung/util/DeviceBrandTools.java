/*
 * A lazily created singleton, built through a holder class, that says whether the device comes
 * from a given maker. A case-insensitive match on either Build.MANUFACTURER or Build.BRAND is
 * enough.
 */
package com.dalriria.uyoung.util;

import android.os.Build;

/**
 * 手机厂商判断，依据 Build.MANUFACTURER 和 Build.BRAND
 */
public class DeviceBrandTools {

    private DeviceBrandTools() {
    }

    private static class Holder {
        private static final DeviceBrandTools instance = new DeviceBrandTools();
    }

    public static DeviceBrandTools getInstance() {
        return Holder.instance;
    }

    /** 小米（含红米） */
    public boolean isMiui() {
        return isBrand("xiaomi");
    }

    public boolean isVivo() {
        return isBrand("vivo");
    }

    public boolean isOppo() {
        return isBrand("oppo");
    }

    private boolean isBrand(String brand) {
        // Calling equalsIgnoreCase on the literal keeps a null Build field from throwing; a null
        // field just does not match.
        return brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND);
    }
}
