/*
 * Compact event row with a title, an info line that is hidden when empty, and a small photo.
 * setEvent fills all three. The image view's tag holds the last requested URL, so rebinding the
 * same event does not issue the image request again.
 */
package ru.weltelor.android.afisha.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

public class EventShortView extends LinearLayout {

	private TextView titleView;
	private TextView infoView;
	
	private ImageView imageView;
	
	private Event event;
	private d_2 imageLoaderOptions;
	
	public EventShortView(Context context) {
		this(context, null);
	}

	public EventShortView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.event_short_item, this);

		titleView = (TextView) findViewById(R.id.event_title);
		infoView = (TextView) findViewById(R.id.event_info);
		imageView = (ImageView) findViewById(R.id.event_small_image);

		imageLoaderOptions = App.getImageOptions();
	}

	private void setImage(Photo photo) {
		if (photo == null) {
			imageView.setImageResource(R.drawable.photo_placeholder);
			// The tag is cleared so the next real photo is always requested, even if its URL
			// matches an earlier one.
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
		// An empty or null info string removes the line from the layout (GONE) rather than leaving
		// a blank gap.
		infoView.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
	}	

	private void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public void setEvent(Event event) {
		this.event = event;
		setTitle(event.title);
		// The info text is built by App.getEventsInfoLoader() from the whole event.
		setInfo(App.getEventsInfoLoader().formatEventInfo(event));
		setImage(event.smallPhoto);
	}
}
