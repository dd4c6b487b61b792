/*
 * Switches the fragment's media layout between two states. The callback receiving a Bitmap shows
 * mediaImage and lets mediaGallery wrap its content, while the callback receiving a com.a.a.b.a.b
 * hides mediaImage and stretches mediaGallery to the parent width.
 */
package ru.weltelor.android.afisha.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

/**
 * Слушатель загрузки фото
 */
final class PhotoLoadListener extends
        com.a.a.b.f.c {
  /**
   * Фрагмент
   */
  final EventDescriptionFragment fragment;

  PhotoLoadListener(EventDescriptionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a( String imageUri,  View view,
                            Bitmap loadedImage) {
    fragment.mediaImage.setVisibility(View.VISIBLE);
    fragment.mediaGallery.getLayoutParams().width =
            ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  @Override
  public final void a( String imageUri,  View view,
                                com.a.a.b.a.b failReason) {
    fragment.mediaImage.setVisibility(View.GONE);
    fragment.mediaGallery.getLayoutParams().width =
            ViewGroup.LayoutParams.MATCH_PARENT;
  }
}
