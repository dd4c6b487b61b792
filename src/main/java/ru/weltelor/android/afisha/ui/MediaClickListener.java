/*
 * Opens PhotoList for the fragment's event when a photo view is tapped, starting at the index
 * stored in the tapped view's tag.
 */
package ru.weltelor.android.afisha.ui;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import ru.weltelor.android.afisha.PhotoList;

/**
 * Нажатие на фото
 */
final class MediaClickListener implements
    View.OnClickListener {
  /**
   * Фрагмент
   */
  final EventDescriptionFragment fragment;

  MediaClickListener(EventDescriptionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick( View v) {
    // Индекс выбранного фото
    int currentIndex = 0;
    // A view without a tag opens at index 0. A tag must be an Integer, because it is unboxed by
    // the int cast.
    if (v.getTag() != null) {
      currentIndex = (int) v.getTag();
    }
    // Показываем фотогалерею
    Intent intent = new Intent(fragment.getActivity(), PhotoList.class);
    intent.putExtras(PhotoList.createArguments(fragment.event,
        new ArrayList<String>(), currentIndex));
    fragment.startActivity(intent);
  }
}
