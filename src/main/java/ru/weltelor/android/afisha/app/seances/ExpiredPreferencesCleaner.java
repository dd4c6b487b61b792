/*
 * Deletes aged entries from a named SharedPreferences file, and does nothing unless
 * VersionedState's isVersionCurrent returns true for the version 1 given to its constructor.
 * removeExpired scans every entry and compares the current Unix seconds with the stored value. It
 * then removes the old entries through one editor passed to commitEditor.
 */
package ru.weltelor.android.afisha.app.seances;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import ru.weltelor.android.utils.library.DateUtils;
import ru.weltelor.android.utils.library.common.VersionedState;

public final class ExpiredPreferencesCleaner extends VersionedState
{
    /**
     * With 7776000, an entry whose value is 7776001 below now is removed, while one exactly
     * 7776000 below is kept, because the test is strictly greater.
     */
    private long maxAge;

    public ExpiredPreferencesCleaner(Context context, String preferencesName)
    {
        super(context, preferencesName, 1);

        maxAge = 7776000L;
    }

    public final void removeExpired()
    {
        if (isVersionCurrent())
        {
            Map<String, ?> entries = getPrefs().getAll();
            ArrayList<String> expiredKeys = new ArrayList<>();
            long nowMillis = DateUtils.toUnixSeconds(DateUtils.now());
            for (Map.Entry<String, ?> entry: entries.entrySet())
            {
                String key = entry.getKey();
                String timestamp = entry.getValue().toString();
                // a non-numeric key holding a numeric value is never removed
                if (!(!TextUtils.isDigitsOnly(key) && TextUtils.isDigitsOnly(timestamp))
                        && ((nowMillis - Long.parseLong(timestamp)) > maxAge))
                    expiredKeys.add(entry.getKey());
            }

            SharedPreferences.Editor prefs = getPrefs().edit();
            for (String expiredKey : expiredKeys)
                prefs.remove(expiredKey);
            commitEditor(prefs);
        }
    }
}
