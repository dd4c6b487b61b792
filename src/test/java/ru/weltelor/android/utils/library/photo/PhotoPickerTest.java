/*
 * Checks PhotoPicker's two routes into a LinearGalleryView. A chosen URI is resolved to a local
 * path; a file URI is used directly, and content without a path is first copied into the cache.
 * The path is then handed to the path listener, which adds a PathItem. A camera result is passed
 * on only when it succeeded and the shot file exists. A gallery listener records each added item's
 * key, which is the path, so assertions compare paths.
 */
package ru.weltelor.android.utils.library.photo;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.utils.library.view.gallery.GalleryDataListener;
import ru.weltelor.android.utils.library.view.gallery.GalleryItem;
import ru.weltelor.android.utils.library.view.gallery.LinearGalleryView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A picked file reaches the gallery through the picker's path listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhotoPickerTest {

    private Activity activity;
    private PhotoPicker picker;
    private LinearGalleryView gallery;
    /**
     * Keys of added items in order; for PathItem a key is the file path.
     */
    final List<String> added = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        gallery = new LinearGalleryView(activity);
        // Only additions are recorded; replacements and removals are left empty because no test
        // triggers them.
        gallery.setOnGalleryItemsChangeListener(new GalleryDataListener() {
            @Override
            public void onItemsReplaced(List newItems) {
            }

            @Override
            public void onItemAdded(GalleryItem item) {
                added.add(item.getKey());
            }

            @Override
            public void onItemRemoved(GalleryItem item) {
            }
        });
        picker = new PhotoPicker(activity, "test");
        // onUriSelected goes back into the picker, and getPathFromUri calls onPathSelected once it
        // has a path, so both routes end in the same gallery add.
        picker.pathListener = new PathListener() {
            @Override
            public void onPathSelected(String path) {
                gallery.addItem(new PathItem(path));
            }

            @Override
            public void onUriSelected(Uri uri) {
                picker.getPathFromUri(uri);
            }
        };
    }

    @Test
    public void pickedFileAndContentGoToGallery() throws Exception {
        File file = new File(activity.getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3});
        out.close();

        // A file URI yields the file's absolute path without copying, as the recorded key shows.
        picker.pathListener.onUriSelected(Uri.fromFile(file));
        assertEquals(1, gallery.getItemCount());
        assertEquals(file.getAbsolutePath(), added.get(0));

        // content without a local path is copied into the cache first
        Uri content = Uri.parse("content://media/photo/7");
        // Robolectric's shadow content resolver serves these two bytes for the URI, standing in
        // for a media provider.
        shadowOf(activity.getContentResolver()).registerInputStream(content,
                new ByteArrayInputStream(new byte[]{4, 5}));
        picker.getPathFromUri(content);
        assertEquals(2, gallery.getItemCount());
        // The second item's path is a new cache file holding the copied stream, so its length is
        // 2.
        assertEquals(2, new File(added.get(1)).length());
    }

    @Test
    public void captureResultPassesOnlyAnExistingShot() throws Exception {
        File shot = new File(activity.getCacheDir(), "shot.jpg");
        // currentPath is set by hand as if a capture had been started for this file.
        picker.currentPath = shot.getAbsolutePath();
        picker.onCaptureResult(true);
        // no file was written by the camera
        assertEquals(0, added.size());
        // Even a successful result with no file on disk clears currentPath, so a stale path is not
        // reused.
        assertNull(picker.currentPath);

        // The file now exists but is empty; existence alone is what the capture check needs.
        assertTrue(shot.createNewFile());
        picker.currentPath = shot.getAbsolutePath();
        // A cancelled capture adds nothing, even though the file exists.
        picker.onCaptureResult(false);
        assertEquals(0, added.size());

        picker.currentPath = shot.getAbsolutePath();
        picker.onCaptureResult(true);
        // A successful capture with an existing file adds its path, even at 0 bytes.
        assertEquals(shot.getAbsolutePath(), added.get(0));
    }

    /** A gallery item for a file path: the test double of the gallery tests. */
    public static final class PathItem implements GalleryItem {
        /**
         * The path doubles as the gallery key, so two items with the same path share a key.
         */
        final String path;

        public PathItem(String path) {
            this.path = path;
        }

        /**
         * The item returns the path as given, without normalising it.
         */
        @Override
        public String getKey() {
            return path;
        }

        @Override
        public int getViewType() {
            // Every PathItem reports the same view type, 1.
            return 1;
        }

        /**
         * Thumbnail loading does nothing, so tests never decode images.
         */
        @Override
        public void loadThumbnail(ImageView imageView, View parent) {
        }
    }
}
