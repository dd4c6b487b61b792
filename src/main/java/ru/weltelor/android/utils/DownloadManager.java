package ru.weltelor.android.utils;

import android.content.Context;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.utils.library.mcc.config.AddFeedbackEvent;
import ru.weltelor.android.utils.library.mcc.config.FileUploadEvent;
import ru.weltelor.android.utils.library.mcc.config.ImageCompressor;

/**
 * Менеджер загрузки медиа-файлов
 */
public final class DownloadManager implements Observer {
    /** ImageCompressor, если надо сжимать изображение */
    public ImageCompressor converter;
    /** Очередь загрузок файлов: путь к файлу -> тип загрузки */
    protected Map activeRequests = new LinkedHashMap();
    /** Обработчик событий загрузки файлов */
    protected DownloadListener downloadListener;
    /** Очередь загрузок к фидбэку */
    protected Map pendingRequests = new LinkedHashMap();
    protected QueueListener queueListener;
    protected DownloadCallback progressCallback;
    protected Context context;
    /** Идентификатор сессии */
    protected String sessionId;


    /**
     * Конструктор
     *
     * @param ctx Контекст
     */
    public DownloadManager(Context ctx) {
        // Each instance starts with its own random session id; newSession and setSessionId replace
        // it later.
        context = ctx;
        sessionId = UUID.randomUUID().toString();
        // Both observables call update on this manager. Only reset unregisters it, and nothing
        // here registers it again, so a reset manager receives no further events.
        App.getMccStorage().getFileUploadObservable().addObserver(this);
        App.getMccStorage().getAddFeedbackObservable().addObserver(this);
    }

    /**
     * update removes the pending request whose key equals the event's text, so that text must
     * match tempId for the queue to move on.
     */
    private static void publishStatus(String tempId, String name) {
        App.getMccStorage().addFeedback(tempId, name);
    }

    /**
     * Загружает файл в MCC
     * @param path Путь к файлу
     * @param type Тип загрузки
     */
    private void downloadFile(String path, int type) {
        // The session id is passed to uploadFile in the slot named imei.
        String imei = sessionId;
        File f = new File(path);
        ProgressTracker progressTracker = new ProgressTracker(this, path);
        ImageCompressor converterParam = null;

        // Only type 1 gets the compressor; every other type passes null.
        if (1 == type) {
            converterParam = converter;
        }

        App.getMccStorage().uploadFile(type, imei, f, progressTracker, converterParam);
    }

    /**
     * Останавливает текущую загрузку, очищает очередь запросов
     */
    public final void reset() {
        // After this the instance gets no events and calls no listeners. Use a new manager to
        // upload again.
        App.getMccStorage().cancelFileUpload();
        activeRequests.clear();
        pendingRequests.clear();
        App.getMccStorage().getFileUploadObservable().deleteObserver(this);
        App.getMccStorage().getAddFeedbackObservable().deleteObserver(this);
        context = null;
        downloadListener = null;
        progressCallback = null;
        queueListener = null;
    }

    /**
     * Изменяет идентификатор сессии
     * @param sessionId Идентификатор сессии
     */
    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Загружает файл (если уже не загружается)
     * @param path Полный путь к файлу
     * @param type Тип загрузки
     */
    public final void startDownload(String path, int type) {
        // A duplicate path is ignored. The map keeps insertion order, and only its head is
        // uploading, so a new upload starts only if the queue was empty before this put.
        if (!activeRequests.containsKey(path)) {
            activeRequests.put(path, type);
            if (1 == activeRequests.size()) {
                downloadFile(path, type);
            }
        }
    }

    /**
     * Загружает к фидбэку (если уже не загружается)
     * @param path Полный путь к файлу
     * @param name Идентификатор запроса
     * @param key Ключ файла
     */
    public final void startFileDownload(String path, String name, String key) {
        // Same queue rule as startDownload, but keyed by name.
        if (!pendingRequests.containsKey(name)) {
            pendingRequests.put(name, new PendingRequest(this, path, key));
            if (1 == pendingRequests.size()) {
                publishStatus(name, key);
            }
        }
    }

    /**
     * Устанавливает callback для получения сведения о ходе загрузки
     * @param callback Обработчик
     */
    public final void setProgressCallback(DownloadCallback callback) {
        progressCallback = callback;
    }

    public final void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public final void setQueueListener(QueueListener queueListener) {
        this.queueListener = queueListener;
    }

    /**
     * Обрабатывает события завершения загрузок и запускает следующую загрузку из очереди
     */
    @Override
    public final void update(Observable observable, Object data) {
        // Upload and feedback events both arrive here, so the type of data selects the branch.
        if (data instanceof FileUploadEvent) {
            FileUploadEvent event = (FileUploadEvent) data;
            String fullPath = event.path;
            // An event for a path that is not queued drops the whole upload queue, and the
            // listeners are called with a null path.
            if (activeRequests.remove(fullPath) == null) {
                // мы этот файл уже давно не загружаем
                activeRequests.clear();
                if (downloadListener != null) {
                    downloadListener.onStart(null);
                }
                if (queueListener != null) {
                    queueListener.onQueueReset();
                }
            } else {
                // A non-zero resultCode goes to onStart with the path; zero goes to onComplete
                // with the file info.
                if (event.resultCode != 0) {
                    if (downloadListener != null) {
                        downloadListener.onStart(fullPath);
                    }
                } else {
                    if (downloadListener != null) {
                        downloadListener.onComplete(fullPath, event.fileInfo);
                    }
                }
                // удалить текущую закачку из очереди и продолжить список ожидания
                if (activeRequests.size() > 0) {
                    Map.Entry e = (Map.Entry) activeRequests.entrySet().iterator().next();
                    downloadFile((String) e.getKey(), (Integer) e.getValue());
                } else if (queueListener != null) {
                    queueListener.onQueueFinished();
                }
            }
        } else if (data instanceof AddFeedbackEvent) {
            final AddFeedbackEvent event = (AddFeedbackEvent) data;
            // The request is found and removed by event.text, which must be the name given to
            // startFileDownload.
            PendingRequest pendingRequest = (PendingRequest) pendingRequests.remove(event.text);
            String fullPath = null == pendingRequest? null : pendingRequest.url;
            if (null == fullPath) {
                // этот файл пока не загружаем
                pendingRequests.clear();
                if (progressCallback != null) {
                    progressCallback.onFileError(null);
                }
                if (queueListener != null) {
                    queueListener.onQueueReset();
                }
            } else {
                // resultCode 0 and -3 are both reported as ready; any other code is reported as an
                // error.
                if (event.resultCode == 0 || event.resultCode == -3) {
                    if (progressCallback != null) {
                        progressCallback.onFileReady(fullPath);
                    }
                } else {
                    if (progressCallback != null) {
                        progressCallback.onFileError(fullPath);
                    }
                }
                // удалить текущую закачку из очереди и продолжить список ожидания
                if (pendingRequests.size() > 0) {
                    Map.Entry e = (Map.Entry) pendingRequests.entrySet().iterator().next();
                    publishStatus((String) e.getKey(), ((PendingRequest) e.getValue()).key);
                } else if (queueListener != null) {
                    queueListener.onQueueFinished();
                }
            }
        }
    }

    /**
     * Отменяет текущую закачку если она есть. Остальные закачки не трогаются
     * @param key Полный путь к файлу
     */
    public final void cancel(String key) {
        // Only the head is uploading. Removing any other key just drops it from the queue.
        // Removing the head also cancels its upload and starts the next one.
        if (activeRequests.size() != 0) {
            Map.Entry e = (Map.Entry) activeRequests.entrySet().iterator().next();
            activeRequests.remove(key);
            if (((String) e.getKey()).equals(key)) {
                App.getMccStorage().cancelFileUpload();
                if (activeRequests.size() > 0) {
                    e = (Map.Entry) activeRequests.entrySet().iterator().next();
                    downloadFile((String) e.getKey(), (Integer) e.getValue());
                }
            }
        }
    }

    /**
     * @return Идентификатор сессии
     */
    public final String getSessionId() {
        return sessionId;
    }

    /**
     * Начинает новую сессию
     */
    public final void newSession() {
        // Unlike reset, observers and listeners stay in place, and a running upload is not
        // cancelled; only the queues and the session id change.
        activeRequests.clear();
        pendingRequests.clear();
        sessionId = UUID.randomUUID().toString();
    }

    /**
     * @return true, если есть закачки в очереди
     */
    public final boolean hasPending() {
        // True while either queue holds entries, including the one in progress.
        return activeRequests.size() > 0 || pendingRequests.size() > 0;
    }
}
