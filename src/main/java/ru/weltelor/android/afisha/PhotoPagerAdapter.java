/*
 * Builds one view per pager page from item_pager_image and wires it by item kind. Video pages get
 * a non-zoomable PhotoView whose tap and click go to a PhotoOpenListener. Photo pages are
 * zoomable, and a tap toggles system UI through PhotoTapListener. Each page then loads its preview
 * image with a PhotoLoadListener bound to that page's EmptyView, play button and position.
 * destroyItem undoes the listener wiring before removing the view.
 */
package ru.weltelor.android.afisha;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a.a.b.f_2;

import ru.weltelor.android.afisha.app.events.WeltelorVideo;
import ru.weltelor.android.afisha.app.events.YouTubeVideo;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.utils.library.view.EmptyView;

import uk.co.senab.photoview.PhotoView;

/**
 * Pages span one combined index over Weltelor videos, YouTube videos and photos. PhotoList maps each
 * pager position to an index in the matching list.
 */
final class PhotoPagerAdapter extends PagerAdapter {
    final PhotoList photoList;

    /**
     * Created from the constructor's context and used for every page inflation.
     */
    private LayoutInflater inflater;

    PhotoPagerAdapter(PhotoList photos, Context context) {
        photoList = photos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the layout that instantiateItem returned, so it can be cast straight to
        // View.
        View view = (View) object;
        view.setOnClickListener(null); // Remove stale click listener

        PhotoView photoView = (PhotoView) view.findViewById(R.id.photo);
        photoView.setOnViewTapListener(null); // Remove stale tap listener

        // Listeners are cleared first, so the removed view no longer holds the adapter through
        // them.
        container.removeView(view);
    }

    @Override
    public final int getCount() {
        // Delegated to PhotoList so the pager's size matches the combined item count.
        return photoList.getItemCount();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false because the layout is added to the container explicitly
        // further down.
        View imageLayout = inflater.inflate(R.layout.item_pager_image, container, false);

        PhotoView photoView = (PhotoView) imageLayout.findViewById(R.id.photo);
        EmptyView empty = (EmptyView) imageLayout.findViewById(R.id.empty);
        ImageView playButton = (ImageView) imageLayout.findViewById(R.id.btn_play);

        if (photoList.isVideoPosition(position)) {
            //
            // Video actions
            //

            photoView.setZoomable(false);

            // One listener instance serves both the PhotoView tap and the layout click.
            PhotoOpenListener openListener = new PhotoOpenListener(this);
            photoView.setOnViewTapListener(openListener);
            imageLayout.setOnClickListener(openListener);
        } else {
            //
            // Photo actions
            //

            photoView.setZoomable(true);

            PhotoTapListener tapListener = new PhotoTapListener(this);
            imageLayout.setOnClickListener(tapListener);
            photoView.setOnViewTapListener(tapListener);
        }

        String imageUrl;
        // Weltelor videos take their preview from id, YouTube videos from getUrl(), and photos are
        // plain URL strings.
        if (photoList.isWeltelorPosition(position)) {
            // Weltelor video
            imageUrl = ((WeltelorVideo) photoList.weltelorPhotos.get(PhotoList.toWeltelorIndex(position))).id;
        } else if (photoList.isYoutubePosition(position)) {
            // YouTube Video
            imageUrl = ((YouTubeVideo) photoList.youtubeVideos.get(photoList.toYoutubeIndex(position))).getUrl();
        } else {
            // Photo
            imageUrl = (String) photoList.photos.get(photoList.toPhotoIndex(position));
        }

        // Each page gets its own PhotoLoadListener carrying its own position. Its callbacks
        // therefore update this page's EmptyView and play button rather than those of the current
        // page.
        f_2.a().a(imageUrl, photoView, photoList.imageOptions,
                new PhotoLoadListener(this, empty, position, playButton));

        // Added at index 0. The returned layout is the key that isViewFromObject and destroyItem
        // later receive.
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
