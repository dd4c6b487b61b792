/*
 * Handles a tap in the range list. The popup is dismissed first. At the top level (tab 0), an item
 * with sub-items becomes the current tab and its list is loaded. Otherwise the item is applied
 * under the current tab, or under its own value at the top level.
 */
package ru.weltelor.android.afisha.view;

import android.view.View;
import android.widget.AdapterView;

final class RangeItemClickListener implements AdapterView.OnItemClickListener {
  final RangeTimePopup popup;

  RangeItemClickListener(RangeTimePopup popup) {
    this.popup = popup;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    popup.dismiss();
    RangeItem item = popup.listAdapter.getRange(position);
    if (popup.currentTab == 0 && RangeTimePopup.hasSubItems(item.value)) {
      popup.currentTab = item.value;
      popup.loadItems(popup.currentTab);
    } else {
      RangeTimePopup.applyItem(popup, popup.currentTab == 0 ? item.value : popup.currentTab, item);
    }
  }
}
