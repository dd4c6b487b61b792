/*
 * Shows the changes between a previous version code, passed in as an argument, and the current app
 * version code, with a toolbar and a next button. newInstance stores the previous version in the
 * arguments. onCreateView inflates the layout and caches the views. onViewCreated wires the button
 * and fills the text, and onActivityCreated installs the toolbar as the action bar. A tap on the
 * button reaches the hosting activity only when it implements ChangesListener; otherwise the tap
 * is ignored.
 */
package ru.weltelor.android.afisha.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;

public final class ChangesFragment extends Fragment implements View.OnClickListener {
    private ChangesListener listener;
    private Toolbar toolbar;
    private Button nextButton;
    private TextView changesText;

    /**
     * Use this factory rather than the bare constructor, because onViewCreated reads
     * "prev_version" through getArguments(), which has no bundle unless setArguments was called.
     */
    public static ChangesFragment newInstance(int previousVersion) {
        ChangesFragment fragment = new ChangesFragment();
        Bundle args = new Bundle();
        args.putInt("prev_version", previousVersion);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // toolbar is null until onCreateView has run. When it is present it becomes the support
        // action bar, which requires the host to be an AppCompatActivity.
        if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            getActivity().setTitle(R.string.app_name);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        // A host that does not implement ChangesListener leaves listener null, so the next button
        // does nothing.
        if (activity instanceof ChangesListener) {
            listener = (ChangesListener) activity;
        }
    }

    /**
     * Обработчик нажатия кнопки "Дальше".
     *
     * @param view нажатая кнопка
     */
    @Override
    public final void onClick(View view) {
        if (listener != null) {
            listener.onNextClicked();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This changes the whole activity window background, not only this fragment's view.
        getActivity().getWindow().setBackgroundDrawableResource(R.color.window_background);
        View view = inflater.inflate(R.layout.changes, container, false);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        nextButton = (Button) view.findViewById(R.id.next);
        changesText = (TextView) view.findViewById(R.id.textChanges);
        return view;
    }

    @Override
    public final void onDetach() {
        // Cleared so that the fragment holds no reference to the activity after it detaches.
        listener = null;
        super.onDetach();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nextButton.setOnClickListener(this);
        // When the argument is missing, both ends of the range are the current version code: with
        // version 42 the call becomes formatRange(42, 42).
        changesText.setText(App.getChangesInfo().formatRange(getArguments().getInt("prev_version", App.getInstance().getVersionCode()), App.getInstance().getVersionCode()));
    }
}
