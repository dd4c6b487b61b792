/*
 * Base for the app's fragments. It keeps a bit-mask of lifecycle flags that subclasses set, test
 * and clear, and carries a virgin flag through saved instance state. It also adds helpers for the
 * window background and the toolbar. onCreate reads virgin back from the bundle that
 * onSaveInstanceState wrote, and onViewCreated expects the host to be a CommonActivity.
 */
package ru.weltelor.android.afisha.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import ru.weltelor.android.afisha.CommonActivity;
import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;

public abstract class BaseFragment extends Fragment {

    private static final String VIRGIN = "virgin";
    private static final String WORKAROUND_FOR_BUG_19917_KEY = "WORKAROUND_FOR_BUG_19917_KEY";
    private static final String WORKAROUND_FOR_BUG_19917_VALUE = "WORKAROUND_FOR_BUG_19917_VALUE";

    /**
     * Reports only whether the data loader sees a connection, through checkOnline(false).
     */
    protected static boolean isAuthorized() {
        return App.getDataLoader().checkOnline(false);
    }

    protected int flags = 0;

    boolean virgin = true;

    /**
     * True only when every bit of value is set: with flags 6, hasFlag(2) is true and hasFlag(18)
     * is false.
     */
    public final boolean hasFlag(int value) {
        return (this.flags & value) == value;
    }

    public final void addFlag(int value) {
        this.flags |= value;
    }

    /**
     * Uses XOR, so a call clears a bit that is set but sets one that is clear; it works as a clear
     * only when the bit is already on.
     */
    public final void toggleFlag(int value) {
        this.flags ^= value;
    }

    protected final void applyWindowBackground() {
        setWindowBackground(R.color.window_background);
    }

    protected final void setWindowBackground(int color) {
        getActivity().getWindow().setBackgroundDrawableResource(color);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without saved state virgin keeps its initial true, and a bundle without the key also
        // yields true.
        if (savedInstanceState != null) {
            virgin = savedInstanceState.getBoolean(VIRGIN, true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Работа над ошибкой 19917.
        outState.putString(WORKAROUND_FOR_BUG_19917_KEY, WORKAROUND_FOR_BUG_19917_VALUE);
        // The marker entry is written before this call, so outState already holds at least that
        // entry when the superclass saves into it.
        super.onSaveInstanceState(outState);
        outState.putBoolean(VIRGIN, this.virgin);
    }

    public void onRestoreState(Bundle savedInstanceState) {}

    /**
     * Тулбар из разметки фрагмента ставится как action bar активности.
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        CommonActivity parentActivity = (CommonActivity) getActivity();
        // The toolbar is optional in a layout and becomes the action bar only when the host
        // reports a drawer; getActivity() is cast without a check.
        if (toolbar != null && parentActivity.hasDrawer()) {
            parentActivity.setSupportActionBar(toolbar);
        }
    }
}
