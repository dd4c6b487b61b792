/*
 * Edit field with an optional maximum length taken from android:maxLength or setMaxLength, where
 * -1 means no limit. Without a renderer the limit is enforced by a LengthFilter. With a renderer
 * the filters are cleared and the renderer receives the current length and the limit. A
 * LimitTextWatcher is attached at init, and selection changes are forwarded to the registered
 * SelectionListener objects.
 */
package ru.weltelor.android.comments.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

import java.util.ArrayList;

import ru.weltelor.android.comments.library.Styleable;

/**
 * EditText with a maximum text length. Without a {@link LimitRenderer} the limit is
 * enforced by a length filter, otherwise the renderer is told about the current length.
 */

public class LimitedEditText extends AppCompatEditText {

    /**
     * A shared empty array, used to clear all filters.
     */
    private static final InputFilter[] NO_FILTERS = new InputFilter[0];


    /**
     * Always -1 or higher, because setMaxLength clamps lower values.
     */
    public int maxLength;
    LimitRenderer limitRenderer;
    /**
     * A raw list whose items are cast to SelectionListener when notified; any other element type
     * throws ClassCastException.
     */
    public ArrayList selectionListeners = new ArrayList();

    public LimitedEditText(Context context, AttributeSet as) {
        super(context, as);
        init(as);
    }

    public LimitedEditText(Context context, AttributeSet as, int defStyle) {
        super(context, as, defStyle);
        init(as);
    }

    public LimitedEditText(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        // The default for the constructor without attributes, and the value kept when the
        // attribute is absent.
        maxLength = -1;

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.LimitedEditText);
            setMaxLength(a.hasValue(Styleable.LimitedEditText_android_maxLength) ?
                            a.getInt(Styleable.LimitedEditText_android_maxLength, -1)
                            : -1
            );
            // The TypedArray goes back to the pool once the value has been read.
            a.recycle();
        }


        addTextChangedListener(new LimitTextWatcher(this));
    }

    public final boolean hasMaxLength() {
        return maxLength != -1;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        int length;
        // The null check guards against calls from the superclass constructor, which run before
        // this class's field initializers have created the list.
        if (selectionListeners != null && (length = selectionListeners.size()) > 0) {
            // Listeners are notified from the last added to the first.
            for (int i = length - 1; i >= 0; i--) {
                ((SelectionListener) selectionListeners.get(i)).onSelectionChanged(selStart, selEnd);
            }
        }
    }

    public void setLimitRenderer(LimitRenderer limitRenderer) {
        // The previous renderer is reset before it is replaced, so it does not keep showing a
        // stale length.
        if (this.limitRenderer != null) {
            this.limitRenderer.onReset();
        }

        this.limitRenderer = limitRenderer;

        // With no limit set, the filters are left as they are.
        if (hasMaxLength()) {
            if (this.limitRenderer == null) {
                setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            } else {
                setFilters(NO_FILTERS);
                this.limitRenderer.onLengthChanged(getText().length(), maxLength);
            }
        }
    }

    /**
     * Sets maximum length for text to be entered.
     *
     * @param maxLength maxLength for displayed text or -1 for disabling maxLength.
     */
    public void setMaxLength(int maxLength) {
        // Values below -1 are clamped, e.g. -5 becomes -1. A value of 0 is kept and acts as a
        // limit that allows no text.
        this.maxLength = Math.max(-1, maxLength);
        if (limitRenderer == null) {
            setFilters(hasMaxLength() ?
                            new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)}
                            : NO_FILTERS
            );
        } else {
            if (hasMaxLength()) {
                limitRenderer.onLengthChanged(getText().length(), this.maxLength);
            } else {
                // Switching to no limit while a renderer is attached resets that renderer instead
                // of reporting a length.
                limitRenderer.onReset();
            }
        }
    }
}
