/*
 * Shows events filtered by content (event type or venue group) and by a time period, using a
 * section spinner, a period popup and a RecyclerView that is either a card grid or a divided list
 * depending on a resource. onCreate restores the filters from saved state or arguments and retains
 * the instance. onCreateView builds the spinner, empty view, grid manager and decoration. onStart
 * refreshes the sections, subscribes to the events loader's digest callbacks, and either starts a
 * load or shows events that are already loaded. loadEvents sends the current filters to
 * App.getEventsLoader(), and update receives an EventsLoadedNotice and shows the list, an empty
 * message or an error. lastContentFilter and lastTimeFilter hold the filters of the last started
 * load so that an identical running load is not restarted. Flags 2, 4 and 16 mark onCreate, view
 * creation and the digest subscription.
 */
package ru.weltelor.android.afisha.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.ContentFilterParams;
import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.afisha.app.catalog.ContentGroup;
import ru.weltelor.android.afisha.app.catalog.ListItem;
import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.afisha.app.events.EventsLoadedNotice;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.ObserverLog;
import ru.weltelor.android.afisha.view.RangeTimePopup;
import ru.weltelor.android.afisha.view.SectionAdapter;
import ru.weltelor.android.afisha.view.SectionItem;
import ru.weltelor.android.afisha.view.SnackbarHelper;
import ru.weltelor.android.utils.library.tasks.TaskResult;
import ru.weltelor.android.utils.library.view.EmptyView;
import ru.weltelor.android.utils.library.view.ListDividerDecoration;

/**
 * Список событий
 */
public class EventListFragment extends BaseFragment implements
        Observer {
    /**
     * Список
     */
    private RecyclerView recyclerView;
    /**
     * Адаптер списка
     */
    EventListAdapter adapter;
    /**
     * События, которые показываются в списке
     */
    List<Event> events;
    /**
     * Отступы в списке
     */
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Менеджер списка
     */
    private GridLayoutManager gridManager;
    /**
     * Read from the use_list_fragmented resource in onCreateView. True selects cards with
     * SpacingItemDecoration and a gray window background; false selects dividers and list padding.
     */
    private boolean useFragmentedList = false;
    /**
     * SnackBar
     */
    SnackbarHelper snackbar;
    /**
     * Текущий и последний загруженный фильтр по содержимому
     */
    ContentFilterParams contentFilter;
    /**
     * Filters of the last started load; loadEvents compares them with the current ones to decide
     * whether to restart.
     */
    private ContentFilterParams lastContentFilter = new ContentFilterParams();
    /**
     * Текущий и последний загруженный фильтр по времени
     */
    TimeFilterParams timeFilter;
    private TimeFilterParams lastTimeFilter = new TimeFilterParams();
    /**
     * Выбран ли период пользователем
     */
    boolean timeSelectedByUser = false;
    /**
     * Табы и фильтр
     */
    private TextView filterDesc;
    /**
     * Spinner backed by sectionAdapter. Its selection listener is attached later by
     * PreDrawListener, and rangePopup edits timeFilter directly.
     */
    Spinner sectionSpinner;
    SectionAdapter sectionAdapter;
    RangeTimePopup rangePopup;
    /**
     * Catalog groups loaded in onCreate; updateSections lists them after the event types, with
     * kind 1.
     */
    private List sectionSource;
    /**
     * Типы событий для списка тематик
     */
    private List groups;
    /**
     * Заглушка
     */
    EmptyView emptyView;
    /**
     * Слушатель перезагрузки
     */
    private ReloadListener reloadListener;

    /**
     * The "type" key is read in onCreate into contentFilter.typeId; absent means 0.
     */
    public static Bundle typeArguments(long eventType) {
        // onCreate reads the "type" key into contentFilter.typeId; when the key is absent, the
        // value is 0.
        Bundle args = new Bundle();
        args.putLong("type", eventType);
        return args;
    }

    /**
     * Visibility is changed only when it differs, so repeated calls leave views that are already
     * in the right state untouched.
     */
    private static void toggleViews(View showView, View hideView) {
        if (showView.getVisibility() != View.VISIBLE) {
            showView.setVisibility(View.VISIBLE);
        }
        if (hideView.getVisibility() != View.GONE) {
            hideView.setVisibility(View.GONE);
        }
    }

    /**
     * The "group" key is read in onCreate into contentFilter.venueId; absent means 0.
     */
    public static Bundle groupArguments(long groupId) {
        // onCreate reads the "group" key into contentFilter.venueId; when the key is absent, the
        // value is 0.
        Bundle args = new Bundle();
        args.putLong("group", groupId);
        return args;
    }

    /**
     * Обновляет список тематик
     */
    final void updateSections() {
        // Получаем список типов
        List sections = App.getCatalog().getTypes();
        // Обновляем список груп
        groups = App.getTypeManager().filter(sections);
        // Обновляем источник табов, реагируем на его изменения, с учетом групп
        List<SectionItem> newSources =
                new ArrayList<SectionItem>(groups.size() + sectionSource.size());
        // Event types become kind 0 items using ListItem id and title. Groups follow as kind 1
        // items using ContentGroup id and name, so a type and a group with the same id stay
        // distinct.
        for (int i = 0; i < groups.size(); i++) {
            ListItem group =
                    (ListItem) groups.get(i);
            newSources.add(new SectionItem(0,
                    group.id, group.title));
        }
        for (int i = 0; i < sectionSource.size(); i++) {
            ContentGroup source = (ContentGroup) sectionSource.get(i);
            newSources.add(new SectionItem(1,
                    source.id, source.name));
        }
        // The adapter is touched only when the rebuilt list does not equal the current one. The
        // spinner is moved to the filter's section before the data change is announced.
        if (!newSources.equals(sectionAdapter.sections)) {
            sectionAdapter.sections = newSources;
            if (sectionAdapter.getCount() > 0 && selectedSectionPosition() != sectionSpinner.getSelectedItemPosition()) {
                sectionSpinner.setSelection(selectedSectionPosition());
            }
            sectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @return позицию выбранной этим экраном тематики/источника. Если ничего не нашли,
     * будет 0
     */
    private int selectedSectionPosition() {
        // Returns 0 when both typeId and venueId are 0. Otherwise typeId takes precedence over
        // venueId. For example, typeId 0 with venueId 7 looks for a kind 1 section with id 7, and
        // falls back to 0 if none matches.
        int position = 0;
        // Выбранной тематики может быть и не быть
        boolean selectAll = contentFilter.typeId == 0
                && contentFilter.venueId == 0;
        if (!selectAll) {
            // Либо выбираем нужную, либо берем первую тематику
            int targetGroup;
            long targetId;
            if (contentFilter.typeId != 0) {
                targetGroup = 0;
                targetId = contentFilter.typeId;
            } else if (contentFilter.venueId != 0) {
                targetGroup = 1;
                targetId = contentFilter.venueId;
            } else {
                SectionItem fakeSection = sectionAdapter.getSection(0);
                targetGroup = fakeSection.kind;
                targetId = fakeSection.id;
            }
            final int count = sectionAdapter.getCount();
            // Linear scan in which the first section matching both kind and id wins.
            for (int i = 0; i < count; ++i) {
                SectionItem section = sectionAdapter.getSection(i);
                if (targetGroup == section.kind
                        && targetId == section.id) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Загружает в адаптер события с текущими параметрами фильтров
     */
    final void loadEvents() {
        // Если нет доступа в интернет, то показываем ошибку и не делаем запроса
        if (!App.getNetworkMonitor().checkOnline(false)) {
            // Проверяем, были ли до этого данные
            if (events == null || events.size() == 0) {
                // Ошибка подключения
                emptyView.showMessageWithButton(
                        getString(R.string.error_connection),
                        getString(R.string.update),
                        new ReloadClickListener(this));
            } else {
                snackbar.showResource(R.string.error_connection);
            }
        } else {
            // Сбрасываем загруженные события
            events = null;

            // Загрузку запускаем, если она не идет с теми же фильтрами
            boolean timeChanged = !lastTimeFilter.equals(timeFilter);
            boolean contentChanged = !lastContentFilter.equals(contentFilter);
            // A load is skipped only when the digest is already loading and neither filter
            // changed. For example, reselecting the same period during a running load does
            // nothing.
            if (App.getEventsLoader().isDigestLoading() && !timeChanged && !contentChanged) {
                // Задачи уже запущены с нужными фильтрами.
            } else {
                // The previous digest is cancelled before starting a new one, so only one digest
                // load runs at a time.
                App.getEventsLoader().cancelDigest();
                // Загружаем события
                App.getEventsLoader().loadDigest(contentFilter, timeFilter);
                // Запоминаем фильтры
                lastTimeFilter = new TimeFilterParams(timeFilter);
                lastContentFilter = new ContentFilterParams(contentFilter);
                // Показываем заглушку
                showEmpty();
                // The empty view shows a loading state with empty text until update delivers the
                // result.
                emptyView.showLoading(
                        "");
            }
        }
    }

    /**
     * Обновляет параметры представления, адаптера и отображения списка
     */
    private void updateAdapter() {
        // displayMode is 0 when a type is selected and 1 otherwise. regroup must run before the
        // span cache is invalidated, because GridSpanLookup caches span indices and would
        // otherwise keep the old row layout.
        adapter.newItems = events;
        adapter.items = groups;
        adapter.displayMode = contentFilter.typeId != 0 ? 0
                : 1;
        // Заставляем адаптер анализировать данные
        adapter.regroup();
        gridManager.getSpanSizeLookup().invalidateSpanIndexCache();
        adapter.notifyDataSetChanged();
    }

    /**
     * Показываем заглушку, скрываем список
     */
    private void showEmpty() {
        toggleViews(emptyView, recyclerView);
    }

    /**
     * Показываем список, скрываем заглушку
     */
    private void showList() {
        toggleViews(recyclerView, emptyView);
    }

    /**
     * Метод обновления заголовка с описанием периода
     */
    final void updateFilterDesc() {
        // The period label is taken from rangePopup, so this must run after rangePopup is created
        // in onCreateView.
        filterDesc.setText(rangePopup.getLabel());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Depends on onCreateView having already set useFragmentedList from resources.
        if (useFragmentedList) {
            setWindowBackground(R.color.bg_cards_gray);
        }
        // Отключаем заголовок
        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Нам необходимо добавить меню
        setHasOptionsMenu(true);
        // Хотим, чтобы фрагмент не был пересоздан при смене ориентации
        this.setRetainInstance(true);

        // Фильтры по умолчанию, из сохраненного состояния или из аргументов
        Bundle arguments = getArguments();
        contentFilter = new ContentFilterParams();
        timeFilter = new TimeFilterParams();
        lastContentFilter = new ContentFilterParams();
        lastTimeFilter = new TimeFilterParams();
        // Saved state takes precedence over arguments. The "date" argument is optional, and when
        // absent the default TimeFilterParams remains.
        if (savedInstanceState != null) {
            contentFilter = savedInstanceState.getParcelable("content");
            timeFilter = savedInstanceState.getParcelable("date");
            timeSelectedByUser = savedInstanceState.getBoolean("time_selected_by_user", false);
        } else if (arguments != null) {
            long eventType = arguments.getLong("type", 0);
            contentFilter.typeId = eventType;
            long source = arguments.getLong("group", 0);
            contentFilter.venueId = source;
            TimeFilterParams zeroFilter =
                    (TimeFilterParams) arguments.getParcelable("date");
            if (zeroFilter != null)
                timeFilter = zeroFilter;
        }
        // Список групп
        sectionSource = App.getCatalog().getGroups();
        // Слушатель перезагрузки
        reloadListener = new ReloadListener(this);
        // reloadListener becomes the type manager's listener, and onDestroy clears it. If a change
        // arrives while the fragment is stopped, onStart processes it later through pending.
        App.getTypeManager().eventTypeListener = reloadListener;
        // Добавляем бит отметкой об успешном создании фрагмента
        addFlag(2);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,
                                    MenuInflater inflater) {
        inflater.inflate(R.menu.event_list, menu);
        // Устанавливаем action для кнопок выбора даты
        menu.findItem(R.id.menu_filter_date).setOnMenuItemClickListener(
                new MenuItemClickListener(this));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.event_list_common, container, false);
        View rootView = view.findViewById(R.id.RootView);
        snackbar = new SnackbarHelper(getActivity(), rootView);
        // Попап выбора периода
        rangePopup = new RangeTimePopup(getContext());
        rangePopup.listener = new TimeFilterListener(this);
        // The popup receives the same TimeFilterParams object as timeFilter, so edits made in the
        // popup change this fragment's filter.
        rangePopup.filterParams = timeFilter;

        // Выбор даты
        filterDesc = (TextView) view.findViewById(R.id.filter_desc);
        updateFilterDesc();

        // Тематика
        sectionSpinner = (Spinner) view.findViewById(R.id.event_sections);
        sectionAdapter = new SectionAdapter(getActivity());
        sectionSpinner.setAdapter(sectionAdapter);
        // Слушатель выбора назначается перед первой отрисовкой
        sectionSpinner.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));

        // Заглушка
        emptyView = (EmptyView) view.findViewById(R.id.empty);
        // Loading is shown until onStart decides whether to load or to show existing data.
        emptyView.showLoading("");

        // Список
        recyclerView = (RecyclerView) view.findViewById(R.id.event_list);
        // Менеджер списка (растягивает ячейки в линию или способен показать плашку, занимающую всю ширину)
        int columns = getResources().getInteger(R.integer.items_span_count);
        gridManager = new GridLayoutManager(getContext(), columns);
        GridSpanLookup spanLookup = new GridSpanLookup(this, columns);
        spanLookup.setSpanIndexCacheEnabled(true);
        gridManager.setSpanSizeLookup(spanLookup);
        recyclerView.setLayoutManager(gridManager);
        // Настраиваем список и его адаптер
        useFragmentedList = getResources().getBoolean(R.bool.use_list_fragmented);
        OnEventSelectedListener selectedListener = new EventSelectionHandler(this);
        TypedValue outValue;
        // The item background is the theme's listChoiceBackgroundIndicator resource, or 0 if the
        // theme does not define that attribute.
        adapter = new EventListAdapter(selectedListener,
                getActivity().getTheme().resolveAttribute(
                        R.attr.listChoiceBackgroundIndicator, outValue = new TypedValue(), true) ?
                        outValue.resourceId : 0, useFragmentedList);
        recyclerView.setAdapter(adapter);
        // Добавляем декоратор списку, чтобы отделить элементы
        itemDecoration = useFragmentedList ? new SpacingItemDecoration(this)
                : new ListDividerDecoration(getContext(),
                gridManager.getOrientation());
        recyclerView.addItemDecoration(itemDecoration);
        // For cards, the decoration takes its span count and edge, group and item spacing from
        // dimension resources.
        if (useFragmentedList) {
            SpacingItemDecoration decoration = (SpacingItemDecoration) itemDecoration;
            Resources res = getResources();
            decoration.spanCount = res.getInteger(R.integer.items_span_count);
            decoration.edgeSpacing = res.getDimensionPixelOffset(R.dimen.digest_margin_horizontal);
            decoration.groupSpacing = res.getDimensionPixelOffset(R.dimen.digest_margin_vertical);
            decoration.itemSpacing = res.getDimensionPixelOffset(R.dimen.space_between_cards);
        }
        // Добавляем отступы списку
        int listPaddingHorizontal = 0;
        int listPaddingVertical = 0;
        // Padding is applied only to the plain list; in card mode it stays 0 on all sides.
        if (!useFragmentedList) {
            listPaddingHorizontal =
                    getResources().getDimensionPixelOffset(R.dimen.list_margin_horizontal);
            listPaddingVertical =
                    getResources().getDimensionPixelOffset(R.dimen.list_margin_vertical);
        }
        recyclerView.setPadding(listPaddingHorizontal, listPaddingVertical,
                listPaddingHorizontal, listPaddingVertical);
        // Добавляем бит для проверки существования во всех методах
        addFlag(4);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Можно убирать referenced ссылки
        if (hasFlag(2)) {
            // Unregisters this fragment's listener from the type manager so it no longer receives
            // type changes after destruction.
            App.getTypeManager().eventTypeListener = null;
            toggleFlag(2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (useFragmentedList) {
            // In card mode, calls applyWindowBackground, pairing with the gray background set in
            // onActivityCreated.
            applyWindowBackground();
        }
        // Удаляем бит для проверки
        toggleFlag(4);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match those read in onCreate.
        outState.putParcelable("date", timeFilter);
        outState.putParcelable("content", contentFilter);
        outState.putBoolean("time_selected_by_user", timeSelectedByUser);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (hasFlag(2)) {
            updateSections(); // Следует обновить заголовки
            // Слушаем обновления списка событий
            App.getEventsLoader().getDigestCallbacks().addObserver(this);
            // With no events and no running load, a load starts. Otherwise the list is shown and
            // the adapter refilled if the list is hidden, for example when a retained fragment
            // gets a new view after rotation.
            boolean isDataLoaded = events != null;
            boolean isRunning = App.getEventsLoader().isDigestLoading();
            if (!isDataLoaded && !isRunning) { // Нет загруженных данных и признаков загрузки
                loadEvents();
            } else if (recyclerView.getVisibility() != View.VISIBLE) { // Список скрыт - показываем его
                showList();
                updateAdapter();
            }
            // Flag 16 is set before pending type changes are replayed, so update handles any
            // notices that result.
            addFlag(16);
            if (reloadListener.pending) {
                reloadListener.onEventTypesChanged();
            }
            this.virgin = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (hasFlag(16)) {
            // Stopping cancels the running digest load and drops the subscription; onStart will
            // load again if no events were received.
            App.getEventsLoader().cancelDigest();
            // Отписываемся от обновлений
            App.getEventsLoader().getDigestCallbacks().deleteObserver(this);
            toggleFlag(16);
        }
    }

    @Override
    public void update(Observable observable,  Object data) {
        // Notices that arrive while the fragment is not started are ignored.
        if (hasFlag(16)) { // Не работаем вне жизненного цикла фрагмента
            ObserverLog.log("EventListFragment", observable, data instanceof TaskResult ? (TaskResult) data : null);
            if (!(data instanceof EventsLoadedNotice)) { // Неизвестное сообщение пропускаем
            } else {
                EventsLoadedNotice result = (EventsLoadedNotice) data;
                // Наш список
                events = result.events;
                // errorCode 0 means success. Any other code goes to the app's error handler
                // together with ListErrorListener.
                boolean hasError = result.errorCode != 0;
                if (!hasError) { // Замена списка целиком
                    // A null or empty event list shows the events_empty message instead of the
                    // list.
                    if (events == null || events.isEmpty()) {
                        String emptyMessage = getString(R.string.events_empty);
                        showEmpty();
                        emptyView.showMessage(emptyMessage);
                    } else {
                        showList();
                        updateAdapter();
                        // Прокручиваем список к началу
                        if (adapter.getItemCount() > 0) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                } else { // Ошибка загрузки
                    App.getErrorHandler().showError(result.errorCode, R.string.error_load_events, new ListErrorListener(this));
                }
            }
        }
    }
}
