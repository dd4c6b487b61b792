package ru.weltelor.android.afisha.app.events;

import java.util.ArrayList;

/**
 * Quality codes of a video to look for when code 3 is absent, best first: the lower codes, then
 * the higher ones.
 */
final class PreferredQualities extends ArrayList<Integer> {
    PreferredQualities(YouTubeVideo video) {
        super(4);
        add(2);
        add(1);
        add(0);
        add(4);
    }
}
