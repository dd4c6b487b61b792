/*
 * List adapter that shows SectionItem titles. getView and getDropDownView both go through
 * createView, which reuses rows by keeping each row's TextView in its tag. Colors and text sizes
 * are read once from resources in the constructor and are applied only to drop-down rows.
 */
package ru.weltelor.android.afisha.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.r29.R;

public final class SectionAdapter extends BaseAdapter {
    private final int headerColor;
    private LayoutInflater inflater;
    private final float groupTextSize;
    public List sections;
    
    private final int regularColor;
    private final float typeTextSize;

    public SectionAdapter(Context context) {
        super();
        // The service name is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = ((LayoutInflater) context.getSystemService("layout_inflater"));
        this.sections = new ArrayList();
        this.headerColor = ContextCompat.getColor(context, R.color.header_text);
        this.regularColor = ContextCompat.getColor(context, R.color.regular_text);
        Resources resources = context.getResources();
        this.typeTextSize = resources.getDimension(R.dimen.event_type_text_size);
        this.groupTextSize = resources.getDimension(R.dimen.event_group_text_size);
    }

    // Drop-down rows get header styling for type 0 sections and regular styling otherwise.
    private View createView(int position, View convertView, ViewGroup parent, boolean dropDown) {
        TextView textView;
        // A recycled row already carries its TextView as tag, so no findViewById is needed.
        if(convertView != null) {
            textView = (TextView)convertView.getTag();
        } else {
            // Collapsed and drop-down rows use different layouts, each with a TextView whose id is
            // android.R.id.text1.
            int layoutId = (dropDown ? R.layout.section_dropdown_list_item : R.layout.section_list_item);
            convertView = this.inflater.inflate(layoutId, parent, false);
            textView = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(textView);
        }

        SectionItem section = this.getSection(position);
        textView.setText(section.title);
        // Both branches set color and size, so a recycled drop-down row never keeps a header style
        // it had before; collapsed rows keep their layout's styling.
        if(dropDown) {
            if(section.kind == 0) {
                textView.setTextColor(this.headerColor);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension, since that
                // already returns pixels.
                textView.setTextSize(0, this.typeTextSize);
            } else {
                textView.setTextColor(this.regularColor);
                textView.setTextSize(0, this.groupTextSize);
            }
        }

        return convertView;
    }

    public final SectionItem getSection(int position) {
        return SectionItem.class.cast(this.sections.get(position));
    }

    @Override
    public final int getCount() {
        return this.sections.size();
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return this.createView(position, convertView, parent, true);
    }

    @Override
    public final Object getItem(int position) {
        return this.getSection(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so an id refers to a different section once sections change.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return this.createView(position, convertView, parent, false);
    }
}
