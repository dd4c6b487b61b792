/*
 * Shows an event's videos and photos full screen in one ViewPager. The intent carries two video
 * lists and a list of photo URLs, and getItemCount sums the three sizes. The position helpers
 * translate a pager position into an index within the list it falls in. The starting page comes
 * from the type extra or from saved state, which also restores whether the action bar was showing.
 * Each start refreshes the action-bar title, which gives way to an empty message when there is
 * nothing to show.
 */
package ru.weltelor.android.afisha;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;

import com.a.a.b.d_2;
import com.a.a.b.e_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.afisha.app.events.GalleryPhoto;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.utils.library.view.EmptyView;

/**
 * Pager positions are ordered as weltelor videos, then youtube videos, then photos. With 2 weltelor, 3
 * youtube and 4 photos, positions 0-1 are weltelor, 2-4 youtube and 5-8 photos; position 5 maps to
 * photo index 0.
 */
public class PhotoList extends CommonActivity {
    String title;
    List photos;
    /**
     * Replaced in onCreate by the list from the weltelor extra; the initial empty list only
     * matters before then.
     */
    protected List weltelorPhotos = new ArrayList();
    protected List youtubeVideos = new ArrayList();
    d_2 imageOptions;
    /**
     * Current pager position, saved under position. The title and the video/photo checks are
     * computed from it.
     */
    int position;
    private ViewPager viewPager;
    private EmptyView emptyView;
    /**
     * Overwritten in onCreate from the type extra, which defaults to 0 there.
     */
    private int photoType = 2;

    /**
     * The keys mirror those read in onCreate. "weltelor" carries the event's own videos and
     * "youtube" the passed list; photos are sent as URLs in gallery order.
     */
    public static Bundle createArguments(Event event, ArrayList arrayList, int i) {
        Bundle bundle = new Bundle();
        bundle.putString("title", event.title);
        ArrayList<String> arrayList2 = new ArrayList<>();
        Iterator it = event.galleryPhotos.iterator();
        while (it.hasNext()) {
            arrayList2.add(((GalleryPhoto) it.next()).url);
        }
        bundle.putStringArrayList("photos", arrayList2);
        bundle.putParcelableArrayList("weltelor", event.videos);
        bundle.putParcelableArrayList("youtube", arrayList);
        // Type 1 opens the viewer at the first photo; any other value opens position 0.
        bundle.putInt("type", i);
        return bundle;
    }

    boolean isWeltelorPosition(int i) {
        // The weltelor block starts at position 0, so the position is also its index.
        return i >= 0 && i < this.weltelorPhotos.size();
    }

    static int toWeltelorIndex(int i) {
        return i;
    }

    boolean isYoutubePosition(int i) {
        // With no youtube videos the range is empty and this is always false.
        return i >= this.weltelorPhotos.size() && i < this.weltelorPhotos.size() + this.youtubeVideos.size();
    }

    int toYoutubeIndex(int i) {
        // Valid only when isYoutubePosition holds; e.g. with 2 weltelor videos, position 3 maps to
        // youtube index 1.
        return i - this.weltelorPhotos.size();
    }

    final void updateActionBar() {
        String string;
        // With nothing to show, the pager is hidden and the empty view is shown, while the title
        // is left as it was.
        if (getItemCount() == 0) {
            getSupportActionBar().show();
            this.viewPager.setVisibility(View.GONE);
            this.emptyView.showMessage(getString(R.string.empty));
            this.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        if (isVideoPosition(this.position)) {
            // The counters are 1-based and span all three blocks: with 9 items, position 5 gives 6
            // of 9 under the photo title.
            string = getString(R.string.video_list_title, Integer.valueOf(this.position + 1), Integer.valueOf(getItemCount()), this.title);
        } else {
            string = getString(R.string.photo_list_title, Integer.valueOf(this.position + 1), Integer.valueOf(getItemCount()), this.title);
        }
        getSupportActionBar().setTitle(string);
    }

    // Toggles the low-profile system UI flag, or the action bar on older platforms.
    void toggleSystemUi() {
        if (Build.VERSION.SDK_INT >= 14) {
            int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            // XOR flips only the lowest bit and keeps every other visibility bit;
            // isSystemUiVisible reads the same bit.
            int visibility = Build.VERSION.SDK_INT >= 14 ? systemUiVisibility ^ 1 : systemUiVisibility;
            getWindow().getDecorView().setSystemUiVisibility(visibility);
        } else if (getSupportActionBar().isShowing()) {
            getSupportActionBar().hide();
        } else {
            getSupportActionBar().show();
        }
    }

    /**
     * True when the lowest bit is clear, that is, when the flag flipped by toggleSystemUi is off.
     */
    static boolean isSystemUiVisible(int visibility) {
        return (visibility & 1) == 0;
    }

    final int getItemCount() {
        return (this.photos.size() + this.weltelorPhotos.size()) + this.youtubeVideos.size();
    }

    int toPhotoIndex(int i) {
        // Valid only past the video block; e.g. with 2 weltelor and 3 youtube videos, position 5
        // maps to photo 0.
        return i - this.weltelorPhotos.size() - this.youtubeVideos.size();
    }

    final boolean isVideoPosition(int i) {
        // Covers both video blocks; negative positions give false.
        return i >= 0 && i < this.weltelorPhotos.size() + this.youtubeVideos.size();
    }

    @Override
    protected final void setUpActionBar() {
        super.setUpActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean actionBarVisible = true;
        super.onCreate(savedInstanceState);
        if (this.initialized) {
            e_2 builder = new e_2();
            builder.h = true;
            builder.i = true;
            builder.j = com.a.a.b.a.e.e;
            this.imageOptions = builder.a();
            setContentView(R.layout.photo_list);
            if (Build.VERSION.SDK_INT >= 14) {
                getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new PhotoListSystemUiListener(this));
            }
            this.title = getIntent().getStringExtra("title");
            this.photos = getIntent().getStringArrayListExtra("photos");
            this.weltelorPhotos = getIntent().getParcelableArrayListExtra("weltelor");
            this.youtubeVideos = getIntent().getParcelableArrayListExtra("youtube");
            this.photoType = getIntent().getIntExtra("type", 0);
            // For example, type 1 with 2 weltelor and 3 youtube videos starts at 5, the first
            // photo.
            switch (this.photoType) {
                case 1:
                    this.position = this.weltelorPhotos.size() + this.youtubeVideos.size();
                    break;
                case 2:
                    this.position = 0;
                    break;
                default:
                    this.position = 0;
                    break;
            }
            // Saved state overrides the type-based start.
            if (savedInstanceState != null) {
                this.position = savedInstanceState.getInt("position", 0);
                actionBarVisible = savedInstanceState.getBoolean("actionBarVisible", true);
            }
            this.viewPager = (ViewPager) findViewById(R.id.photo_list);
            this.viewPager.setAdapter(new PhotoPagerAdapter(this, this));
            this.viewPager.addOnPageChangeListener(new PhotoListPageListener(this));
            // Set after the adapter so the pager has pages to move to.
            this.viewPager.setCurrentItem(this.position);
            // emptyView must be found here because updateActionBar, called from onStart, uses it.
            this.emptyView = (EmptyView) findViewById(R.id.empty_view);
            if (actionBarVisible) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
            addFlag(1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Share is offered only when there is at least one item.
        if (getItemCount() > 0) {
            MenuItemCompat.setShowAsAction(menu.add((int) R.string.menu_share).setIcon((int) R.drawable.ic_share_white).setOnMenuItemClickListener(new PhotoShareMenuListener(this)), 2);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.initialized) {
            if (hasFlag(1)) {
                // viewPager exists to clear only when onCreate finished, which is what flag 1
                // records.
                this.viewPager.clearOnPageChangeListeners();
                removeFlag(1);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("position", this.position);
        // Read back in onCreate to restore the action bar's visibility.
        bundle.putBoolean("actionBarVisible", getSupportActionBar().isShowing());
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!this.initialized) {
            return;
        }
        // Runs on each start, after onCreate has set the lists and views.
        updateActionBar();
        addFlag(2);
    }

}
