package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's IP address and IMEI, sent with the requests that record who made them.
 */
public class DeviceInfo {

    //本机IP：第一个非回环的IPv4地址，没有网络时为回环地址
    public static String getIpAddress(Context context) {
        try {
            // "First" follows the system's enumeration order of interfaces and addresses; any
            // exception during the walk lands in the catch and gives the loopback fallback.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped, so an interface with only IPv6 addresses
                    // contributes nothing.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    public static String getIp(Context context) {
        return getIpAddress(context);
    }

    //手机IMEI；无权限或系统不提供时用系统的ANDROID_ID代替
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                imei = telephonyManager.getDeviceId();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // An empty device ID is treated like a missing one.
        if (imei == null || imei.equals("")) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei == null ? "" : imei;
    }
}
