/*
 * Reads and writes app settings in the default SharedPreferences, each under a key that starts
 * with a common prefix. Getters return fixed defaults for unset keys, and every setter commits its
 * change at once through an editor shared by all setters.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPrefs {
    /**
     * All keys below start with this prefix, which keeps them apart from other entries in the
     * default preferences file.
     */
    public final String keyPrefix = "asi.education.language.learnjapan:";
    private final String keyFavorite = keyPrefix + "favorite";
    public final String keyAutoPlayAudio = keyPrefix + "auto_play_audio";
    public final String keyPremium = keyPrefix + "premium";
    public final String keySplash = keyPrefix + "showsplash";
    public final String keyBanner = keyPrefix + "showbanner";
    public final String keyAppVersion = keyPrefix + "appversion";
    public final String keyLang = keyPrefix + "lang";
    public final String keyLangIndex = keyPrefix + "langindex";
    public final String keyConsent = keyPrefix + "consent";
    public final String keyShowConsent = keyPrefix + "showconsent";
    private SharedPreferences preferences = null;
    private SharedPreferences.Editor editor = null;

    public AppPrefs(Context ctx) {
        preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        // One editor serves all setters; each setter calls commit after its single put.
        editor = preferences.edit();
    }

    public boolean getConsent() {
        // Returns true when the key was never written.
        return preferences.getBoolean(keyConsent, true);
    }

    public String getFavorite() {
        return preferences.getString(keyFavorite, null);
    }

    public String getLang() {
        return preferences.getString(keyLang, null);
    }

    public int getLangIndex() {
        // Returns 13 when no index has been saved.
        return preferences.getInt(keyLangIndex, 13);
    }
    public boolean getAutoPlayAudio()
    {
        return preferences.getBoolean(keyAutoPlayAudio, true);
    }

    public boolean getShowConsent()
    {
        // Defaults to true, so the consent form counts as not yet handled until AdManager writes
        // false after the form result.
        return preferences.getBoolean(keyShowConsent, true);
    }
    public void setFavorite(String id) {
        editor.putString(keyFavorite, id);
        // commit writes synchronously, so the new value can be read back right after this call.
        editor.commit();
    }

    public void setLang(String value) {
        editor.putString(keyLang, value);
        editor.commit();
    }

    public void setLangIndex(int index) {
        editor.putInt(keyLangIndex, index);
        editor.commit();
    }
    public void setAutoPlayAudio(boolean value) {
        editor.putBoolean(keyAutoPlayAudio, value);
        editor.commit();
    }
    public void setShowConsent(boolean value) {
        editor.putBoolean(keyShowConsent, value);
        editor.commit();
    }
}
