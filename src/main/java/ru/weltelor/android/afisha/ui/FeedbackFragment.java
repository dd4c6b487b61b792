/*
 * Screen for writing and sending a feedback request with contact fields, a description and up to
 * five attached photos. onCreate builds the form data, the upload manager and the photo picker,
 * and subscribes to the feedback observable and to authorization changes. onStart binds the
 * fields, subscribes to terms and requests them when needed, and onStop saves the contact fields
 * and unsubscribes. Picked photos pass through onPathSelected into selectedPhotos and the gallery,
 * while PhotoUploadCallback and PhotoDeleteCallback update uploadedFiles and removedPhotos.
 * postFeedback checks the photos, then either waits for pending uploads through
 * PendingLoadListener or sends the request, and update handles the send and terms results.
 */
package ru.weltelor.android.afisha.ui;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.view.SnackbarHelper;
import ru.weltelor.android.utils.DownloadManager;
import ru.weltelor.android.utils.library.DrawableUtils;
import ru.weltelor.android.utils.library.FlurryUtils;
import ru.weltelor.android.utils.library.KeyboardUtils;
import ru.weltelor.android.utils.library.StringIds;
import ru.weltelor.android.utils.library.StringUtils;
import ru.weltelor.android.utils.library.ViewAnimator;
import ru.weltelor.android.utils.library.authorization.storage.AuthListener;
import ru.weltelor.android.utils.library.forms.FormDataObject;
import ru.weltelor.android.utils.library.forms.FormField;
import ru.weltelor.android.utils.library.forms.ProfileFormSource;
import ru.weltelor.android.utils.library.forms.TextViewField;
import ru.weltelor.android.utils.library.mcc.DeviceInfo;
import ru.weltelor.android.utils.library.mcc.api.error.ApiError;
import ru.weltelor.android.utils.library.mcc.api.file.FileInfo;
import ru.weltelor.android.utils.library.mcc.config.FeedbackEvent;
import ru.weltelor.android.utils.library.mcc.config.FeedbackObservable;
import ru.weltelor.android.utils.library.mcc.config.JpegCompressor;
import ru.weltelor.android.utils.library.mcc.config.TermsEvent;
import ru.weltelor.android.utils.library.mcc.config.TermsObservable;
import ru.weltelor.android.utils.library.mcc.view.FeedbackItem;
import ru.weltelor.android.utils.library.mcc.view.FeedbackListener;
import ru.weltelor.android.utils.library.mcc.view.FeedbackView;
import ru.weltelor.android.utils.library.photo.CaptureListener;
import ru.weltelor.android.utils.library.photo.ErrorListener;
import ru.weltelor.android.utils.library.photo.PathListener;
import ru.weltelor.android.utils.library.photo.PhotoPicker;
import ru.weltelor.android.utils.library.photo.PhotoSelector;
import ru.weltelor.android.utils.library.view.EmptyView;
import ru.weltelor.android.utils.library.view.gallery.AddingGalleryItem;
import ru.weltelor.android.utils.library.view.gallery.GalleryItem;
import ru.weltelor.android.utils.library.view.gallery.LinearGalleryView;

/**
 * UI для отправки обращений.
 */
public class FeedbackFragment extends BaseFragment implements Observer, ErrorListener, CaptureListener, PathListener, FeedbackItem, FeedbackListener, PhotoSelector
{
    /**
     * Taken from feedbackView in onCreateView; the upload and delete callbacks add items to it and
     * remove items from it directly.
     */
    LinearGalleryView galleryView;
    // форма
    FeedbackForm form;
    /**
     * Snapshot of the form values. It is built in onCreate, replaced from the form in onStop and
     * by AuthorizationListener, and onStart fills the fields from it.
     */
    FormDataObject formData;
    // загрузчик фото
    DownloadManager uploader;

    /**
     * The "add photo" tile. resetForm adds it back after clearing the gallery, and refreshGallery
     * enables it only while fewer than five normal items are shown.
     */
    AddingGalleryItem addingItem;

    Map attachedPhotos;
    /**
     * Maps each photo path to its gallery item in insertion order, which postFeedback uses for the
     * fileIds order. A failed upload stays here with its selected mark set.
     */
    Map selectedPhotos;
    /**
     * Maps each path the user removed to its item. PhotoDeleteCallback drops the entry on success
     * or puts the item back on failure, and while the path is listed here onPathSelected rejects
     * it.
     */
    Map removedPhotos;
    /**
     * Maps each path to the upload result stored by PhotoUploadCallback.onComplete;
     * PhotoDeleteCallback removes the entry once the file is deleted.
     */
    Map uploadedFiles;
    private TextView remarkView;
    private TextView galleryMessage;

    /**
     * Диалог прогресса
     */
    private ProgressDialog progressDialog;

    /**
     * Текст диалога прогресса
     */
    private String progressMessage;

    private FeedbackView feedbackView;
    private EmptyView emptyView;
    private LinearLayout contentLayout;

    /**
     * Starts as the terms-stale preference and becomes true when any terms event arrives. It
     * decides whether the send menu item appears and whether onStart requests terms.
     */
    private boolean loggedIn = false;

    /**
     * Обработчик событий авторизации пользователя.
     */
    private AuthListener authListener;

    /**
     * Created in onCreateView, so every path that shows a message needs the view to exist.
     */
    SnackbarHelper messageView;

    PhotoPicker mediaProvider;

    /**
     * Подписчик на добавление в очередь.
     */
    private PendingLoadListener mediaListener;

    /**
     * Three of the maps are LinkedHashMaps so that iteration follows insertion order, which
     * refreshGallery and postFeedback depend on.
     */
    public FeedbackFragment()
    {
        this.attachedPhotos = new HashMap();
        this.selectedPhotos = new LinkedHashMap();
        this.removedPhotos = new LinkedHashMap();
        this.uploadedFiles = new LinkedHashMap();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        loggedIn = App.getMccPrefs().isTermsStale();
        mediaListener = new PendingLoadListener(this);
        uploader = new DownloadManager(getActivity());
        // The queue listener keeps a feedback request that waits for uploads; upload events go to
        // PhotoUploadCallback and progress-callback events go to PhotoDeleteCallback.
        uploader.setQueueListener(mediaListener);
        uploader.setDownloadListener(new PhotoUploadCallback(this));
        uploader.setProgressCallback(new PhotoDeleteCallback(this));
        // Picked photos are recompressed to JPEG in the app cache directory before upload.
        uploader.converter = new JpegCompressor(StorageUtils.getCacheDirectory(getContext(), true).getPath());

        // заполнение формы сохраненными данными
        ProfileFormSource manager = App.getFormsFacade();
        // Example of the merge below: a cache of {name: "A"} and a profile of {name: "B", email:
        // "e"} give {name: "A", email: "e"}.
        FormDataObject cachedForm = manager.createFormData(); // кэшированные данные формы
        FormDataObject profileForm = manager.buildFormData(); // данные авторизованного пользователя
        FormDataObject data = profileForm; // данные по умолчанию - данные авторизованного пользователя
        // When the cache has values, cached keys keep their text; profile values fill only the keys
        // the cache lacks.
        if (cachedForm != null && cachedForm.getValues().size() != 0)
        {
            // если есть кэш, используем его приоритетно, дополняя данными авторизованного пользователя
            Set set = profileForm.getValues().keySet();
            for (Object obj : set)
            {
                if (!cachedForm.getValues().containsKey(obj))
                {
                    cachedForm.setValue((String) obj, profileForm.getValue((String) obj));
                }
            }
            data = cachedForm;
        }
        // If the chosen data has no values, formData takes cachedForm as it is.
        if (data.getValues().size() > 0)
        {
            formData = data;
        } else
        {
            formData = cachedForm;
        }

        form = new FeedbackForm(this);
        mediaProvider = new PhotoPicker(getActivity(), App.getAppName());
        mediaProvider.pathListener = this;
        mediaProvider.errorListener = this;

        // слушатели элементов
        addingItem = new AddingGalleryItem(getString(R.string.add_photo), new GalleryCallback(this));

        App.getMccStorage().getFeedbackObservable().addObserver(this);
        authListener = new AuthorizationListener(this);
        // Restores the capture path written by onSaveInstanceState. A missing key gives a null
        // path.
        if (savedInstanceState != null)
        {
            PhotoPicker provider = mediaProvider;
            Bundle providerState = savedInstanceState.getBundle("mediaProviderState");
            if (providerState != null)
            {
                provider.currentPath = providerState.getString("current_path");
            }
        }
        // Removed again in onDestroy under the same flag 2 as the feedback observer.
        App.getAuthorization().preferences.addListener(authListener);

        setHasOptionsMenu(true);
        // Flag 2 marks that the subscriptions above are active; onDestroy checks it and clears it.
        addFlag(2);
    }

    // элементы меню на панели инструментов
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Item id 11 is handled in onOptionsItemSelected. updateView invalidates the menu once
        // loggedIn is true, so the item appears after terms arrive.
        if (loggedIn)
        {
            MenuItem item = menu.add(Menu.NONE, 11, Menu.NONE, R.string.menu_post).setIcon(R.drawable.ic_send_white);
            MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.feedback, parent, false);

        View snackView = root.findViewById(R.id.RootView);
        messageView = new SnackbarHelper(getActivity(), snackView);

        contentLayout = (LinearLayout) root.findViewById(R.id.content);
        feedbackView = ((FeedbackView) root.findViewById(R.id.feedback_view));
        // This fragment serves as both the post executor and the gallery validator, through
        // postFeedback and isValid.
        feedbackView.setPostFeedbackExecutor(this);
        feedbackView.setGalleryValidator(this);
        // getTextFieldBackground is called once for each field rather than sharing one result.
        feedbackView.setNameFieldBackground(getTextFieldBackground());
        feedbackView.setEmailFieldBackground(getTextFieldBackground());
        feedbackView.setPhoneFieldBackground(getTextFieldBackground());
        feedbackView.setDescriptionFieldBackground(getTextFieldBackground());
        galleryView = feedbackView.getGallery();
        galleryView.setOnGalleryItemsChangeListener(new GalleryListener(this));
        galleryView.addItemSource(addingItem);
        galleryMessage = feedbackView.getGalleryMessage();
        // Hidden at first; updateGalleryMessage shows it once the gallery holds two or more items.
        galleryMessage.setVisibility(View.GONE);
        remarkView = (TextView) root.findViewById(R.id.feedback_remark);

        emptyView = (EmptyView) root.findViewById(R.id.empty);

        // Flag 4 is cleared again in onDestroyView.
        addFlag(4);
        return root;
    }


    private Drawable getTextFieldBackground()
    {
        return DrawableUtils.getTintedDrawable(getContext(), R.drawable.textfield_dense, R.color.textfield_tint);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The flag keeps teardown from running twice. Clearing form.fields also lets onStart bind
        // the fields again on the next creation.
        if (hasFlag(2))
        {
            uploader.reset();
            form.fields.clear();
            App.getMccStorage().cancelFeedback();
            App.getMccStorage().getFeedbackObservable().deleteObserver(this);
            App.getAuthorization().preferences.removeListener(authListener);
            toggleFlag(2);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Hides the keyboard while the activity still has a focused view.
        hideKeyboard();
        toggleFlag(4);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case 11: // отправка обращения
                hideKeyboard();
                if (feedbackView != null)
                {
                    // feedbackView is null before onCreateView, so the tap is consumed without
                    // submitting.
                    feedbackView.submit();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        if (mediaProvider != null)
        {
            PhotoPicker provider = mediaProvider;

            // 5 - запрос для выбора фото, 6 - для видео
            if ((6 == requestCode || 5 == requestCode || provider.lastRequestCode == requestCode)
                    && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // This branch is reached only when exactly one permission result arrives and it is
                // granted, for request code 5, 6 or the picker's last request code.
                switch (requestCode)
                {
                    case 5:
                    {
                        provider.pickImage();
                        break;
                    }
                    case 6:
                    {
                        // Video needs storage permission as well, so it is requested again under
                        // code 6 and this method runs once more when that result arrives.
                        if (!provider.hasStoragePermission())
                        {
                            provider.requestStoragePermission(6);
                        } else
                        {
                            // The capture-or-gallery dialog is offered only when a camera exists
                            // and external storage is mounted; otherwise the gallery opens
                            // directly.
                            if (provider.hasCamera() && PhotoPicker.isExternalStorageMounted())
                            {
                                provider.showSourceDialog(MediaStore.ACTION_VIDEO_CAPTURE, 4, "video/*", 3, provider.activity.getString(StringIds.choose_video));
                            } else
                            {
                                provider.openGallery("video/*", 3);
                            }
                        }
                        break;
                    }
                    default:
                    {
                        // Any other granted code drops the pending capture and resets
                        // lastRequestCode to -1, so a later result with the same code does not
                        // match.
                        if (provider.pendingCapture != null)
                        {
                            provider.pendingCapture = null;
                        }
                        provider.lastRequestCode = -1;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        PhotoPicker provider = mediaProvider;
        Bundle providerState = new Bundle();
        if (!StringUtils.isNullOrEmpty(provider.currentPath))
        {
            providerState.putString("current_path", provider.currentPath);
        }
        // The bundle is always stored, even when empty, so onCreate finds it and reads a null
        // path.
        outState.putBundle("mediaProviderState", providerState);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        View currentFocus = feedbackView.findFocus();

        // Shows the keyboard again for whichever field kept focus across the stop.
        if (currentFocus != null)
        {
            KeyboardUtils.showKeyboard(getActivity(), currentFocus);
        }

        App.getMccStorage().getTermsObservable().addObserver(this);

        // Fields are bound only on the first start after creation, so returning from another
        // screen keeps what the user typed instead of reloading formData.
        if (form.fields.size() == 0)
        {
            form.fields.put("name", new TextViewField(feedbackView.getName()));
            form.fields.put("email", new TextViewField(feedbackView.getEmail()));
            form.fields.put("phone", new TextViewField(feedbackView.getPhone()));
            form.fields.put("desc", new TextViewField(feedbackView.getDescription()));
            form.fields.put("gallery", new GallerySync(this, galleryView));
            form.fillFields(formData);
        }
        updateView();
        // Terms are requested only while loggedIn is false; a terms event sets it to true, so
        // later starts skip the request.
        if (!loggedIn)
        {
            retry();
        }
        // Flag 16 marks the started state; onStop and update act only while it is set.
        addFlag(16);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Only the keys from getFieldKeys (name, email and phone) are passed to saveFormData;
        // description and gallery values stay in formData.
        if (hasFlag(16))
        {
            // сохранение формы
            formData = form.toFormData();
            ProfileFormSource manager = App.getFormsFacade();
            FormDataObject data = formData;
            List keys = form.getFieldKeys();
            manager.saveFormData(data, keys);
            manager.applyFormData(data);
            // отключение наблюдателей
            App.getMccStorage().cancelTerms();
            // Cancels any terms request still running before unsubscribing, so no terms result is
            // handled after the stop.
            App.getMccStorage().getTermsObservable().deleteObserver(this);
            toggleFlag(16);
        }
    }

    @Override
    public void update(Observable obs, Object data)
    {
        // Events that arrive outside the started window are ignored, so a feedback result received
        // while stopped leaves the progress dialog as it is.
        if (hasFlag(16))
        {
            if (obs instanceof FeedbackObservable)
            {
                hideProgressDialog();
                FeedbackEvent event = (FeedbackEvent) data;
                int resId;
                // A result code of 0 means success; any other value shows the failure message and
                // keeps the form as it is.
                if (event.resultCode != 0)
                {
                    resId = R.string.feedback_send_failed;
                    messageView.showErrorResource(resId);
                } else
                {
                    messageView.showResource(R.string.feedback_send_success);
                    // сброс формы с сохранением контактных данных
                    FormDataObject formData = new FormDataObject();
                    // Copies the name, email and phone text before resetForm clears the view, then
                    // fills them back, so only the description and photos are cleared.
                    for (String key : (List<String>) form.getFieldKeys())
                    {
                        formData.setValue(key, ((FormField) form.fields.get(key)).getText());
                    }
                    resetForm();
                    form.fillFields(formData);
                    // вернемся на главный экран
                    FragmentManager manager = getActivity().getSupportFragmentManager();
                    // Goes back only when the back stack has an entry.
                    if (manager.getBackStackEntryCount() > 0)
                    {
                        manager.popBackStack();
                    }
                }
            } else if (obs instanceof TermsObservable)
            {
                TermsEvent event = (TermsEvent) data;

                // Set before the result check, so a failed terms load also counts and onStart will
                // not request terms again.
                loggedIn = true;

                // On failure showLoadError replaces the content with the error view and its retry
                // button.
                if (event.resultCode == 0)
                {
                    updateView();
                } else
                {
                    showLoadError();
                }
            }
        }
    }

    private void showError(String message)
    {
        hideContent();
        String txt = getString(R.string.update);
        // The button calls retry through FeedbackRetryClickListener.
        emptyView.showMessageWithButton(message, txt, new FeedbackRetryClickListener(this));
    }

    final void retry()
    {
        // Platform code is 2 on tablets and 1 otherwise. The loading state is shown only when
        // requestTerms returns true.
        if (App.getDataLoader().checkOnline(false))
        {
            // Platform code is 2 on tablets and 1 otherwise, the same mapping as
            // feedback.platform; the loading state is shown only when requestTerms returns true.
            if (App.getMccStorage().requestTerms(App.isTablet() ? 2 : 1))
            {
                showEmptyState();
            }
        } else
        {
            String message = getString(R.string.offline);
            showError(message);
            // A snackbar is shown as well only when the empty view is not visible after showError.
            final int visibility = emptyView.getVisibility();
            if (visibility != View.VISIBLE)
            {
                int resId = R.string.error_connection;
                messageView.showErrorResource(resId);
            }
        }
    }

    private void showEmptyState()
    {
        hideContent();
        // The loading indicator has an empty message.
        emptyView.showLoading("");
    }

    /**
     * Отображение диалога прогресса
     */
    private void showProgressDialog()
    {
        // The dialog is created once and reused; show runs only when it is not already showing.
        if (progressDialog == null || !progressDialog.isShowing())
        {
            if (progressDialog == null)
            {
                // The message is taken from progressMessage when the dialog is created; afterwards
                // setProgressMessage updates it.
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage(progressMessage);
                progressDialog.setCancelable(false);
            }
            progressDialog.show();
        }
    }

    /**
     * Установка текста диалога прогресса
     */
    private void setProgressMessage(int resId)
    {
        // Stored so that a dialog created later starts with this text; an existing dialog is
        // updated in place.
        progressMessage = getResources().getString(resId);
        if (progressDialog != null)
        {
            progressDialog.setMessage(progressMessage);
        }
    }

    /**
     * Спрятать диалог загрузки
     */
    final void hideProgressDialog()
    {
        // Cancels only a dialog that is showing, and keeps the instance for showProgressDialog to
        // reuse.
        if (progressDialog != null)
        {
            if (progressDialog.isShowing())
            {
                progressDialog.cancel();
            }
        }
    }

    private void hideContent()
    {
        // Switches at once, with no animation, unlike showContent.
        contentLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void showContent()
    {
        // Cross-fades only when the content is hidden, so repeated updateView calls do not animate
        // again.
        if (contentLayout.getVisibility() != View.VISIBLE)
        {
            int duration = getResources().getInteger(R.integer.short_anim_time);
            ViewAnimator.crossFade(contentLayout, emptyView, duration);
        }
    }

    private void showLoadError()
    {
        showError(getString(R.string.feedback_load_failed));
    }

    private void updateView()
    {
        // When the terms are stale, they are shown from the stored value without waiting for a
        // refresh.
        if (App.getMccPrefs().isTermsStale())
        {
            // минуя стадию обновления
            showTermsOfUse();
            showContent();
        } else if (loggedIn)
        {
            // A null stored terms value after loading shows the load error instead of the content.
            if (App.getMccPrefs().getTermsOfUse() == null)
            {
                showLoadError();
            } else
            {
                showTermsOfUse();
                showContent();
            }
        } else
        {
            showEmptyState();
        }

        // Rebuilds the menu so onCreateOptionsMenu adds the send item.
        if (loggedIn)
        {
            getActivity().supportInvalidateOptionsMenu(); // для показа кнопки отправки перерисуем меню
        }
    }

    private void showTermsOfUse()
    {
        // A null value only logs an event, and an empty string leaves the remark view unchanged.
        String terms = App.getMccPrefs().getTermsOfUse();
        if (terms == null)
        {
            FlurryUtils.logEvent("Term of use is null", null);
        } else if (!terms.equals(""))
        {
            StringBuilder builder = new StringBuilder();
            builder.append(getString(R.string.forms_remark));
            builder.append('\n');
            builder.append(getString(R.string.forms_remark_agreement));
            builder.append(' ');
            // Example: a 10-character remark and a 5-character agreement give start = 10 + 1 + 5 +
            // 1 = 17; an 8-character terms text gives end = 25, and the final period at index 25
            // stays outside the spans.
            int startLength = builder.length();
            builder.append(getString(R.string.forms_remark_terms_of_use));
            int endLength = builder.length();
            builder.append('.');

            SpannableString sourceSpannable = new SpannableString(builder.toString());
            sourceSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.accent)), startLength, endLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sourceSpannable.setSpan(new UnderlineSpan(), startLength, endLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            remarkView.setText(sourceSpannable);
            // Tapping any part of the remark opens the info dialog, not just the styled words.
            remarkView.setOnClickListener(new InfoDialogClickListener(this));
        }
    }

    /**
     * Обновление видимости сообщения галереи.
     */
    final void updateGalleryMessage()
    {
        // With no items the visibility is left as it is; otherwise the message is shown when there
        // are two or more items.
        if (galleryView.getItemCount() > 0)
        {
            galleryMessage.setVisibility(galleryView.getItemCount() >= 2 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Обновление галереи по изменению списка файлов.
     */
    final void refreshGallery()
    {
        // обновление галереи
        galleryView.setItems(new ArrayList<>(selectedPhotos.values()));
        // обновление кнопки добавления фото
        addingItem.setEnabled(hasRoomForPhotos());
        updateGalleryMessage();
    }

    /**
     * Выполнить сброс формы к исходному состоянию.
     */
    final void resetForm()
    {
        feedbackView.clear();
        uploadedFiles.clear();
        galleryView.clearItems();
        galleryView.addItemSource(addingItem);
        selectedPhotos.clear();
        removedPhotos.clear();
        uploader.newSession();
        refreshGallery();
    }

    /**
     * Можно поместить еще фотографии?
     */
    final boolean hasRoomForPhotos()
    {
        // Counts the normal items the adapter shows, not the entries in selectedPhotos.
        return galleryView.adapter.countNormalItems() < 5;
    }

    /**
     * Поиск и скрытие стандартной клавиатуры.
     */
    private void hideKeyboard()
    {
        // Uses the activity's current focus, because the focused field may be anywhere in the
        // layout.
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null)
        {
            KeyboardUtils.hideKeyboard(getActivity(), currentFocus);
        }
    }

    @Override
    public final void onCaptureFinished(boolean result)
    {
        // Does nothing before onCreate has created the picker.
        if (mediaProvider != null)
        {
            mediaProvider.onCaptureResult(result);
        }
    }

    /**
     * MainActivity forwards the camera result (request code 2) here.
     */
    @Override
    public final void setLoggedIn(boolean result)
    {
        onCaptureFinished(result);
    }

    /**
     * MainActivity forwards each picked photo (request code 1) here.
     */
    @Override
    public final void addPhoto(Uri uri)
    {
        onUriSelected(uri);
    }

    @Override
    public final void onPathSelected(String photoPath)
    {
        // Checks run in this order: count limit, size, already selected, previously removed, then
        // whether the file exists; the first failure shows its message and stops the rest.
        if (selectedPhotos.size() == 5) // если уже добавлено ограниченное количество файлов
        {
            String text = getString(R.string.photos_max_count_reached, 5);
            messageView.showText(text);
        } else
        {
            boolean isFine = true; // флаг "все хорошо"
            File file = new File(photoPath);
            // The limit is 1.048576E7 bytes, that is 10 × 1,048,576 or 10 MiB, so a file of
            // exactly 10,485,760 bytes is rejected.
            if (file.length() >= 1.048576E7) // если файл уже имеет недопустимо большие для сервера размеры
            {
                isFine = false; // значит, все плохо :)
                int err = R.string.photo_size_too_large;
                messageView.showErrorResource(err);
            }
            if (isFine && selectedPhotos.containsKey(photoPath)) // если такой файл уже присутствует в списке
            {
                isFine = false;
                int err = R.string.photo_already_added;
                messageView.showErrorResource(err);
            }
            if (isFine && removedPhotos.containsKey(photoPath)) // если файл уже был выбран, но потом удален из списка
            {
                isFine = false;
                int err = R.string.photo_already_removed;
                messageView.showErrorResource(err);
            }
            // A path that passes every check but points to no file is dropped without a message.
            if (isFine && fileExists(photoPath)) // если с файлом все хорошо
            {
                GalleryImageItem newItem = new GalleryImageItem(this, photoPath); // создать ему галерейный элемент
                galleryView.addItem(newItem); // добавить его в список на отображение
                // refreshGallery is not called here, so the add tile's enabled state is only
                // updated on the next refresh.
                selectedPhotos.put(photoPath, newItem); // и сохранить его во внутреннюю структуру контроллера
            }
        }
    }

    /**
     * Проверка на существование файла по указанному пути.
     *
     * @param path путь к файлу
     * @return результат проверки
     */
    static boolean fileExists(String path)
    {
        // Returns false for a missing file or for a path that points to nothing.
        File file = new File(path);
        return file.exists();
    }

    /**
     * Все ли файлы из списка выбранных были успешно загружены?
     */
    final boolean allPhotosUploaded()
    {
        boolean result = true;
        // Only the selected (error) mark counts; uploads still running pass here and are caught by
        // uploader.hasPending in postFeedback.
        for (GalleryItem item : (Collection<GalleryItem>) selectedPhotos.values())
        {
            GalleryImageItem imageItem = (GalleryImageItem) item;
            if (imageItem.selected)
            {
                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    public final boolean isValid()
    {
        // Valid when the gallery holds at least addingItem.count items.
        return galleryView.adapter.countNormalItems() >= addingItem.count;
    }

    @Override
    public final void postFeedback(ApiError feedback)
    {
        // A photo whose upload failed blocks sending until it is removed or the form is reset.
        if (!allPhotosUploaded())
        {
            messageView.showErrorResource(R.string.photos_not_uploaded);
            return;
        }

        // Reached only if more than five entries are in selectedPhotos; onPathSelected stops at
        // five.
        if (!isUnderPhotoLimit())
        {
            String message = getString(R.string.feedback_many_photos, 5);
            messageView.showText(message);
            return;
        }

        // While uploads are queued, the request is parked in mediaListener.pending and the dialog
        // shows the processing text instead.
        if (!uploader.hasPending())
        {
            // showProgressDialog runs before setProgressMessage, so a newly created dialog first
            // shows the previous text and is then updated.
            showProgressDialog();
            int resId = R.string.feedback_sending;
            setProgressMessage(resId);
            // When the device is offline, the dialog is hidden again and nothing is sent.
            if (App.getDataLoader().checkOnline(true))
            {
                // The token is added only while the user is authorized; otherwise the request goes
                // without it.
                if (App.getAuthorization().preferences.isAuthorized())
                {
                    feedback.authorized = true;
                    feedback.token = App.getAuthorization().preferences.getAuthData().token;
                }
                feedback.platform = App.isTablet() ? 2 : 1;
                feedback.deviceInfo = DeviceInfo.buildDeviceInfo(getActivity());

                // Photo IDs and the upload session are attached only when at least one photo is
                // selected.
                if (selectedPhotos.size() > 0)
                {
                    feedback.sessionId = uploader.getSessionId();
                    String[] fileIds = new String[selectedPhotos.size()];
                    int i = 0;
                    for (Object path : selectedPhotos.keySet())
                    {
                        FileInfo file = (FileInfo) uploadedFiles.get(path);
                        String id;
                        // A selected path with no uploadedFiles entry gets an empty ID, so fileIds
                        // keeps one slot per selected photo in selection order.
                        if (file != null)
                        {
                            id = file.key;
                        } else
                        {
                            id = "";
                        }
                        fileIds[i] = id;
                        i++;
                    }
                    feedback.fileIds = fileIds;
                }
                // The result comes back through the feedback observable to update, which hides the
                // dialog.
                App.getMccStorage().sendFeedback(feedback);
            } else
            {
                hideProgressDialog();
            }
        } else
        {
            mediaListener.pending = feedback;
            showProgressDialog();
            int resId = R.string.files_processing;
            setProgressMessage(resId);
        }
    }


    /**
     * Проверка на соответствие допустимому лимиту загружаемых фотографий.
     */
    final boolean isUnderPhotoLimit()
    {
        // Five photos are still within the limit; six are not.
        return selectedPhotos.size() <= 5;
    }

    @Override
    public final String getTitle()
    {
        // Returns the text for an incorrect photo count.
        return getString(R.string.feedback_incorrect_photos_count);
    }

    @Override
    public final void onUriSelected(Uri uri)
    {
        // In onCreate the picker's pathListener was set to this fragment.
        if (mediaProvider != null)
        {
            mediaProvider.getPathFromUri(uri);
        }
    }

    @Override
    public final void showError(@StringRes int err)
    {
        messageView.showErrorResource(err);
    }
}
