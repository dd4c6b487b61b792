package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.utils.DownloadCallback;
import ru.weltelor.android.utils.library.view.gallery.GalleryItem;

/**
 * Слушатель процесса удаления файлов из хранилища.
 */
final class PhotoDeleteCallback implements DownloadCallback
{
    final FeedbackFragment fragment;

    PhotoDeleteCallback(FeedbackFragment presenter)
    {
        this.fragment = presenter;
    }

    @Override
    public final void onFileReady(String path)
    {
        // Deletion finished: the path leaves both the uploaded and the removed maps.
        fragment.uploadedFiles.remove(path);
        fragment.removedPhotos.remove(path);
    }

    @Override
    public final void onFileError(String path)
    {
        if (path == null) // если ошибка общая для всех файлов
        {
            int err = R.string.error_add_common_photo;
            fragment.messageView.showErrorResource(err);
            // A null path means a failure common to all files, so the whole form is reset.
            fragment.resetForm(); // сброс формы
        } else // если ошибка для конкретного файла
        {
            GalleryItem item = (GalleryItem) fragment.removedPhotos.remove(path); // найдем его в списке удаленных
            // Restored only if still in removedPhotos; put appends it, so it moves to the end of
            // the selectedPhotos order.
            if (item != null) // если он там и правда был
            {
                int err = R.string.error_add_delete_photo;
                fragment.messageView.showErrorResource(err);
                fragment.selectedPhotos.put(path, item);
                fragment.galleryView.addItem(item);
            }
        }
    }
}
