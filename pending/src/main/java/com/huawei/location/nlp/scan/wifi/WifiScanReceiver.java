/*
 * Handles the Wi-Fi scan-results broadcast for a shared WifiScanState. It checks the listener and
 * the intent action, then marks the scan as done. It then reads the results through the state's
 * WifiManager and passes them to the listener. Failure code 10000 is reported instead when the
 * manager is missing, the read throws, or the list is empty.
 */
package com.huawei.location.nlp.scan.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.huawei.location.lite.common.log.LogConsole;
import com.huawei.location.nlp.constant.ErrorCode;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import java.util.List;

public class WifiScanReceiver extends SafeBroadcastReceiver {
    /**
     * Shared with the creator of this receiver: its listener and WifiManager are read here, and
     * its scanDone flag is both read and set here.
     */
    public final WifiScanState wifiScanState;

    public WifiScanReceiver(WifiScanState wifiScanState) {
        this.wifiScanState = wifiScanState;
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        // Only the first scan result broadcast is handled.
        if (this.wifiScanState.scanDone) {
            return;
        }
        // Returning here leaves scanDone unset, so a later broadcast can still be handled.
        if (this.wifiScanState.scanListener == null) {
            LogConsole.e("WifiScanManager", "onReceiveWifi, wifiScanLister is null");
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            LogConsole.e("WifiScanManager", "onReceiveWifi, action is invalid");
            return;
        }
        // scanDone is set before the results are read, so later broadcasts are ignored even when
        // this one ends in onScanFail.
        if ("android.net.wifi.SCAN_RESULTS".equals(action)) {
            this.wifiScanState.scanDone = true;
        } else {
            LogConsole.e("WifiScanManager", "onReceiveWifi, action is invalid");
            return;
        }
        WifiManager wifiManager = this.wifiScanState.wifiManager;
        if (wifiManager == null) {
            LogConsole.e("WifiScanManager", "onReceiveWifi, WiFiManager is null");
            this.wifiScanState.scanListener.onScanFail(10000, ErrorCode.getMessage(10000));
            return;
        }
        List<ScanResult> scanResults;
        try {
            scanResults = wifiManager.getScanResults();
        } catch (Exception e) {
            LogConsole.e("WifiScanManager", "onReceiveWifi, remoteException");
            this.wifiScanState.scanListener.onScanFail(10000, ErrorCode.getMessage(10000));
            return;
        }
        // An empty list is reported to the listener as a failure rather than as an empty result.
        if (scanResults.isEmpty()) {
            LogConsole.e("WifiScanManager", "onReceiveWifi, wifi scan result is null");
            this.wifiScanState.scanListener.onScanFail(10000, ErrorCode.getMessage(10000));
            return;
        }
        this.wifiScanState.scanListener.onScanResult(scanResults);
    }
}
