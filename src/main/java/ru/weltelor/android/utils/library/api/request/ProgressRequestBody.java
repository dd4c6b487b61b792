/*
 * Streams a file as a request body and reports the cumulative byte count to a ProgressListener
 * after each chunk. ApiRequest.buildMultipart attaches it as the file part of a multipart POST.
 */
package ru.weltelor.android.utils.library.api.request;

import a.h;
import a.p;
import a.z;

import com.b.a.a.m;
import com.b.a.aa;
import com.b.a.ai;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

/**
 * Тело запроса из файла, сообщающее о количестве отправленных байт. Зависит от OkHTTP
 * 
 */
public final class ProgressRequestBody extends ai {
    // ----------------------------------------------------------------------------------------Fields
    private aa mediaType;
    private File file;
    private ProgressListener listener;
    /**
     * -1 marks the length as not yet read. Once set, it stays fixed even if the file changes.
     */
    private long cachedLength = -1;

    // ----------------------------------------------------------------------------------Constructors
    public ProgressRequestBody(aa mediaType, File file, ProgressListener listener) {
        super();
        this.mediaType = mediaType;
        this.file = file;
        this.listener = listener;
    }

    // --------------------------------------------------------------------------------------Methods
    @Override
    public final aa a() {
        return mediaType;
    }

    @Override
    public final void a(h sink) throws EOFException, FileNotFoundException, InterruptedIOException, ProtocolException {
        z source = null;
        try {
            source = p.a(file);
            if (source == null) throw new IllegalArgumentException("source == null");
            long total = 0;
            while (true) {
                // Each pass asks for at most 2048 bytes and ends when the call returns -1.
                long read = source.a(sink.b(), 2048L);
                if (read == -1L) {
                    break;
                }
                // The listener gets a running total, not per-chunk sizes. For a 5000-byte file
                // read in full chunks it sees 2048, 4096 and then 5000.
                total += read;
                sink.q();
                // The listener may be null; then only the copy happens.
                if (listener != null) {
                    listener.onProgress(total);
                }
            }
        } finally {
            // This runs in finally, so it happens on both normal and failing paths, including when
            // the file cannot be opened.
            m.a(source);
        }
    }

    @Override
    public final long b() {
        // The file length is read once on the first call and cached for all later calls.
        if (cachedLength < 0) cachedLength = file.length();
        return cachedLength;
    }
}
