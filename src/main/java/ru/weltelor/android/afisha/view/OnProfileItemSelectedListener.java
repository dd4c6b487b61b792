/*
 * Callback that receives the order value of a chosen profile menu item.
 */
package ru.weltelor.android.afisha.view;

public interface OnProfileItemSelectedListener {
  void onItemSelected(int order);
}
