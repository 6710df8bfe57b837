/*
 * Builds a device identifier by falling back from the build serial to the Wi-Fi MAC address and
 * then to the IMEI, and hashes it for getSafeDeviceId. It also hides the soft keyboard and reports
 * whether the camera or microphone can be used. Each identifier source is tried only when the
 * previous one produced null or an empty string.
 */
package com.ralmenix.smartcommunity.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.net.NetworkInterface;
import java.net.SocketException;

public class DeviceUtils {
    // MD5 of the device id with its first character replaced by an underscore
    public static String getSafeDeviceId(Context context) {
        String deviceUniqueId = DeviceUtils.getDeviceUniqueId(context);
        String s = Md5Util2.md5(deviceUniqueId);
        // replaceFirst treats firstChar as a regular expression. Because the string starts with
        // that character, the first match is at index 0, so "a3f9" becomes "_3f9".
        String firstChar = s.substring(0, 1);
        s = s.replaceFirst(firstChar, "_");

        return s;
    }

    // Serial number, then Wi-Fi MAC address, then IMEI
    public static String getDeviceUniqueId(Context instance) {
        String result = Build.SERIAL;
        if (TextUtils.isEmpty(result)) {
            result = getWifiMacAddress(instance);
            if (TextUtils.isEmpty(result)) {
                // Below API 23 there is no runtime check here, but getImei still checks the
                // permission itself and returns "" when it is not granted. If every source fails,
                // the result can be empty or null.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    result = getImei(instance);
                } else if (ContextCompat.checkSelfPermission(instance, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    result = getImei(instance);
                }
            }
        }

        return result;
    }


    public static String getImei(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the method returns "" instead of calling getDeviceId. Otherwise
        // getDeviceId can return null when no identifier is available.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }

        String imei = telephonyManager.getDeviceId();
        // Calls getDeviceId a second time only to build the log message.
        Log.i("ttad", "imei = " + telephonyManager.getDeviceId());
        return imei;
    }

    public static String getWifiMacAddress(Context context) {
        String macSerial = null;
        try {
            // Only the interface named "wlan0" is read. A missing interface or a missing hardware
            // address returns "", not null.
            NetworkInterface nif = NetworkInterface.getByName("wlan0");
            if (nif == null) {
                return "";
            }
            byte[] macAddress = nif.getHardwareAddress();
            if (macAddress == null) {
                return "";
            }
            StringBuilder buf = new StringBuilder();
            for (byte mac : macAddress) {
                // Each byte is written as two lowercase hex digits and a colon, with negative
                // bytes shown unsigned. For example, {0x0a, 0xff} gives "0a:ff:", and the trailing
                // colon is then removed to leave "0a:ff".
                buf.append(String.format("%02x:", mac));
            }
            if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
            macSerial = buf.toString();
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return macSerial;
    }

    public static void hideKeyboard(@NonNull Activity activity) {
        // peekDecorView returns null when the window has no decor view yet, and in that case
        // nothing is hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(@NonNull Context context, @NonNull EditText editText) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 摄像头是否不可用(被禁用或没有权限)
     */
    public static boolean isCameraForbidden() {
        Camera camera = null;
        try {
            // Opening the default camera is the test itself. Camera.open() returns null when there
            // is no back-facing camera, and that counts as forbidden. Any exception, such as the
            // camera being in use or disabled, also counts as forbidden.
            camera = Camera.open();
            return camera == null;
        } catch (Exception e) {
            return true;
        } finally {
            // Releasing the camera in finally frees it for the real capture that follows this
            // check.
            if (camera != null) {
                camera.release();
            }
        }
    }

    /**
     * 是否没有录音权限
     */
    public static boolean isRecordAudioForbidden(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED;
    }
}
