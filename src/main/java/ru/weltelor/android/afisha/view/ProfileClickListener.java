/*
 * Opens the profile menu of the given ProfileView on each click, through its static showMenu
 * method.
 */
package ru.weltelor.android.afisha.view;

import android.view.View;

final class ProfileClickListener implements View.OnClickListener {
  final ProfileView profileView;

  ProfileClickListener(ProfileView profileView) {
    this.profileView = profileView;
  }

  @Override
  public void onClick(View v) {
    ProfileView.showMenu(profileView);
  }
}
