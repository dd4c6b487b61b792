/*
 * Binds an Event to a horizontal row: the title, the formatted info, one photo and an age badge.
 * Each optional part (info, photo, badge) falls back to hidden or a placeholder when its value is
 * missing. Image options come from App but can be replaced before binding.
 */
package ru.weltelor.android.afisha.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.f_2;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.afisha.app.events.Photo;
import ru.weltelor.android.afisha.r29.R;

/**
 * Event row with title, info, image and an age badge. Chooses the small or large photo by the
 * configured image size.
 */
public class EventView extends LinearLayout {

	private TextView titleView;
	private TextView infoView;
	
	private ImageView imageView;
	private TextView ageView;
	
	private d_2 imageLoaderOptions;
	private boolean useLargeImage;
	
	public EventView(Context context) {
		this(context, null);
	}

	public EventView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The layout is inflated into this view, and orientation and padding are set in code after
		// inflation.
		View.inflate(getContext(), R.layout.event_item, this);

		setOrientation(HORIZONTAL);

		final Resources res = getResources();
		final int margin_end = res.getDimensionPixelOffset(R.dimen.margin_horizontal);
		final int margin_vertical = res.getDimensionPixelOffset(R.dimen.margin_vertical);
		setPadding(margin_end, margin_vertical, margin_end, margin_vertical);
		
		titleView = (TextView) findViewById(R.id.event_title);
		infoView = (TextView) findViewById(R.id.event_info);
		imageView = (ImageView) findViewById(R.id.event_small_image);
		ageView = (TextView) findViewById(R.id.event_age_num);
		
		imageLoaderOptions = App.getImageOptions();
		// Compared in pixels, so density matters: 60dp is 90px at 1.5x and still picks the small
		// photo. Above 90px picks the large one.
		useLargeImage = getResources().getDimensionPixelSize(R.dimen.event_image_size) > 90;
	}

	private void setAgeLimit(String ageLimit) {
		// The badge is shown only for a non-null, non-empty age limit; otherwise it is GONE.
		ageView.setVisibility(!ru.weltelor.android.utils.library.StringUtils.isNullOrEmpty(ageLimit) ? View.VISIBLE : View.GONE);
		ageView.setText(ageLimit);
	}
	
	/**
	 * Works like EventShortView.setImage: the tag holds the last requested URL, and a request is
	 * made only when no drawable is shown or the URL has changed.
	 */
	private void setImage(Photo photo) {
		if (photo == null) {
			imageView.setImageResource(R.drawable.photo_placeholder);
			// Clearing the tag forces a request for whatever photo is set next.
			imageView.setTag(null);
		} else {
			ImageView view = imageView;
			final String url = photo.url;
			// не загружать изображение дважды
			if ((imageView.getDrawable() == null) || !(url.equals(view.getTag()))) {
				f_2.a().a(photo.url, imageView, imageLoaderOptions);
				imageView.setTag(photo.url);
			}
		}
	}

	private void setInfo(CharSequence info) {
		infoView.setText(info);
		infoView.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
	}	

	private void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	/**
	 * The photo size was chosen once in the constructor, so every bind on this instance uses the
	 * same size.
	 */
	public void setEvent(Event event) {
		setTitle(event.title);
		setInfo(App.getEventsInfoLoader().formatEventInfo(event));
		setImage(useLargeImage ? event.largePhoto : event.smallPhoto);
		// The badge text comes from event.ageLimit.
		setAgeLimit(event.ageLimit);
	}

	/**
	 * Affects only image requests made after this call; an image already requested keeps the old
	 * options.
	 */
	public void setImageLoaderOptions(d_2 options) {
		imageLoaderOptions = options;
	}
}
