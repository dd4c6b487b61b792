package ru.weltelor.android.afisha;

import android.content.AsyncQueryHandler;

import org.robolectric.annotation.Implements;

/**
 * Takes the place of Robolectric's own shadow of AsyncQueryHandler, which runs each query inside
 * the call, and implements nothing: the framework's worker thread runs the queries and their
 * results arrive on the main looper after the call, as on a device. Registered in
 * robolectric.properties.
 */
@Implements(AsyncQueryHandler.class)
public class ShadowAsyncQueryHandler {
}
