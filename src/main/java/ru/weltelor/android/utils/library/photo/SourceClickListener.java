/*
 * Turns a tap in PhotoPicker's source dialog into a call back to the picker, using the action,
 * request codes and MIME type captured when showSourceDialog built the dialog.
 */
package ru.weltelor.android.utils.library.photo;

import android.content.DialogInterface;

/**
 * Source dialog item: 0 starts the camera, 1 opens the gallery.
 */
final class SourceClickListener implements DialogInterface.OnClickListener {
    final PhotoPicker picker;
    private final String captureAction;
    private final int captureCode;
    private final String mimeType;
    private final int galleryCode;

    SourceClickListener(PhotoPicker picker, String captureAction, int captureCode, String mimeType, int galleryCode) {
        this.picker = picker;
        this.captureAction = captureAction;
        this.captureCode = captureCode;
        this.mimeType = mimeType;
        this.galleryCode = galleryCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any index other than 0 opens the gallery.
        if (which == 0) {
            picker.capture(captureAction, captureCode);
        } else {
            picker.openGallery(mimeType, galleryCode);
        }
    }
}
