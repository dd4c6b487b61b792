/*
 * List adapter over the range popup's items, each of which is cast to RangeItem. A row is inflated
 * only when no view is recycled and keeps a RangeViewHolder in its tag; every row then receives
 * its item's title and description.
 */
package ru.weltelor.android.afisha.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ru.weltelor.android.afisha.r29.R;

final class RangeAdapter extends BaseAdapter {
  /**
   * Raw list assigned from outside; getCount and getRange dereference it, so it must be set before
   * the list is shown.
   */
  List items;
  final RangeTimePopup popup;
  private LayoutInflater inflater;

  RangeAdapter(RangeTimePopup popup, Context context) {
    this.popup = popup;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public RangeItem getRange(int position) { return (RangeItem) items.get(position); }

  @Override
  public int getCount() { return items.size(); }
  @Override
  public Object getItem(int position) { return getRange(position); }
  @Override
  public long getItemId(int position) { return position; }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    RangeViewHolder holder;
    // A new row caches its two text views in a holder stored as its tag; a recycled row takes the
    // holder back from the tag and skips findViewById.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.range_item, parent, false);
      holder = new RangeViewHolder(this);
      holder.titleView = (TextView) convertView.findViewById(R.id.range_field);
      holder.descriptionView = (TextView) convertView.findViewById(R.id.range_description);
      convertView.setTag(holder);
    } else {
      holder = (RangeViewHolder) convertView.getTag();
    }
    RangeItem range = getRange(position);
    holder.titleView.setText(range.title);
    holder.descriptionView.setText(range.description);
    return convertView;
  }
}
