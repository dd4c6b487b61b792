package ru.weltelor.android.utils.library.tasks;

import ru.weltelor.android.utils.library.common.Coded;

/**
 * Result of a background task passed to observers: 0 on success, otherwise an error code.
 */
public class TaskResult extends Coded {

    public TaskResult(int code) {
        super(code);
    }
}
