package ru.weltelor.android.afisha.ui;

import java.util.List;

import ru.weltelor.android.afisha.app.seances.LoaderResultListener;

/**
 * Подписчик результатов выборки данных для списка контента.
 */
public final class ContentListCallback implements LoaderResultListener
{
    final FavoritesFragment presenter;

    public ContentListCallback(FavoritesFragment presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void onLoaded(List data)
    {
        // The list is stored even when empty; data must not be null, since isEmpty is called on it
        // next.
        presenter.items = data;
        if (!data.isEmpty())
        {
            presenter.showList();
            presenter.refreshAdapter();
            presenter.scrollToTop();
        } else
        {
            // An empty result skips the adapter refresh and the scroll to the top.
            presenter.showEmpty();
        }
    }

    @Override
    public final void onReset()
    {
    }
}
