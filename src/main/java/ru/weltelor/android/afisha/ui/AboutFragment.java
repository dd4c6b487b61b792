/*
 * Shows the About screen (app version, site, support phone and e-mail, and links to the terms of
 * use, licenses, sharing and update) and moves the share, licenses and update actions into the
 * options menu when the screen is too short for them. onCreate reads the API settings and builds
 * the click listeners, onCreateView fills the views, and onConfigurationChanged recomputes which
 * buttons are visible and invalidates the menu so onCreateOptionsMenu rebuilds items 1–3, which
 * onOptionsItemSelected routes to the same listeners. The terms of use arrive through an
 * observable: onStart subscribes and reopens a dialog that was showing before recreation, onStop
 * cancels and unsubscribes, and update shows the dialog or a retry snackbar. Setup and cleanup are
 * paired through flags 1, 2 and 16, and each cleanup runs only when its flag is set.
 */
package ru.weltelor.android.afisha.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Observable;
import java.util.Observer;

import ru.weltelor.android.afisha.api.info.Comment;
import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.view.SnackbarHelper;
import ru.weltelor.android.utils.library.ScreenUtils;
import ru.weltelor.android.utils.library.mcc.config.TermsEvent;
import ru.weltelor.android.utils.library.mcc.config.TermsObservable;

/**
 * "О программе" раздел
 */
public class AboutFragment extends BaseFragment implements
        Observer {
    /**
     * Host activity cast in onAttach and cleared in onDetach; the cast fails at attach time if the
     * activity does not implement Refreshable.
     */
    Refreshable refreshListener;
    /**
     * SnackBar
     */
    SnackbarHelper snackbar;
    /**
     * Настройки приложения
     */
    Comment api;

    /**
     * Built on the first call to showTerms and reused afterwards; onSaveInstanceState records
     * whether it is currently showing.
     */
    private AlertDialog termsDialog;
    private ShareClickListener shareListener;
    private LicensesClickListener licensesListener;
    private RateAppClickListener rateListener;
    private TextView versionView;
    private TextView licensesView;
    private View shareView;
    private View updateView;
    /**
     * Restored from saved state in onCreateView, used once in onStart to reopen the dialog, and
     * then reset to false so it does not reopen again.
     */
    private boolean termsVisible = false;

    private static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Compares the y value from ScreenUtils.getScreenSize with the about_short_view_size dimension
     * in pixels. For example, y = 600 against a 720 px threshold counts as small, so the layout
     * buttons are hidden and the actions go into the menu.
     */
    private boolean isSmallScreen() {
        return ScreenUtils.getScreenSize(getActivity()).y < getResources()
                .getDimensionPixelSize(R.dimen.about_short_view_size);
    }

    void showConnectionError() {
        snackbar.showResource(R.string.error_connection);
    }

    /**
     * True when the latest version from the API settings is not above the installed version code.
     * For example, latest 41 with installed 42 is up to date, while latest 43 makes the update
     * button or menu item appear.
     */
    private static boolean isUpToDate() {
        return App.getApiSettings().getLastVersion() <= App.getPreferences().getVersionCode();
    }

    /**
     * The dialog text is the terms HTML rendered through Html.fromHtml, and the close button has
     * no listener, so pressing it only dismisses the dialog; tapping outside also dismisses it.
     */
    final void showTerms() {
        if (termsDialog == null) {
            termsDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(Html.fromHtml(App.getTermsManager().getTermsOfUse()))
                    .setPositiveButton(R.string.close, null)
                    .create();
            termsDialog.setCanceledOnTouchOutside(true);
        }
        termsDialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        /*
         * Убеждаемся что Activity поддерживает нужные обратные вызовы.
         * Если нет - кидаем эксепшн.
         */
        try {
            refreshListener = (Refreshable) getActivity();
        } catch (ClassCastException ignored) {
            // The original exception is replaced by one whose message includes the activity's
            // toString, so the failing host can be identified.
            throw new ClassCastException(getActivity().toString() + " must implement FeedbackListener");
        }
        // Flag 1 records that the listener was set, so onDetach clears it only after a successful
        // attach.
        addFlag(1);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The same rules as in onCreateView are applied: all three buttons are hidden on a short
        // screen, and the update button is also hidden when the app is up to date.
        super.onConfigurationChanged(newConfig); // Важно!
        // Переключаем видимость кнопок
        boolean isShort = isSmallScreen();
        setVisible(licensesView, !isShort);
        setVisible(shareView, !isShort);
        setVisible(updateView, !isShort && !isUpToDate());
        // Invalidating the menu makes onCreateOptionsMenu run again, so the menu items appear or
        // disappear to match the buttons that were just hidden or shown.
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The settings read here supply the domain, support phone and e-mail in onCreateView, and
        // onDestroy drops the reference.
        api = App.getApiSettings();
        // Listeners
        shareListener = new ShareClickListener(this);
        licensesListener = new LicensesClickListener(this);
        rateListener = new RateAppClickListener(this);
        // Нам необходимо добавить меню
        setHasOptionsMenu(true);
        // Flag 2 marks a completed onCreate; onStart subscribes to terms updates, and onDestroy
        // releases references, only while it is set.
        addFlag(2);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,
                                    MenuInflater inflater) {
        // На низком экране кнопки скрыты, поэтому переносим их в меню
        if (isSmallScreen()) {
            // Item ids 1, 2 and 3 must match the cases in onOptionsItemSelected. The update item
            // is added only when a newer version exists, mirroring updateView.
            if (!isUpToDate()) {
                MenuItemCompat.setShowAsAction(
                        menu.add(0, 3, 0, R.string.menu_update)
                                .setIcon(R.drawable.ic_file_download_white),
                        MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
            }
            MenuItemCompat.setShowAsAction(
                    menu.add(0, 1, 0, R.string.menu_share)
                            .setIcon(R.drawable.ic_share_white),
                    MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
            // Licenses are only ever shown in the overflow menu, never as an action icon.
            MenuItemCompat.setShowAsAction(
                    menu.add(0, 2, 0, R.string.about_licenses),
                    MenuItemCompat.SHOW_AS_ACTION_NEVER);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.about,
                container, false);
        View rootView = view.findViewById(R.id.RootView);
        snackbar = new SnackbarHelper(getActivity(), rootView);

        // Версия приложения
        versionView = (TextView) view.findViewById(R.id.version);
        // "1" is shown if the package lookup throws NameNotFoundException.
        String vName = "1";
        try {
            PackageInfo pInfo = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0);
            vName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionView.setText(getResources().getString(
                R.string.about_version, vName));

        // Адрес сайта
        TextView host = (TextView) view.findViewById(R.id.host);
        // The domain is wrapped in <u> tags so that Html.fromHtml renders it underlined, like a
        // link.
        host.setText(Html.fromHtml(
                "<u>" + api.getDomain() + "</u>"));
        host.setOnClickListener(new OpenUrlClickListener(this));

        // Телефон
        TextView phone = (TextView) view.findViewById(R.id.phone);
        // TextUtils.isEmpty also treats null as empty, so a missing phone hides the view.
        if (TextUtils.isEmpty(api.getSupportPhone())) {
            phone.setVisibility(View.GONE);
        } else {
            phone.setText(Html.fromHtml(
                    "<u>" + api.getSupportPhone() + "</u>"));
        }
        phone.setOnClickListener(new PhoneClickListener(this));

        // Адрес e-mail
        TextView email = (TextView) view.findViewById(R.id.email);
        if (TextUtils.isEmpty(api.getSupportEmail())) {
            email.setVisibility(View.GONE);
        } else {
            email.setText(Html.fromHtml(
                    "<u>" + api.getSupportEmail() + "</u>"));
            // The e-mail click listener is attached only when an address exists.
            email.setOnClickListener(new AboutReloadClickListener(this));
        }

        // Условия использования
        TextView tou = (TextView) view.findViewById(R.id.terms_of_use);
        tou.setText(Html.fromHtml(
                "<u>" + getString(R.string.about_terms_of_use) + "</u>"));
        tou.setOnClickListener(new ActionClickListener(this));

        // Кнопка лицензий
        licensesView = (TextView) view.findViewById(R.id.licenses);
        licensesView.setText(Html.fromHtml(
                "<u>" + getString(R.string.about_licenses) + "</u>"));
        // The initial visibility uses the same small-screen and up-to-date rules as
        // onConfigurationChanged.
        licensesView.setVisibility(isSmallScreen() ? View.GONE : View.VISIBLE);
        licensesView.setOnClickListener(licensesListener);

        // Кнопка шаринга
        shareView = view.findViewById(R.id.share);
        shareView.setVisibility(isSmallScreen() ? View.GONE : View.VISIBLE);
        shareView.setOnClickListener(shareListener);

        // Кнопка обновления
        updateView = view.findViewById(R.id.update);
        updateView.setVisibility(
                isSmallScreen() || isUpToDate() ? View.GONE : View.VISIBLE);
        updateView.setOnClickListener(rateListener);

        // Восстанавливаем флаги
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState; onStart then reopens the
            // dialog if it was showing.
            termsVisible = savedInstanceState.getBoolean("termsVisible");
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Можно убирать referenced ссылки
        if (hasFlag(2)) {
            api = null;
            shareListener = null;
            licensesListener = null;
            if (termsDialog != null && termsDialog.isShowing()) {
                termsDialog.dismiss();
                termsDialog = null;
            }
            toggleFlag(2);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (hasFlag(1)) {
            refreshListener = null;
            toggleFlag(1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Each handled id returns true even when its listener has already been cleared by
        // onDestroy; the null checks only skip the action itself.
        switch (item.getItemId()) {
            case 1:
                // Делимся приложением
                if (shareListener != null) {
                    shareListener.share();
                }
                result = true;
                break;
            case 2:
                // Показываем лицензии
                if (licensesListener != null) {
                    licensesListener.showLicenses();
                }
                result = true;
                break;
            case 3:
                // Обновление приложения
                if (rateListener != null) {
                    rateListener.rateApp();
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Recorded as false when the dialog was never created.
        outState.putBoolean("termsVisible",
                termsDialog != null && termsDialog.isShowing());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Flag 16 marks the subscription, so onStop cancels and unsubscribes only after a matching
        // onStart.
        if (hasFlag(2)) {
            App.getMccManager().getTermsObservable().addObserver(this);
            if (termsVisible) {
                showTerms();
                termsVisible = false;
            }
            addFlag(16);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (hasFlag(16)) {
            // The pending terms request is cancelled before this fragment stops observing.
            App.getMccManager().cancelTerms();
            App.getMccManager().getTermsObservable().deleteObserver(this);
            toggleFlag(16);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Проверяем, какой MCC пришел
        if (observable instanceof TermsObservable) {
            TermsEvent result = (TermsEvent) data;

            // The dialog opens whenever non-empty terms text exists, whatever the result code.
            // Only when there is no text does a snackbar appear, offering a retry through
            // TermsErrorListener.
            boolean termsAvailable = !TextUtils.isEmpty(App.getTermsManager().getTermsOfUse());
            if (result.resultCode == 0 && termsAvailable) {
                showTerms();
            } else if (termsAvailable) {
                // Есть условия - показываем как можно быстрее
                showTerms();
            } else {
                // Условий нет - сообщаем об этом
                snackbar.showLoadingFailed(new TermsErrorListener(this));
            }
        }
    }
}
