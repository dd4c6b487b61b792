/*
 * A profile menu entry pairing a title with a selection listener; order starts at 0 and toString
 * returns the title.
 */
package ru.weltelor.android.afisha.view;

public final class ProfileMenuItem {
  int order = 0;
  String title;
  OnProfileItemSelectedListener listener;

  public ProfileMenuItem(String title, OnProfileItemSelectedListener listener) {
    this.title = title;
    this.listener = listener;
  }

  @Override
  public String toString() {
    return title;
  }
}
