/*
 * Handles a tap in the profile popup. It closes the popup, takes the menu item at the same
 * position in the view's menuItems list and, if that item has a listener, passes the item's order
 * to it.
 */
package ru.weltelor.android.afisha.view;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;

final class ProfileItemClickListener implements AdapterView.OnItemClickListener {
  final ListPopupWindow popup;
  final ProfileView profileView;

  ProfileItemClickListener(ProfileView profileView, ListPopupWindow popup) {
    this.profileView = profileView;
    this.popup = popup;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    popup.dismiss();
    ProfileMenuItem item = (ProfileMenuItem) profileView.menuItems.get(position);
    if (item.listener != null) {
      item.listener.onItemSelected(item.order);
    }
  }
}
