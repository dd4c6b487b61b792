package ru.weltelor.android.afisha.view;

/**
 * Row of the time filter popup. value is the item type on the main list and the chosen value on
 * the nested lists.
 */
final class RangeItem {
    final String title;
    final String description;
    final int value;

    RangeItem(String title, String description, int value) {
        this.title = title;
        this.description = description;
        this.value = value;
    }
}
