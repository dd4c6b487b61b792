package ru.weltelor.android.afisha.ui;

import android.os.RecoverySystem;

import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.utils.CacheEntry;
import ru.weltelor.android.utils.DownloadListener;
import ru.weltelor.android.utils.library.mcc.api.file.FileInfo;
import ru.weltelor.android.utils.library.view.gallery.BitmapGalleryItem;
import ru.weltelor.android.utils.library.view.gallery.GalleryAdapter;
import ru.weltelor.android.utils.library.view.gallery.GalleryItem;

/**
 * Подписчик процесса загрузки файлов на сервер.
 */
final class PhotoUploadCallback implements DownloadListener
{
    final FeedbackFragment fragment;

    PhotoUploadCallback(FeedbackFragment presenter)
    {
        this.fragment = presenter;
    }

    @Override
    public final void onStart(String path)
    {
        // This callback reports upload errors; a null path means a failure common to all files and
        // resets the whole form.
        if (path == null) // если ошибка общая для всех файлов
        {
            int err = R.string.error_add_common_photo;
            fragment.messageView.showErrorResource(err);
            fragment.resetForm(); // сброс формы
        } else // если ошибка для конкретного файла
        {
            int err = R.string.error_add_upload_photo;
            fragment.messageView.showErrorResource(err);
            BitmapGalleryItem item = (GalleryImageItem) fragment.selectedPhotos.get(path); // найдем его в списке выбранных
            // The item stays in selectedPhotos with selected (the error mark) set, so it still takes a slot and
            // allPhotosUploaded blocks sending until the form is reset.
            item.selected = true;
            fragment.galleryView.removeItem(item);
        }
    }

    @Override
    public final void onProgress(String path, int total)
    {
        GalleryItem photo = (GalleryItem) fragment.selectedPhotos.get(path);
        if (photo != null)
        {
            GalleryAdapter adapter = fragment.galleryView.adapter;
            // Progress is stored only for keys the adapter already tracks, and the listener is
            // told only if one is attached.
            if (adapter.progressByKey.containsKey(photo.getKey()))
            {
                adapter.progressByKey.put(photo.getKey(), total);
                if (adapter.progressViews.containsKey(photo.getKey()))
                {
                    ((RecoverySystem.ProgressListener) adapter.progressViews.get(photo.getKey())).onProgress(total);
                }
            }
        }
    }

    @Override
    public final void onComplete(String path, FileInfo item)
    {
        long time = System.currentTimeMillis();
        // The entry is stamped with the current time; the photo stays in selectedPhotos, so its
        // path is still listed in fileIds when feedback is sent.
        CacheEntry e = new CacheEntry(item, time); // обернем данные о файле в запись кэша
        fragment.uploadedFiles.put(path, e); // сохраним в кэш контроллера
        fragment.galleryView.removeItem((GalleryItem) fragment.selectedPhotos.get(path));
        fragment.updateGalleryMessage();
    }
}
