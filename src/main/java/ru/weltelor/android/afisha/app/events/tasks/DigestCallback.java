/*
 * Result of one digest load, where aId is the range DigestTask was given.
 */
package ru.weltelor.android.afisha.app.events.tasks;

import java.util.List;

public interface DigestCallback {
    public void onDigestLoaded(List aDigest, int aId);
    public void onDigestError(long aStatus, int aId);
}
