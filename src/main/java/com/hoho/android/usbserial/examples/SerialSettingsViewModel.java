/*
 * Stores string-valued serial settings in a private SharedPreferences file rather than in fields,
 * so every instance of this view model reads and writes the same saved values. Each setting has a
 * getter, which reads the file and falls back to a fixed default when the key is absent, and a
 * setter, which writes one key. Nothing is cached, so a value set through one screen is seen by
 * any later getter call.
 */
package com.hoho.android.usbserial.examples;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class SerialSettingsViewModel extends AndroidViewModel {

    private static final String PREFS_NAME = "serial_settings_prefs";
    /**
     * These strings are the keys stored on disk; changing one makes the getter miss the saved
     * value and return its default.
     */
    private static final String KEY_HENCHO = "key_hencho";
    private static final String KEY_SHUHASUU = "key_shuhasuu";
    private static final String KEY_CH = "key_ch";
    private static final String KEY_KAKUSAN = "key_kakusan";
    private static final String KEY_TAIIKI = "key_taiiki";
    private static final String KEY_OPTIMIZE = "key_optimize";
    private static final String KEY_SOKUDO = "key_sokudo";
    private static final String KEY_WHITE = "key_white";
    private static final String KEY_NODEID = "key_nodeid";
    private static final String KEY_PANID = "key_panid";
    /**
     * This instance is taken from the Application context in the constructor, so it does not hold
     * on to any Activity.
     */
    private final SharedPreferences sharedPreferences;

    public SerialSettingsViewModel(@NonNull Application application) {
        super(application);
        // MODE_PRIVATE keeps the file readable only by this app.
        sharedPreferences = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // Getter and Setter for 変調 (Modulation method)
    public String getHencho() {
        // On first run, or after the key is removed, this returns "LoRa". If the key holds a
        // non-string value, getString throws ClassCastException.
        return sharedPreferences.getString(KEY_HENCHO, "LoRa");
    }

    public void setHencho(String hencho) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so an
        // immediate getHencho() sees the new value, but a disk failure is not reported. Passing
        // null removes the key, so the next get returns the default.
        sharedPreferences.edit().putString(KEY_HENCHO, hencho).apply();
    }

    // Getter and Setter for 周波数 (Frequency)
    public String getShuhasuu() {
        // The frequency default is a range kept as plain text; nothing here parses or checks it.
        return sharedPreferences.getString(KEY_SHUHASUU, "916.0-928.0");
    }

    public void setShuhasuu(String shuhasuu) {
        sharedPreferences.edit().putString(KEY_SHUHASUU, shuhasuu).apply();
    }

    // Getter and Setter for CH
    public String getCH() {
        return sharedPreferences.getString(KEY_CH, "CH24");
    }

    public void setCH(String ch) {
        sharedPreferences.edit().putString(KEY_CH, ch).apply();
    }

    // Getter and Setter for 拡散率 (Spread Factor)
    public String getKakusan() {
        return sharedPreferences.getString(KEY_KAKUSAN, "SF10");
    }

    public void setKakusan(String kakusan) {
        sharedPreferences.edit().putString(KEY_KAKUSAN, kakusan).apply();
    }

    // Getter and Setter for 帯域 (Bandwidth)
    public String getTaiiki() {
        return sharedPreferences.getString(KEY_TAIIKI, "BW125");
    }

    public void setTaiiki(String taiiki) {
        sharedPreferences.edit().putString(KEY_TAIIKI, taiiki).apply();
    }

    // Getter and Setter for 最適化 (Optimization)
    public String getOptimize() {
        return sharedPreferences.getString(KEY_OPTIMIZE, "ON");
    }

    public void setOptimize(String optimize) {
        sharedPreferences.edit().putString(KEY_OPTIMIZE, optimize).apply();
    }

    // Getter and Setter for 速度 (Speed)
    public String getSokudo() {
        return sharedPreferences.getString(KEY_SOKUDO, "50Kbps");
    }

    public void setSokudo(String sokudo) {
        sharedPreferences.edit().putString(KEY_SOKUDO, sokudo).apply();
    }

    // Getter and Setter for ホワイトリスト (Whitelist)
    public String getWhite() {
        return sharedPreferences.getString(KEY_WHITE, "OFF");
    }

    public void setWhite(String white) {
        sharedPreferences.edit().putString(KEY_WHITE, white).apply();
    }

    // Getter and Setter for NodeID
    public String getNodeID() {
        // IDs are kept as strings so leading zeros survive; parsing "00001" to an int would give
        // 1.
        return sharedPreferences.getString(KEY_NODEID, "00001");
    }

    public void setNodeID(String nodeID) {
        sharedPreferences.edit().putString(KEY_NODEID, nodeID).apply();
    }

    // Getter and Setter for PANID
    public String getPanID() {
        // Like the node ID, "04660" keeps its leading zero only because it is stored as text.
        return sharedPreferences.getString(KEY_PANID, "04660");
    }

    public void setPanID(String panID) {
        sharedPreferences.edit().putString(KEY_PANID, panID).apply();
    }
}
