/*
 * Shows the full description of one event, identified by the id, type_id and plan arguments built
 * by newInstance. onCreate reads the saved calendar entry ids for the event from preferences, and
 * onCreateView binds the views and swaps label templates for performance events. onStart
 * subscribes to the detail callbacks and then shows the empty message, starts a load, or redraws a
 * retained event. The loaded event comes back through update(), which stores it and calls
 * showEvent to fill the labels, media buttons, image and plan button. onStop cancels the load and
 * unsubscribes, and update ignores notices outside the started state.
 */
package ru.weltelor.android.afisha.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.b.f_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.ErrorNotifier;
import ru.weltelor.android.afisha.app.events.CalendarEventPrefs;
import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.afisha.app.events.EventRemovedNotice;
import ru.weltelor.android.afisha.app.events.Photo;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.AfishaUtils;
import ru.weltelor.android.afisha.util.Logger;
import ru.weltelor.android.afisha.util.WeakQueryHandler;
import ru.weltelor.android.afisha.view.ImageLoadingListenerWrapper;
import ru.weltelor.android.afisha.view.PhotoImageView;
import ru.weltelor.android.utils.library.ArrayUtils;
import ru.weltelor.android.utils.library.JoinUtils;
import ru.weltelor.android.utils.library.common.IdGenerator;
import ru.weltelor.android.utils.library.common.TimeStamped;
import ru.weltelor.android.utils.library.view.EmptyView;

/**
 * Фрагмент для просмотра подробного описания события.
 */
public class EventDescriptionFragment
        extends BaseFragment
        implements Observer {
    /** Код события для идентификации загрузчика. */
    public static final int eventLoaderId = IdGenerator.nextId();
    /** Код для идентификации запроса с событием из календаря. */
    private static final int calendarQueryToken = IdGenerator.nextId();
    static final int observerToken = IdGenerator.nextId();
    /** Код для запроса разрешения на доступ к календарю. */
    private static final int calendarPermissionRequestCode = IdGenerator.nextId();
    /** Обработчик ответа от системы с данными о событии. */
    CalendarQueryListener calendarHandler;
    /** Список событий календаря, содержащих данное событие. */
    public List calendarEventIds;
    /** Событие. */
    Event event;
    /** Контейнер информации о событии. */
    private View contentView;
    /** Заголовок. */
    private TextView titleView;
    /** Информация о дате и месте проведения. */
    private TextView infoView;
    /** Описание. */
    private TextView descriptionView;
    /** Автор. */
    private TextView authorView;
    /** Возрастное ограничение. */
    private TextView mpaaView;
    /** Продюсер. */
    private TextView producerView;
    /**
     * Label views whose layout text is a format template with one %s, filled by setLabelText like
     * the author, rating and producer labels.
     */
    private TextView roleView;
    private TextView ageView;
    private TextView lengthView;
    /** Изображение для предпросмотра. */
    PhotoImageView mediaImage;
    /** View, содержащий изображение с превью. */
    View mediaGallery;
    /**
     * Show the counts of gallery photos and videos; showEvent tags them 1 and 2 and gives both the
     * same mediaClickListener.
     */
    private TextView photosButton;
    private TextView videosButton;
    /** Разделитель фото и видео. */
    private View videoPhotoSeparator;
    /** Сообщение о загрузке, ошибке или отсутствии данных. */
    EmptyView emptyView;
    /** Кнопка добавления/удаления события из календаря. */
    private Button planButton;
    /** Флаг, определяющий доступность кнопки добавления в календарь. */
    boolean planEnabled = false;
    /** Ссылка на обработчик нажатия на кнопку видео/фото. */
    private View.OnClickListener mediaClickListener;

    /**
     * Запаковывает данные о событии в аргументы фрагмента.
     *
     * @param eventId код события
     * @param typeId код типа события
     * @param plan признак, отображить возможность добавления события в календарь
     * @return заполненный объект с аргументами для {@link EventDescriptionFragment}
     */
    public static Bundle newInstance(long eventId, long typeId, boolean plan) {
        // Returns the argument bundle rather than a fragment; getEventId, onCreateView and
        // showEvent read back the keys id, type_id and plan.
        Bundle arguments = new Bundle();
        arguments.putLong("id", eventId);
        arguments.putLong("type_id", typeId);
        arguments.putBoolean("plan", plan);
        return arguments;
    }

    /**
     * Запускает процесс загрузки события с заданным кодом.
     *
     * @param eventId код события, информацию о котором загрузить
     */
    void loadEvent(long eventId) {
        // When offline no request is made; the content is hidden and the error has a retry button
        // that calls this method again through EventRetryClickListener.
        if (!App.getDataLoader().checkOnline(false)) {
            contentView.setVisibility(View.GONE);
            emptyView.showMessageWithButton(getString(R.string.error_connection),
                    getString(R.string.update),
                    new EventRetryClickListener(this));
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // The result arrives later in update() as a notice whose position equals
            // eventLoaderId, while the loading indicator covers the content.
            App.getEventsApi().loadEvent(eventId, eventLoaderId);
            contentView.setVisibility(View.GONE);
            emptyView.showLoading("");
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Устанавливает текст в поле. Если текст пустой, то поле прячется.
     *
     * @param view поле
     * @param text текст
     */
    private static void setTextOrHide(TextView view, CharSequence text) {
        // TextUtils.isEmpty treats both null and zero-length text as empty, so a missing field
        // hides its view.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /**
     * Составная строка метки. Если значение пустое, то скрывает метку. Первая часть жирная.
     *
     * @param labelView текстовое поле, текст которого служит шаблоном
     * @param value значение
     */
    private void setLabelText(TextView labelView, String value) {
        if (TextUtils.isEmpty(value)) {
            labelView.setVisibility(View.GONE);
        } else {
            labelView.setVisibility(View.VISIBLE);
            // The view's text on first use is the format template and must hold one %s; it is
            // kept in the tag. onCreateView may swap that template before this runs.
            if (labelView.getTag() == null) {
                labelView.setTag(labelView.getText().toString());
            }
            // The tag rather than the current text is used, because after the first call the text
            // holds the formatted result, not the template.
            final String rawLabel = labelView.getTag().toString();
            // For example, a template "Author: %s" with value "X" becomes "Author: X".
            final String text = String.format(rawLabel, value);
            final Spannable spannable = new SpannableString(text);
            // In that example the colon is at index 6, so boldEnd is 7 and "Author:" is bold in
            // header colour while " X" uses the regular colour; with no colon indexOf gives -1,
            // boldEnd is 0 and nothing is bold.
            final int boldEnd = text.indexOf(":") + 1; // включая двоеточие
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, boldEnd,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                            R.color.header_text)),
                    0, boldEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                            R.color.regular_text)),
                    boldEnd, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            labelView.setText(spannable);
        }
    }

    /**
     * Код события, информацию о котором нужно загрузить.
     *
     * @return код события
     */
    final long getEventId() {
        // A missing id reads as 0, which onStart treats as nothing to show.
        return getArguments().getLong("id");
    }

    /**
     * Отображает на экране загруженное событие.
     */
    private void showEvent() {
        // Requires a non-null event and views bound by onCreateView; it is called from onStart for
        // a retained event and from update after a load.
        setTextOrHide(titleView, event.title);
        CharSequence description = Html.fromHtml(event.description);
        // обрезка пробельных символов в конце текста
        int start = 0;
        // The loop counts trailing whitespace from the end; for "Text \n" (length 6) it counts 2,
        // so the subsequence kept is "Text".
        final int end = description.length();
        while (end - start > 0) {
            char ch = description.charAt(end - start - 1);
            if (Character.isWhitespace(ch) || Character.isSpaceChar(ch)) {
                start++;
            } else {
                break;
            }
        }
        description = description.subSequence(0, end - start);
        setTextOrHide(descriptionView, description);
        final StringBuilder lineBuilder = new StringBuilder();
        final String genre = event.formatGenre(App.getCommonInfoPrefs().getGenres());
        // Separators are added only after non-empty text. Genre "A", country "B" and year "C" give
        // "A. B, C"; without the genre the result is "B, C".
        lineBuilder.append(genre);
        if (!TextUtils.isEmpty(event.country)) {
            final int length = lineBuilder.length();
            lineBuilder.append(length == 0 ? "" : ". ")
                    .append(event.country);
        }
        if (!TextUtils.isEmpty(event.year)) {
            final int length = lineBuilder.length();
            lineBuilder.append(length == 0 ? "" : ", ")
                    .append(event.year);
        }
        setTextOrHide(infoView, lineBuilder.toString());
        setLabelText(authorView, event.author);
        setLabelText(mpaaView, App.getContentPrefs().getMpaaDescription(event.mpaaRating));
        setLabelText(producerView, event.producer);
        setLabelText(roleView, event.role);
        setLabelText(ageView, event.ageLimit);
        setLabelText(lengthView, event.length);
        // Tags 1 and 2 mark the photo and video buttons for the shared mediaClickListener.
        final boolean hasPhotos = event.galleryPhotos.size() > 0;
        if (hasPhotos) {
            photosButton.setText(getString(R.string.photo_text, event.galleryPhotos.size()));
            photosButton.setTag(1);
            photosButton.setOnClickListener(mediaClickListener);
            photosButton.setVisibility(View.VISIBLE);
        } else {
            // The separator is hidden as soon as either media kind is missing, so it can remain
            // only when both buttons show.
            videoPhotoSeparator.setVisibility(View.GONE);
            photosButton.setOnClickListener(null);
            photosButton.setVisibility(View.GONE);
        }
        final boolean hasVideos = event.videos.size() > 0;
        if (hasVideos) {
            videosButton.setText(getString(R.string.video_text, event.videos.size()));
            videosButton.setTag(2);
            videosButton.setOnClickListener(mediaClickListener);
            videosButton.setVisibility(View.VISIBLE);
        } else {
            videoPhotoSeparator.setVisibility(View.GONE);
            videosButton.setOnClickListener(null);
            videosButton.setVisibility(View.GONE);
        }
        if (event.largePhoto != null) {
            final PhotoImageView imageView = mediaImage;
            final Photo largePhoto = event.largePhoto;
            final PhotoLoadListener loadListener = new PhotoLoadListener(this);
            // изображение загружается только при смене фотографии
            final Photo previous = imageView.photo;
            imageView.photo = largePhoto;
            if (largePhoto != null && !largePhoto.equals(previous)) {
                f_2.a().a(largePhoto.url, imageView, imageView.imageOptions,
                        new ImageLoadingListenerWrapper(imageView, loadListener));
            }
            // With a large photo the gallery wraps its content beside the image; without one it
            // fills the width.
            mediaGallery.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The image opens media only when there is at least one photo or video to open.
            if (hasPhotos || hasVideos) {
                mediaImage.setOnClickListener(mediaClickListener);
            }
        } else {
            mediaImage.setVisibility(View.GONE);
            mediaGallery.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // CalendarContract needs API 14, and the plan button shows only when the plan argument is
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH &&
                getArguments().getBoolean("plan")) {
            updatePlanButton();
            if (AfishaUtils.hasCalendarAccess(getContext())) {
                // planEnabled is false when onCreate found saved calendar entries for this event;
                // those entries are then checked against the device calendar before the button can
                // be used.
                if (!planEnabled) {
                    addToCalendar();
                }
            } else {
                // Permissions are requested only when the system says no rationale is needed for
                // either calendar permission; the answer arrives in onRequestPermissionsResult.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR) &&
                        !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)) {
                    requestPermissions(AfishaUtils.CALENDAR_PERMISSIONS,
                            calendarPermissionRequestCode);
                }
            }
        } else {
            planButton.setVisibility(View.GONE);
        }
    }

    /**
     * Отображает сообщение об отсутствии данных для просмотра.
     */
    private void showEmpty() {
        contentView.setVisibility(View.GONE);
        emptyView.showMessage(getString(R.string.empty));
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Запрашивает из календаря устройства предстоящие события, связанные с текущим.
     */
    @TargetApi(14)
    private void addToCalendar() {
        // The handler is stored in a field so onStop can drop it; a query still pending after that
        // finds no handler on this fragment.
        calendarHandler = new CalendarQueryListener(this);
        final String[] projection = { CalendarContract.Events._ID,
                CalendarContract.Events.TITLE,
                CalendarContract.Events.EVENT_LOCATION,
                CalendarContract.Events.DESCRIPTION,
                CalendarContract.Events.DTSTART,
                CalendarContract.Events.DTEND,
                CalendarContract.Events.CALENDAR_ID,
                CalendarContract.Events.ALL_DAY };
        // currentDate is now in the local zone; utcDate takes today's local year, month and day at
        // midnight and, because the zone is changed before the time is computed, gives midnight
        // UTC of that date.
        final Calendar currentDate = Calendar.getInstance();
        final Calendar utcDate = new GregorianCalendar(currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH));
        utcDate.setTimeZone(TimeZone.getTimeZone("UTC"));
        // calendarEventIds holds the device calendar ids found in onCreate, joined here as a comma
        // list for the IN clause.
        final String eventIds = JoinUtils.join(calendarEventIds, ",");
        // Selects the stored entries that start after now, or all-day entries starting at today's
        // UTC midnight, since all-day calendar events are stored with UTC midnight starts.
        new WeakQueryHandler(getContext(), calendarHandler).startQuery(calendarQueryToken,
                null,
                CalendarContract.Events.CONTENT_URI,
                projection,
                CalendarContract.Events._ID + " IN (" + eventIds + ")" +
                        " AND (" + CalendarContract.Events.DTSTART + ">? OR (" +
                        CalendarContract.Events.DTSTART + "=? AND " +
                        CalendarContract.Events.ALL_DAY + "=1))",
                new String[]{ String.valueOf(currentDate.getTimeInMillis()),
                        String.valueOf(utcDate.getTimeInMillis()) },
                null);
    }

    /**
     * Обновляет отображение кнопки добавления/удаления события из календаря.
     */
    public final void updatePlanButton() {
        // The label says unplan while any calendar entry is linked to the event, and plan
        // otherwise; whether the button can be pressed follows planEnabled alone.
        planButton.setText(getString(calendarEventIds.size() > 0 ?
                R.string.unplan :
                R.string.plan));
        planButton.setEnabled(planEnabled);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The comments menu item is added only outside tablet landscape; the instance is retained
        // so a loaded event survives recreation and onStart can redraw it without a new load.
        setHasOptionsMenu(!App.isTabletLandscape());
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        addFlag(1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // calendarEventIds stays null when the id is 0; onStart then shows the empty message and
        // never reaches the plan button.
        final long eventId = getEventId();
        if (eventId > 0) {
            // список событий календаря, содержащих запрошенное событие
            calendarEventIds = new ArrayList();
            final CalendarEventPrefs prefs = App.getEventsInfo();
            if (prefs.isVersionCurrent()) {
                final SharedPreferences pref = prefs.getPrefs();
                // Saved entries are a comma list of calendar ids, each with a key "eventId" plus
                // that id holding the event it belongs to; with "5,9", eventId5 = 42 and eventId9
                // = 7, event 42 collects [5].
                final String oldIds = pref.getString("calendarEventIds", "");
                if (!TextUtils.isEmpty(oldIds)) {
                    for (String oldId : oldIds.split(",")) {
                        if (pref.getLong("eventId" + oldId, 0) == eventId) {
                            calendarEventIds.add(Long.valueOf(oldId));
                        }
                    }
                }
            }
            // Planning starts enabled only when no saved entry matches; otherwise addToCalendar
            // must confirm the entries first.
            planEnabled = calendarEventIds.size() == 0;
        }

        addFlag(2);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // CommentMenuListener keeps a reference to this fragment and reads its event when tapped.
        MenuItem item = menu.add(R.string.menu_comments)
                .setIcon(R.drawable.ic_comment_white)
                .setOnMenuItemClickListener(new CommentMenuListener(this));
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View content = inflater.inflate(R.layout.event_description, container, false);
        contentView = content.findViewById(R.id.event_content);
        titleView = (TextView) content.findViewById(R.id.event_title);
        infoView = (TextView) content.findViewById(R.id.event_info);
        descriptionView = (TextView) content.findViewById(R.id.event_description);
        descriptionView.setMovementMethod(new LinkMovementMethod());
        authorView = (TextView) content.findViewById(R.id.event_author);
        mpaaView = (TextView) content.findViewById(R.id.event_mpaa);
        producerView = (TextView) content.findViewById(R.id.event_producer);
        roleView = (TextView) content.findViewById(R.id.event_role);
        ageView = (TextView) content.findViewById(R.id.event_age);
        lengthView = (TextView) content.findViewById(R.id.event_length);
        final ViewGroup topContainer = (ViewGroup) content.findViewById(R.id.top_container);
        mediaImage = (PhotoImageView) topContainer.findViewById(R.id.media_image);
        mediaGallery = topContainer.findViewById(R.id.media_gallery);
        photosButton = (TextView) topContainer.findViewById(R.id.photos_button);
        videosButton = (TextView) topContainer.findViewById(R.id.videos_button);
        videoPhotoSeparator = topContainer.findViewById(R.id.video_photo_separator);
        emptyView = (EmptyView) content.findViewById(R.id.empty);
        planButton = (Button) content.findViewById(R.id.plan_button);
        planButton.setOnClickListener(new PlanClickListener(this));
        mediaClickListener = new MediaClickListener(this);
        // For the performance type the role and producer views get other templates here, before
        // setLabelText first caches a template in their tags.
        long event_type = getArguments().getLong("type_id");
        if (event_type == App.getCommonInfoPrefs().getPerformanceTypeId()) {
            roleView.setText(R.string.event_role_performance);
            producerView.setText(R.string.event_producer_performance);
        }

        return content;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        toggleFlag(2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        toggleFlag(4);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        toggleFlag(1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // A grant result of 0 is PERMISSION_GRANTED, so the calendar query runs only when every
        // result is 0.
        if (calendarPermissionRequestCode == requestCode &&
                ArrayUtils.allZero(grantResults)) {
            addToCalendar();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The observer is added before loading so the result notice from loadEvent cannot be
        // missed.
        App.getEventsApi().getDetailCallbacks().addObserver(this);
        if (getEventId() == 0) {
            showEmpty();
        } else if (event == null || getEventId() == 0) {
            loadEvent(getEventId());
        } else {
            showEvent();
        }

        // Bit 16 marks the started state that onStop and update check.
        addFlag(16);
        virgin = false;
    }

    @Override
    public void onStop() {
        super.onStop();

        // The guard makes teardown run once per start, even if onStop is called again.
        if (hasFlag(16)) {
            calendarHandler = null;
            // Cancelling the request and removing the observer stop any later notice from touching
            // views that are no longer shown.
            App.getEventsApi().cancelEvent(eventLoaderId);
            App.getEventsApi().getDetailCallbacks().deleteObserver(this);

            toggleFlag(16);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notices that arrive while the fragment is not started are dropped; onStart then loads or
        // redraws again.
        if (!hasFlag(16)) {
            return;
        }

        if (data instanceof TimeStamped) {
            Logger.log("EventDescFragment", observable, (TimeStamped) data);
        }
        if (data instanceof EventRemovedNotice) {
            final EventRemovedNotice notice = (EventRemovedNotice) data;
            // Only the notice for this fragment's loader id is handled; any other notice passes
            // through.
            if (notice.position == eventLoaderId) {
                if (notice.errorCode == 0) {
                    event = notice.event;
                    showEvent();
                    // showEvent fills the views, but the content becomes visible only here,
                    // replacing the loading or error message.
                    contentView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    // An event that is not found closes the activity with a toast, since there is
                    // nothing to retry.
                    if (ErrorNotifier.isEventNotFound(notice.errorCode)) {
                        Toast.makeText(getActivity(),
                                R.string.error_event_not_found,
                                Toast.LENGTH_LONG).show();
                        getActivity().supportFinishAfterTransition();
                    } else {
                        showEmpty();
                        // For other errors the empty message is shown and the error offers a retry
                        // through ErrorRetryListener.
                        App.getContextWrapper()
                                .showError(notice.errorCode,
                                        R.string.error_load_event,
                                        new ErrorRetryListener(this));
                    }
                }
            }
        }
    }
}
