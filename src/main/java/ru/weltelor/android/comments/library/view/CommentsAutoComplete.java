/*
 * Autocomplete text field that attaches an AutoCompleteWatcher in every constructor. On the first
 * drop-down that has an adapter and enough text, it forces one filtering pass.
 */
package ru.weltelor.android.comments.library.view;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

public class CommentsAutoComplete extends AppCompatAutoCompleteTextView {

    /**
     * Nothing in this class resets the flag, so at most one forced filtering pass happens per
     * view.
     */
    boolean filtered = false;

    public CommentsAutoComplete(Context context) {
        super(context);
        addTextChangedListener(new AutoCompleteWatcher(this));
    }

    public CommentsAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new AutoCompleteWatcher(this));
    }
 
    public CommentsAutoComplete(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addTextChangedListener(new AutoCompleteWatcher(this));
    }
    
    @Override
    public void showDropDown() {
        // filter once before the first drop-down so it reflects the current text
        if (!filtered && getAdapter() != null && length() > getThreshold()) {
            performFiltering(getText(), 0);
            filtered = true;
        }
        super.showDropDown();
    }
}
