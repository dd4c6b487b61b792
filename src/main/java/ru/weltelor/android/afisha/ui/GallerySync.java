/*
 * Lets the photo gallery be saved and restored as a form field's text. getText writes the uploader
 * session id and the selected and removed photo paths, with their upload info where known, into
 * one JSON string. setText reads that string back, keeps entries whose info is under a day old,
 * and refreshes the gallery. clear empties only the selection.
 */
package ru.weltelor.android.afisha.ui;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.utils.CacheEntry;
import ru.weltelor.android.utils.library.forms.FormField;
import ru.weltelor.android.utils.library.view.gallery.GalleryItem;
import ru.weltelor.android.utils.library.view.gallery.LinearGalleryView;

final class GallerySync implements FormField {

    final FeedbackFragment model;

    protected LinearGalleryView gallery;

    public GallerySync(FeedbackFragment model, LinearGalleryView galleryView) {
        this.model = model;
        this.gallery = galleryView;
    }

    private void restoreFromArray(JSONArray arr) throws JSONException {
        CacheEntry cache;
        String key;
        JSONObject obj;
        JSONObject infoObj;
        long currentTime = System.currentTimeMillis();

        // Entries without an info object are skipped, so photos that were never uploaded are not
        // restored.
        for (int i = 0; i < arr.length(); i++) {
            obj = arr.optJSONObject(i);
            key = obj.optString("path");
            infoObj = obj.optJSONObject("info");

            if (infoObj != null) {
                cache = new CacheEntry(infoObj);
                // 24*60*60*1000 is 86,400,000 ms, one day; an entry saved 25 hours ago is dropped
                // without any call.
                if (currentTime - cache.timeMillis < 24 * 60 * 60 * 1000) {
                    // file info saved less than a day ago
                    if (FeedbackFragment.fileExists(key)) {
                        // file exists
                        model.selectedPhotos.put(key, new GalleryImageItem(model, key));
                        model.uploadedFiles.put(key, cache);
                    } else {
                        // file no longer exists locally
                        model.uploader.startFileDownload(key, cache.key, cache.uuid);
                    }
                }
            }
        }
    }

    @Override
    public final String getText() {
        String result = null;
        try {
            JSONArray arr = new JSONArray();
            CacheEntry info;
            JSONObject infoObj;

            // Selected keys come first, then removed ones. A key in both appears once, at its
            // selected position, with the removed map's item.
            Map<String, GalleryItem> all = new LinkedHashMap<String, GalleryItem>();
            all.putAll(model.selectedPhotos);
            all.putAll(model.removedPhotos);

            for (String key : all.keySet()) {
                info = (CacheEntry) model.uploadedFiles.get(key);

                JSONObject obj = new JSONObject();
                obj.put("path", key);

                // Putting a null info leaves the key out of the JSON object, so restoreFromArray
                // skips these photos.
                if (info == null) {
                    infoObj = null;
                } else {
                    infoObj = new JSONObject();
                    infoObj.put("uuid", info.uuid);
                    infoObj.put("key", info.key);
                    infoObj.put("url", info.url);
                    infoObj.put("urlThumb", info.urlThumb);
                    infoObj.put("timeMillis", info.timeMillis);
                }

                obj.put("info", infoObj);

                arr.put(obj);
            }

            JSONObject json = new JSONObject();
            json.put("uuid", model.uploader.getSessionId());
            json.put("arr", arr);

            result = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays null when building the JSON throws.
        return result;
    }

    @Override
    public final void setText(String value) {
        try {
            JSONObject json = new JSONObject(value);
            String uuid = json.optString("uuid");
            JSONArray arr = json.optJSONArray("arr");

            // A missing uuid or a missing or empty array restores nothing, but the gallery is
            // still refreshed below.
            if (!TextUtils.isEmpty(uuid) && arr != null && arr.length() > 0) {
                restoreFromArray(arr);
                // The saved session id is adopted only when uploadedFiles holds at least one entry
                // after the restore.
                if (model.uploadedFiles.size() > 0) {
                    model.uploader.setSessionId(uuid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        model.refreshGallery();
    }

    @Override
    public final void clear() {
        // Refreshes only when something was selected; uploadedFiles and removedPhotos are left as
        // they are.
        if (model.selectedPhotos.size() > 0) {
            model.selectedPhotos.clear();
            model.refreshGallery();
        }
    }
}
