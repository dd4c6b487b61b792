/*
 * Shows a provider's services in a grid and opens the tapped one. The factory methods store a type
 * and an optional "from" string in the arguments. onAttach takes the provider from the parent
 * fragment or the activity, onCreate reads the arguments and builds the adapter from the
 * provider's web or package list, and onCreateView binds that adapter to the grid. Web items open
 * their URL with a VIEW intent; package items launch the installed app with extras, or open its
 * store page when it is missing.
 */
package ru.weltelor.android.utils.library.mcc.services;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import ru.weltelor.android.utils.library.LayoutIds;
import ru.weltelor.android.utils.library.StringIds;
import ru.weltelor.android.utils.library.mcc.api.info.ServiceApp;
import ru.weltelor.android.utils.library.mcc.api.info.ServiceItem;

/**
 * Fragment for showing smart services integrated to the application.
 */
public final class ServicesFragment extends Fragment implements AdapterView.OnItemClickListener {

    public static final int TYPE_WEB = 1;
    public static final int TYPE_PACKAGE = 0;

    /**
     * Used by newInstance and as the fallback when the arguments carry no type.
     */
    private static final int DEFAULT_TYPE = TYPE_WEB;

    protected ServicesProvider provider;

    public static ServicesFragment newInstance() {
        return createInstance(DEFAULT_TYPE, null);
    }

    /**
     * Always creates a package-type fragment; the from value is later attached to launched apps as
     * the "from" extra.
     */
    public static ServicesFragment newInstanceFrom(final String from) {
        return createInstance(TYPE_PACKAGE, from);
    }

    private static ServicesFragment createInstance(final int type, final String from) {
        final ServicesFragment fragment = new ServicesFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        // A null from leaves the key out, so onCreate reads null and onItemClick skips the "from"
        // extra.
        if (from != null) {
            bundle.putString("from", from);
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    protected GridView gridView;
    protected ServicesAdapter adapter;
    protected int type = DEFAULT_TYPE;
    /**
     * The default "" only survives when there are no arguments; onCreate otherwise overwrites it,
     * with null if the key is absent.
     */
    protected String from = "";

    /**
     * Returns null when the package is not installed (NameNotFoundException), which onItemClick
     * takes as the signal to open the store page.
     */
    private PackageInfo getPackageInfo(final String packageName) {
        final PackageInfo packageInfo;
        final PackageManager manager = getActivity().getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (final PackageManager.NameNotFoundException e) {
            info = null;
        }
        packageInfo = info;
        return packageInfo;
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);

        // A nested fragment gets its provider from the parent fragment, otherwise from the
        // activity; a failed cast is rethrown with a message naming the parent.
        final Object parent = getParentFragment() == null ? activity : getParentFragment();
        try {
            provider = (ServicesProvider) parent;
        } catch (final ClassCastException e) {
            throw new ClassCastException(parent.toString() + " must implement IServicesProvider");
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type", DEFAULT_TYPE);
            from = arguments.getString("from");
        }

        // Relies on provider already being set in onAttach; any type other than the two constants
        // throws.
        switch (type) {
            case TYPE_PACKAGE:
                adapter = new ServicesAdapter(this, getActivity(), provider.getPackageServices());
                break;
            case TYPE_WEB:
                adapter = new ServicesAdapter(this, getActivity(), provider.getWebServices());
                break;
            default:
                throw new IllegalStateException("Wrong type of fragment.");
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.services_content, container, false);
        // The services_content layout must contain a GridView with the id android.R.id.list.
        gridView = (GridView) view.findViewById(android.R.id.list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the grid reference is dropped; the adapter stays and is bound again if the view is
        // recreated.
        gridView = null;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        if (type == TYPE_PACKAGE) {
            // Package-type lists must hold ServiceApp items, or this cast fails.
            final ServiceApp serviceApp = (ServiceApp) adapter.getService(position);
            if (!TextUtils.isEmpty(serviceApp.getPackageName())) {
                final PackageInfo packageInfo = getPackageInfo(serviceApp.getPackageName());
                if (packageInfo == null) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + serviceApp.getPackageName()));
                    try {
                        startActivity(intent);
                    } catch (final ActivityNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), StringIds.start_market_for_another_app_error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // getLaunchIntentForPackage returns null when the installed package has no
                    // launchable activity, so the user gets a toast and nothing is started.
                    final Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(serviceApp.getPackageName());
                    if (intent == null) {
                        Toast.makeText(getActivity(), StringIds.start_another_app_error, Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (from != null) {
                        intent.putExtra("from", from);
                    }
                    // The activity name travels only as an extra; which activity opens is still
                    // decided by the launch intent.
                    intent.putExtra("activity", serviceApp.getActivityName());
                    try {
                        startActivity(intent);
                    } catch (final ActivityNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), StringIds.start_another_app_error, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // An empty package name is treated as a configuration error and crashes the click
                // instead of being ignored.
                throw new IllegalStateException("Specified service \"" + serviceApp.getTitle() + "\" has empty package name.");
            }
        } else if (type == TYPE_WEB) {
            final ServiceItem serviceItem = adapter.getService(position);
            if (!TextUtils.isEmpty(serviceItem.getUrl())) {
                final Uri uri = Uri.parse(serviceItem.getUrl());
                // The URL goes to whatever app handles VIEW for that URI; a failure to resolve one
                // is caught below.
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (final ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), StringIds.start_web_app_error, Toast.LENGTH_LONG).show();
                }
            } else {
                // An empty URL is treated as a configuration error, the same way as an empty
                // package name.
                throw new IllegalStateException("Specified service \"" + serviceItem.getTitle() + "\" has empty url.");
            }
        }
    }
}
