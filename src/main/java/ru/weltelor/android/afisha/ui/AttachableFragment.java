/*
 * Registers the fragment as a listener with its host activity when it attaches and removes it when
 * it detaches, but only if that activity is a FragmentRegistry. Each attach is thus paired with
 * one add and each detach with one remove.
 */
package ru.weltelor.android.afisha.ui;

import android.content.Context;

import ru.weltelor.android.afisha.DrawerStateListener;
import ru.weltelor.android.afisha.host.FragmentRegistry;

/**
 * Фрагмент, умеющий определять, когда он отсоединяется или присоединяется к Activity.
 */
public abstract class AttachableFragment
        extends BaseFragment
        implements DrawerStateListener {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof FragmentRegistry) {
            ((FragmentRegistry) getActivity()).addListener(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof FragmentRegistry) {
            ((FragmentRegistry) getActivity()).removeListener(this);
        }
    }
}
