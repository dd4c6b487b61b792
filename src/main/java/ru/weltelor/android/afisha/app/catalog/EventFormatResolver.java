/*
 * Looks up format icons and age-rating descriptions in app resources. getFormatIcon maps a format
 * number to a drawable through two parallel arrays. getMpaaDescription reads a map that
 * buildResourceMap builds on first use.
 */
package ru.weltelor.android.afisha.app.catalog;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.utils.library.NumberUtils;

/**
 * Значки форматов и описания возрастных рейтингов из ресурсов.
 */
public final class EventFormatResolver {

    public HashMap descriptions;

    private Resources resources;

    private HashMap mpaaCache;

    /**
     * @param context Контекст для getResources
     */
    public EventFormatResolver(Context context) {
        resources = context.getResources();
    }

    /**
     * Строит соответствие номеров и строк из двух ресурсов-массивов.
     *
     * @param idsResId          ID массива номеров
     * @param descriptionsResId ID массива описаний
     * @return HashMap HashMap(n,d)
     */
    public final HashMap buildResourceMap(int idsResId, int descriptionsResId) {
        // Pairs the arrays by index, so the descriptions array must be at least as long as ids.
        // Keys are boxed to Long so that lookups by long match.
        int[] ids = resources.getIntArray(idsResId);
        String[] descriptions = resources.getStringArray(descriptionsResId);
        HashMap map = new HashMap();
        for (int entry = 0; entry < ids.length; entry++) {
            map.put((long) ids[entry], descriptions[entry]);
        }
        return map;
    }

    //region Getters
    public final Drawable getFormatIcon(long format) {
        Drawable formatIcon = null;
        int formatId = NumberUtils.toInt(format);
        // A result of 0 means no format, and the method returns null without touching resources.
        if (formatId != 0) {
            int[] formatIds = resources.getIntArray(R.array.format_ids);
            // binarySearch needs format_ids sorted ascending. A found index must also point at the
            // matching entry of format_icons; a negative result means no icon.
            int formatIndex = Arrays.binarySearch(formatIds, formatId);
            if (formatIndex >= 0) {
                TypedArray formatIcons = resources.obtainTypedArray(R.array.format_icons);
                formatIcon = formatIcons.getDrawable(formatIndex);
                // Releases the TypedArray after the drawable has been read from it.
                formatIcons.recycle();
            }
        }
        return formatIcon;
    }

    private Map getMpaaDescriptions() {
        HashMap map;
        // Built on the first call and then reused for the object's lifetime.
        if (mpaaCache == null) {
            map = buildResourceMap(R.array.mpaa_ids, R.array.mpaa_descriptions);
            mpaaCache = map;
        } else {
            map = mpaaCache;
        }
        return map;
    }

    public final String getMpaaDescription(long mpaa) {
        // An unknown rating gives an empty string rather than null.
        return getMpaaDescriptions().containsKey(mpaa) ? (String) getMpaaDescriptions().get(mpaa) : "";
    }
    //endregion Getters
}
