/*
 * Lets the owner activity get a photo file from the camera or from a content picker, after it
 * checks read-storage permission. showPicker either requests the permission or calls pickImage.
 * pickImage shows a source dialog when a camera and mounted external storage exist, and otherwise
 * opens the picker directly; SourceClickListener sends the dialog choice back to capture or
 * openGallery. The owner passes the activity results to onCaptureResult or getPathFromUri, and
 * both report through pathListener and errorListener. currentPath holds the camera's target file
 * from capture until onCaptureResult.
 */
package ru.weltelor.android.utils.library.photo;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ru.weltelor.android.utils.library.StringIds;

/**
 * Выбор фотографии из галереи или съёмка камерой. Выбранный файл передаётся в
 * {@link PathListener#onPathSelected(String)}, ошибки в {@link ErrorListener}.
 * Результаты активностей приходят в активность-владельца (код 1 для галереи).
 */
public class PhotoPicker {

    /** Запрос выбора фото из галереи */
    public static final int REQUEST_PICK_IMAGE = 1;
    /** Запрос съёмки фото */
    public static final int REQUEST_CAPTURE_IMAGE = 2;
    /** Запрос разрешения на чтение файлов перед выбором фото */
    public static final int REQUEST_STORAGE_FOR_IMAGE = 5;

    /**
     * Used to check permissions, build dialogs, start activities and find the app's files and
     * cache directories.
     */
    public final Activity activity;
    /** Имя приложения: папка для снимков камеры */
    final String appName;
    /**
     * Both listeners may be null; every report checks the listener before calling it.
     */
    public PathListener pathListener;
    public ErrorListener errorListener;
    /** Путь файла, в который снимает камера */
    public String currentPath;
    /** Код последнего запроса разрешения камеры, -1 если нет */
    public int lastRequestCode = -1;
    /** Съёмка, ожидающая разрешения */
    public Intent pendingCapture;

    /**
     * Listeners are not set here; callers assign the public fields after construction.
     */
    public PhotoPicker(Activity activity, String appName) {
        this.activity = activity;
        this.appName = appName;
    }

    /**
     * Only MEDIA_MOUNTED counts, so a read-only mount returns false.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public boolean hasCamera() {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer arrives in the owner activity's permission callback with the same requestCode,
     * for example 5 from showPicker.
     */
    public void requestStoragePermission(int requestCode) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    /**
     * Начать выбор фото; без разрешения сначала запрашивает его (код 5, после ответа
     * владелец вызывает {@link #pickImage()}).
     */
    public void showPicker() {
        if (!hasStoragePermission()) {
            requestStoragePermission(REQUEST_STORAGE_FOR_IMAGE);
        } else {
            pickImage();
        }
    }

    public void pickImage() {
        // The camera writes into the app's external Pictures directory, so mounted storage is
        // needed as well; without either, the dialog is skipped and the picker opens with code 1.
        if (hasCamera() && isExternalStorageMounted()) {
            showSourceDialog(MediaStore.ACTION_IMAGE_CAPTURE, REQUEST_CAPTURE_IMAGE, "image/*",
                    REQUEST_PICK_IMAGE, activity.getString(StringIds.choose_photo));
        } else {
            openGallery("image/*", REQUEST_PICK_IMAGE);
        }
    }

    /**
     * Диалог выбора источника: камера или галерея.
     */
    public void showSourceDialog(final String captureAction, final int captureCode, final String mimeType,
                                 final int galleryCode, String title) {
        // The item order is the contract with SourceClickListener: index 0 is the camera and index
        // 1 the gallery.
        String[] items = {activity.getString(StringIds.from_camera), activity.getString(StringIds.from_gallery)};
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items, new SourceClickListener(this, captureAction, captureCode, mimeType, galleryCode))
                .show();
    }

    public void openGallery(String mimeType, int requestCode) {
        // GET_CONTENT with CATEGORY_OPENABLE asks for content that can be opened as a stream,
        // which copyToCache relies on; multiple selection is allowed.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Запустить камеру; снимок пишется в новый файл {@link #currentPath}.
     */
    public void capture(String action, int requestCode) {
        try {
            // The subfolder is named by appName. isDirectory is checked first so an existing
            // folder is reused; if mkdirs fails, the IOException goes to the error path below.
            File dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), appName);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            // The name comes from the current milliseconds, for example IMG_123456.jpg at 123456
            // ms.
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            // Set before the camera starts, so onCaptureResult can find the file afterwards.
            currentPath = file.getAbsolutePath();
            Intent intent = new Intent(action);
            // The FileProvider authority is the package name plus ".files". It must match a
            // provider declared in the manifest, otherwise getUriForFile throws and the catch
            // reports camera_request_failed.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".files", file));
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // Any failure, including a missing camera app, clears the path so a later result
            // cannot report a file that was never requested.
            currentPath = null;
            if (errorListener != null) {
                errorListener.showError(StringIds.camera_request_failed);
            }
        }
    }

    /**
     * Результат съёмки: при успехе снятый файл передаётся слушателю.
     */
    public void onCaptureResult(boolean result) {
        // The path is read and cleared first, so a repeated or late result cannot deliver the same
        // file twice.
        String path = currentPath;
        currentPath = null;
        // The camera can return success without writing anything, so the file must also exist
        // before it is passed on.
        if (result && path != null && new File(path).exists() && pathListener != null) {
            pathListener.onPathSelected(path);
        }
    }

    /**
     * Получить путь файла по uri и передать его слушателю. Содержимое без локального файла
     * копируется в кэш приложения.
     */
    public void getPathFromUri(Uri uri) {
        String path = null;
        // file: URIs already name a local path; content and other schemes are copied into the
        // cache.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            path = copyToCache(uri);
        }
        // A null path, whether from a failed copy or a file URI without a path, is reported as
        // perm_denied.
        if (path == null) {
            if (errorListener != null) {
                errorListener.showError(StringIds.perm_denied);
            }
        } else if (pathListener != null) {
            pathListener.onPathSelected(path);
        }
    }

    /**
     * Opens the content stream and copies it in 8 KB chunks into the cache directory. It returns
     * the copy's path, or null on a null stream, IOException or SecurityException. The name comes
     * from the URI's hash, so picking the same URI again overwrites the same file.
     */
    private String copyToCache(Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            File file = new File(activity.getCacheDir(), "picked_" + Math.abs(uri.toString().hashCode()) + ".jpg");
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            // The finally block closes both streams on every exit, including the early return and
            // the catch.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Close errors are swallowed so they cannot replace the method's result or exception.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
