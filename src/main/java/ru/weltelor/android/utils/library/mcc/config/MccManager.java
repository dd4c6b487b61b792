/*
 * Starts and cancels four background server operations, each built from a task field, an
 * Observable and a listener. A start method launches a new task only when the previous one is not
 * running and passes the shared listener in the task's params. When the task finishes, the
 * listener clears the task field and notifies the Observable with an event. Observers added after
 * a task has finished do not receive its event, so register them through the getter before
 * starting. All API helpers share one ApiRequest.
 */
package ru.weltelor.android.utils.library.mcc.config;

import java.io.File;

import ru.weltelor.android.utils.library.AsyncTaskUtils;
import ru.weltelor.android.utils.library.api.ApiRequest;
import ru.weltelor.android.utils.library.api.request.ProgressListener;
import ru.weltelor.android.utils.library.mcc.api.ResultCode;
import ru.weltelor.android.utils.library.mcc.api.error.ApiError;
import ru.weltelor.android.utils.library.mcc.api.error.FeedbackApi;
import ru.weltelor.android.utils.library.mcc.api.file.FileApi;
import ru.weltelor.android.utils.library.mcc.api.info.InfoApi;
import ru.weltelor.android.utils.library.mcc.async.FeedbackAddParams;
import ru.weltelor.android.utils.library.mcc.async.FeedbackAddTask;
import ru.weltelor.android.utils.library.mcc.async.FileDeleteParams;
import ru.weltelor.android.utils.library.mcc.async.FileDeleteTask;
import ru.weltelor.android.utils.library.mcc.async.FileUploadParams;
import ru.weltelor.android.utils.library.mcc.async.FileUploadTask;
import ru.weltelor.android.utils.library.mcc.async.TermsOfUseParams;
import ru.weltelor.android.utils.library.mcc.async.TermsOfUseTask;

/**
 * Менеджер фоновых запросов к серверу.
 */
public final class MccManager {

    /**
     * Предпочтения с данными для загрузки настроек.
     */
    protected ConfigPreferences preferences;
    /**
     * fileApi, feedbackApi and infoApi all wrap the same api instance set in the constructor.
     */
    protected FileApi fileApi;
    protected ApiRequest api;
    protected FeedbackApi feedbackApi;
    protected InfoApi infoApi;

    // загрузка файла
    protected FileUploadTask fileUploadTask;
    protected FileUploadObservable fileUploadObservable;
    protected FileUploadListener fileUploadListener;

    // добавление обращения
    protected FileDeleteTask addFeedbackTask;
    protected AddFeedbackObservable addFeedbackObservable;
    protected AddFeedbackListener addFeedbackListener;

    // отправка обращения
    protected FeedbackAddTask feedbackTask;
    protected FeedbackObservable feedbackObservable;
    protected FeedbackListener feedbackListener;

    // правила клиента
    protected TermsOfUseTask termsTask;
    protected TermsObservable termsObservable;
    protected TermsListener termsListener;

    /**
     * Конструктор.
     * @param preferences предпочтения
     * @param requestApi запросы к серверу
     */
    public MccManager(ConfigPreferences preferences, ApiRequest requestApi) {
        this.preferences = preferences;
        // A null requestApi makes the manager build its own ApiRequest with a ResponseValidator.
        if (requestApi != null)
            api = requestApi;
        else
            api = new ApiRequest(new ResponseValidator());
        fileApi = new FileApi(api);
        feedbackApi = new FeedbackApi(api);
        infoApi = new InfoApi(api);

        // отправка обращения
        feedbackObservable = new FeedbackObservable(this);
        // Listeners keep only a manager reference and read the observable and task fields when a
        // task reports back, so these fields must stay in place while a task runs.
        feedbackListener = new FeedbackListener(this);

        // загрузка файла
        fileUploadObservable = new FileUploadObservable(this);
        fileUploadListener = new FileUploadListener(this);

        // добавление обращения
        addFeedbackObservable = new AddFeedbackObservable(this);
        addFeedbackListener = new AddFeedbackListener(this);

        // правила клиента
        termsObservable = new TermsObservable(this);
        termsListener = new TermsListener(this);
    }

    /**
     * Maps a ResultCode to the int codes used in events: OK gives 0, FILE_NOT_FOUND gives -3, and
     * every other value falls through to -1. A null argument throws NullPointerException from the
     * enum switch.
     */
    public static int toErrorCode(ResultCode resultCode) {
        int errorCode = -1;
        switch (resultCode) {
            case OK:
                errorCode = 0;
                break;
            case FILE_NOT_FOUND: {
                errorCode = -3;
                break;
            }
        }
        return errorCode;
    }

    // -----------------------------------------------------------
    // Методы для загрузки файла

    public final FileUploadObservable getFileUploadObservable() {
        return fileUploadObservable;
    }

    /**
     * Загружает файл на сервер в фоновом потоке.
     *
     * @return true, если задача запущена; по окончании уведомляются наблюдатели
     */
    public final boolean uploadFile(int fileId, String strToken, File oImgFile, ProgressListener progressListener, ImageCompressor oConverter) {
        // If a previous upload is still running, nothing starts and false is returned; the request
        // is not queued.
        boolean bResult = !AsyncTaskUtils.isRunning(fileUploadTask);
        if (bResult) {
            fileUploadTask = new FileUploadTask();
            FileUploadParams oParam =
                    new FileUploadParams(fileApi, fileId, strToken, oImgFile, progressListener, oConverter, fileUploadListener);
            fileUploadTask.execute(oParam);
        }
        return bResult;
    }

    /**
     * Отмена загрузки файла в фоновом потоке.
     */
    public final void cancelFileUpload() {
        if (AsyncTaskUtils.isRunning(fileUploadTask)) {
            // The API's dispatch is called with this operation's request tag before the task
            // itself gets cancel(false); nothing happens when no upload is running.
            fileApi.dispatch("Mcc_File_Upload");
            fileUploadTask.cancel(false);
        }
    }

    // --------------------------------------------------------
    // Методы для добавления обращения

    public final AddFeedbackObservable getAddFeedbackObservable() {
        // Observers registered here receive AddFeedbackEvent objects whose result code is 0 on
        // success.
        return addFeedbackObservable;
    }

    /**
     * Запускает задачу в фоновом потоке.
     *
     * @return true, если задача запущена; по окончании уведомляются наблюдатели
     */
    public final boolean addFeedback(String fileId, String strToken) {
        // Same start rule as uploadFile: false, and nothing started, while the previous task runs;
        // the fileId string and token go into a FileDeleteParams run on fileApi.
        boolean bResult = !AsyncTaskUtils.isRunning(addFeedbackTask);
        if (bResult) {
            addFeedbackTask = new FileDeleteTask();
            FileDeleteParams oParam =
                    new FileDeleteParams(fileApi, fileId, strToken, addFeedbackListener);
            addFeedbackTask.execute(oParam);
        }
        return bResult;
    }

    // -----------------------------------------------------------
    // Методы для отправки обращения

    public final FeedbackObservable getFeedbackObservable() {
        return feedbackObservable;
    }

    /**
     * @return true, если задача запущена; по окончании уведомляются наблюдатели
     */
    public final boolean sendFeedback(ApiError oError) {
        // oError goes into FeedbackAddParams with feedbackApi, and the outcome reaches
        // feedbackObservable's observers as a FeedbackEvent.
        boolean bResult = !AsyncTaskUtils.isRunning(feedbackTask);
        if (bResult) {
            feedbackTask = new FeedbackAddTask();
            FeedbackAddParams oParams = new FeedbackAddParams(feedbackApi, oError, feedbackListener);
            feedbackTask.execute(oParams);
        }
        return bResult;
    }

    /**
     * Отмена отправки обращения в фоновом потоке.
     */
    public final void cancelFeedback() {
        // Does nothing when no send is running; otherwise it follows the same dispatch-then-cancel
        // order as cancelFileUpload, on feedbackApi.
        if (AsyncTaskUtils.isRunning(feedbackTask)) {
            feedbackApi.dispatch("Mcc_Feedback_Add");
            feedbackTask.cancel(false);
        }
    }

    // ------------------------------------------------------------
    // Методы для получения правил клиента

    public final TermsObservable getTermsObservable() {
        // Observers receive TermsEvent objects; the terms text is set only on success.
        return termsObservable;
    }

    /**
     * @return true, если задача запущена; по окончании уведомляются наблюдатели
     */
    public final boolean requestTerms(int orgId) {
        boolean bResult = !AsyncTaskUtils.isRunning(termsTask);
        if (bResult) {

            termsTask = new TermsOfUseTask();
            // A new TermsOfUseCallback bound to this manager is made for each request, alongside
            // the shared termsListener that clears termsTask and publishes a TermsEvent.
            TermsOfUseParams oParams = new TermsOfUseParams(infoApi, orgId,
                    new TermsOfUseCallback(this), termsListener);

            termsTask.execute(oParams);
        }
        return bResult;
    }

    /**
     * Отмена обновления в фоновом потоке.
     */
    public final void cancelTerms() {
        // Same dispatch-then-cancel order on infoApi; it has no effect while no terms request is
        // running.
        if (AsyncTaskUtils.isRunning(termsTask)) {
            infoApi.dispatch("Mcc_Info_TermsOfUse");
            termsTask.cancel(false);
        }
    }
}
