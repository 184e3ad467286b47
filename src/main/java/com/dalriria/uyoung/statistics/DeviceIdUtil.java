/*
 * Builds a stable device identifier and reads related device traits. getDeviceId joins the Android
 * ID, when present and not the listed invalid value, with an MD5 of that ID plus a digit string
 * derived from build-property lengths. It hashes the joined text with SHA-1 and caches the
 * uppercase hex digest in a static field for later calls. If no digest comes out, it returns a
 * fresh random UUID, which is not cached. Separate helpers read the wlan0 MAC address, the serial
 * number and an MD5 of the build fingerprint.
 */
package com.dalriria.uyoung.statistics;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.dalriria.uyoung.application.MainApplication;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

public class DeviceIdUtil {
    private static final String INVALID_MAC_ADDRESS = "02:00:00:00:00:00";
    private static final String INVALID_Serial_No = "unknown";
    private static final String INVALID_ANDROID_ID = "9774d56d682e549c";
    private static final String TAG = "DeviceIdUtil";
    /**
     * Uppercase hex lookup table; each index is a 4-bit nibble from 0 to 15.
     */
    private static final byte[] HEX_DIGITS = {
            (byte) '0',
            (byte) '1',
            (byte) '2',
            (byte) '3',
            (byte) '4',
            (byte) '5',
            (byte) '6',
            (byte) '7',
            (byte) '8',
            (byte) '9',
            (byte) 'A',
            (byte) 'B',
            (byte) 'C',
            (byte) 'D',
            (byte) 'E',
            (byte) 'F'};

    /**
     * Shared by all callers; it is set only after a successful hash, so one valid ID is reused for
     * the life of the process.
     */
    private static String DEVICE_ID;
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(DEVICE_ID)) {
            return DEVICE_ID;
        }

        StringBuilder deviceId = new StringBuilder();
        String androidid = getAndroidId();
        String uuid = getDeviceUUID().replace("-", "");

        if (!TextUtils.isEmpty(androidid) && !INVALID_ANDROID_ID.equals(androidid)) {
            // The pipe separates the two parts; an ID "a1b2" gives "a1b2|" followed by the
            // 32-character uuid hash.
            deviceId.append(androidid).append("|");
        }

        Log.i(TAG, "androidid : " + androidid);

        if (!TextUtils.isEmpty(uuid)) {
            deviceId.append(uuid);
        }

        Log.i(TAG, "uuid : " + uuid);

        // The builder is empty only when both the Android ID and the uuid part were skipped.
        if (deviceId.length() > 0) {
            try {
                byte[] hash = getHashByString(deviceId.toString());
                // SHA-1 yields 20 bytes, so the ID is 40 hex characters; a failed digest yields
                // "", which falls through to the random fallback.
                String id = bytesToHex(hash);
                if (!TextUtils.isEmpty(id)) {
                    Log.i(TAG, "DeviceId : " + id);
                    DEVICE_ID = id;
                    return id;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "如果以上硬件标识数据均无法获得 则DeviceId默认使用系统随机数，这样保证DeviceId不为空");
        // Not stored in DEVICE_ID, so each call that reaches this line returns a different value.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 获取设备的imei
     * 需要权限：<uses-permission android:name="android.permission.READ_PHONE_STATE" />
     */
    private static String getIMEI() {
        String imei = "";
        try {
            TelephonyManager mTm = (TelephonyManager) MainApplication.getAppContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, including one from a missing permission, leaves the empty default in
            // place.
            imei = mTm.getDeviceId();
        } catch (Exception e) {
            Log.e(TAG, "读取设备IMEI异常------");
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * 获取设备的 android_id
     */
    private static String getAndroidId() {
        String androidId = "";
        try {
            // Exceptions leave the empty default; a null from the call is treated as empty by the
            // isEmpty checks in callers.
            androidId = Settings.Secure.getString(MainApplication.getAppContext()
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Log.e(TAG, "读取设备AndroidId异常------");
            e.printStackTrace();
        }
        return androidId;
    }

    public static String getMacAddress() {
        String mac = formatMac(getMacInArray());
        // Both an unreadable address and the listed invalid address come out as "".
        if (TextUtils.isEmpty(mac) || mac.equals(INVALID_MAC_ADDRESS)) {
            mac = "";
        }
        return mac;
    }

    private static String formatMac(byte[] macs) {
        // Only 6-byte hardware addresses are formatted; null or any other length gives "".
        if (macs == null || macs.length != 6) {
            return "";
        }

        // 6 bytes become 12 hex digits plus 5 colons, which is 17 chars. For i=0, slots 0–2 are
        // filled and j becomes 3. For i=5 (j=15), only slots 15 and 16 are filled and no colon is
        // added.
        byte mac[] = new byte[17];
        int j = 0;
        for (int i = 0; i <= 5; i++) {
            // Masking before the shift keeps negative bytes in range; byte 0xA7 gives high nibble
            // 10, which is 'A', and low nibble 7, which is '7'.
            mac[j] = HEX_DIGITS[(macs[i] & 0xF0) >> 4];
            mac[j + 1] = HEX_DIGITS[macs[i] & 0x0F];
            if (i != 5) {
                mac[j + 2] = ':';
                j = j + 3;
            }
        }

        return new String(mac);
    }

    /**
     * 读取 wlan0 网卡的硬件地址
     */
    private static byte[] getMacInArray() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            if (nis == null) return null;
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                // Only the interface named wlan0 counts; the first match returns, and no match
                // leads to null.
                if (ni.getName().equals("wlan0")) {
                    return ni.getHardwareAddress();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "读取设备MAC ADDR异常------");
            e.printStackTrace();
        }

        return null;
    }

    private static String getSERIAL() {
        String serial = "";
        try {
            // From Android P on, the permission-guarded getSerial is tried first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 没有 READ_PHONE_STATE 权限时不能调用 Build.getSerial()
                if (ActivityCompat.checkSelfPermission(MainApplication.getAppContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    serial = Build.getSerial();
                }
            }

            // Falls back when the result is empty or "unknown": it reads Build.SERIAL above N, and
            // otherwise the ro.serialno system property through reflection, because
            // SystemProperties is not public API.
            if (TextUtils.isEmpty(serial) || serial.equals(INVALID_Serial_No)) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    serial = Build.SERIAL;
                } else {
                    Class<?> clazz = Class.forName("android.os.SystemProperties");
                    Method method = clazz.getMethod("get", String.class);
                    serial = (String) method.invoke(clazz, "ro.serialno");
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "读取设备序列号异常：");
            e.printStackTrace();
        }
        return serial;
    }

    //获取设备可用于区分的指纹信息，如果变化一般意味着系统或硬件变化
    public static String getFingerprint() {
        return md5(Build.FINGERPRINT);
    }

    /**
     * Returns 32 uppercase hex chars; if MD5 is unavailable, the input is returned unchanged. The
     * bytes come from the platform default charset.
     */
    public static String md5(String string) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("md5");
            digest.update(string.getBytes());
            return toHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return string;
        }
    }

    public static String toHexString(byte[] data) {
        // Two chars per byte; for example, bytes 0x0F and 0xF0 give "0FF0".
        StringBuilder result = new StringBuilder(data.length * 2);  //拟定长度*2较快
        for (byte b : data) {
            result.append((char) HEX_DIGITS[(b & 0xF0) >>> 4]).append((char) HEX_DIGITS[b & 0x0F]);
        }
        return result.toString();
    }

    private static String getDeviceUUID() {
        try {
            // Thirteen digits are appended after this prefix, each one a build property's length
            // mod 10; a BRAND of length 7 adds "7".
            String code = "10290204";
            code += Build.BOARD.length() % 10;
            code += Build.BRAND.length() % 10;
            code += Build.CPU_ABI.length() % 10;
            code += Build.DEVICE.length() % 10;
            code += Build.DISPLAY.length() % 10;
            code += Build.HOST.length() % 10;
            code += Build.ID.length() % 10;
            code += Build.MANUFACTURER.length() % 10;
            code += Build.MODEL.length() % 10;
            code += Build.PRODUCT.length() % 10;
            code += Build.TAGS.length() % 10;
            code += Build.TYPE.length() % 10;
            code += Build.USER.length() % 10;
            // The Android ID is hashed here as well, so getDeviceId's input covers it twice when
            // present.
            return md5(getAndroidId() + code);
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the uuid part is empty, leaving only the Android ID for
            // getDeviceId.
            return "";
        }
    }

    private static byte[] getHashByString(String info) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.reset();
            md.update(info.getBytes("UTF-8"));
            return md.digest();
        } catch (Exception e) {
            // A failed digest gives an empty array, which bytesToHex turns into "".
            return "".getBytes();
        }
    }

    // convert byte[] to hex
    private static String bytesToHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        String stmp = "";
        for (int n = 0; n < data.length; n++) {
            // Masking to 0–255 prints negative bytes as two digits (-1 gives "ff"), and single
            // digits get a leading zero (0x05 gives "05").
            stmp = Integer.toHexString(data[n] & 0xff);
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
        }
        // A fixed locale keeps the uppercase result the same whatever the device's language
        // setting.
        return sb.toString().toUpperCase(Locale.CHINA);
    }

}
