/*
 * Click listener that unboxes the view's Long tag into onIdClick; a null tag throws.
 */
package ru.weltelor.android.comments.library;

import android.view.View;

public abstract class IdClickListener implements View.OnClickListener {

  public abstract void onIdClick(long id);

  @Override
  public void onClick(final View v) {
    onIdClick((Long) v.getTag());
  }
}
