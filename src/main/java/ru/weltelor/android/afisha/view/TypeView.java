/*
 * A FrameLayout that inflates event_type_item and shows one title string through setTitle.
 */
package ru.weltelor.android.afisha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.weltelor.android.afisha.r29.R;

public class TypeView extends FrameLayout {

    private TextView titleView;

    public TypeView(Context context) {
        super(context);

        init();
    }

    public TypeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // Both constructors run this, so titleView is found before any setTitle call.
        inflate(getContext(), R.layout.event_type_item, this);

        titleView = (TextView) findViewById(R.id.type_title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
