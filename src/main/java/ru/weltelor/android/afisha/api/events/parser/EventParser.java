/*
 * Turns a successful single-event reply into one Event, including its description, photo gallery
 * and videos. parse reads the scalar fields directly, while helpers handle nested parts:
 * parsePhoto for the small and large photos, parseVideos for the Videos array, and
 * extractGalleryPhotos for image links inside the HTML description. Gallery photos from the Photos
 * array come first, followed by those pulled from the description. A missing required key throws
 * JSONException and leaves event partly filled, since it is assigned before the other fields.
 */
package ru.weltelor.android.afisha.api.events.parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;

import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.afisha.app.events.GalleryPhoto;
import ru.weltelor.android.afisha.app.events.Photo;
import ru.weltelor.android.afisha.app.events.WeltelorVideo;
import ru.weltelor.android.utils.library.DateUtils;
import ru.weltelor.android.utils.library.api.parser.BaseParser;

public final class EventParser extends BaseParser {
  public Event event;

  // Moves links that wrap a single image pointing to a jpg out of the description into gallery photos
  private static ArrayList extractGalleryPhotos(Document html) {
    ArrayList photos = new ArrayList();
    // Setting a base URI lets the abs: attribute lookups resolve relative src and href values to
    // full URLs.
    html.setBaseUri("http://media.example/");
    for (Element article : html.getElementsByTag("a")) {
      GalleryPhoto galleryPhoto = null;
      // Only a link with exactly one child, an img, whose resolved href ends in "jpg"
      // (case-sensitive) counts; other links stay in the description.
      if (article.children().size() == 1) {
        Element photo = article.child(0);
        if (photo.tag().getName().equals("img")) {
          String thumbnailUrl = photo.attr("abs:src");
          String fullPhotoUrl = article.attr("abs:href");
          if (fullPhotoUrl.endsWith("jpg")) {
            galleryPhoto = new GalleryPhoto(thumbnailUrl, fullPhotoUrl);
          }
        }
      }

      if (galleryPhoto != null) {
        photos.add(galleryPhoto);
        // Removing the matched link takes its image out of the document, so the stored description
        // no longer shows it.
        article.remove();
      }
    }

    return photos;
  }

  private static Photo parsePhoto(JSONObject object)
      throws JSONException {
    Photo photo = new Photo();
    photo.url = object.getString("url");
    // All five keys are required here, unlike the digest photo, which reads only url.
    photo.width = object.getLong("w");
    photo.height = object.getLong("h");
    photo.size = object.getLong("size");
    photo.mimeType = object.getString("mime");
    return photo;
  }

  private static ArrayList parseVideos(JSONArray jsonArray)
      throws JSONException {
    ArrayList videos = new ArrayList();
    for (int i = 0; i < jsonArray.length(); i++) {
      JSONObject jsonObject = jsonArray.getJSONObject(i);

      WeltelorVideo video = new WeltelorVideo();
      video.title = jsonObject.getString("Title");
      // id takes the ImageSrc value and url takes the VideoSrc value.
      video.id = jsonObject.getString("ImageSrc");
      video.url = jsonObject.getString("VideoSrc");
      videos.add(video);
    }

    return videos;
  }

  @Override
  public final void parse(JSONObject object)
      throws JSONException {
    super.parse(object);
    if (resultCode == 0L) {
      JSONObject jsonObject = object.getJSONObject("Event");
      event = new Event(jsonObject.getLong("EventID"));
      event.objectId = jsonObject.getString("ObjectID");

      event.typeId = jsonObject.getLong("TypeID");
      event.categoryIds = parseIds(jsonObject.getJSONArray("Groups"));
      // DateCreate is in Unix seconds.
      event.created = DateUtils.fromUnixSeconds(jsonObject.getLong("DateCreate"));
      event.title = jsonObject.getString("Title");

      ArrayList galleryPhotos = new ArrayList();
      JSONArray jsonArray = jsonObject.getJSONArray("Photos");
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject galleryPhotoObject = jsonArray.getJSONObject(i);
        GalleryPhoto galleryPhoto = new GalleryPhoto();
        galleryPhoto.title = galleryPhotoObject.getString("title");
        galleryPhoto.url = galleryPhotoObject.getString("src");
        galleryPhotos.add(galleryPhoto);
      }

      // The description must be parsed and stripped of gallery links before body() is serialized,
      // or those images would stay in the description as well as the gallery.
      Document parseDescription = Jsoup.parse(jsonObject.getString("Description"));
      galleryPhotos.addAll(extractGalleryPhotos(parseDescription));
      event.galleryPhotos = galleryPhotos;
      // body().toString() yields outer HTML, so the text includes the body tags themselves.
      event.description = parseDescription.body().toString();

      event.genre = jsonObject.getString("Genre");
      event.genreIds = parseIds(jsonObject.getJSONArray("Genres"));
      event.country = jsonObject.getString("Country");

      event.length = jsonObject.getString("Length");
      event.producer = jsonObject.getString("Producer");
      String role = jsonObject.getString("Role");
      // Tags are stripped only when the role contains both < and >, so "<b>A</b>&nbsp;B" becomes
      // "A B"; plain roles pass through untouched, entities included.
      event.role = role.contains("<") && role.contains(">") ? Jsoup.clean(role, Whitelist.none()).replace("&nbsp;", " ") : role;

      event.author = jsonObject.getString("Author");
      event.year = jsonObject.getString("Year");
      event.mpaaRating = jsonObject.getLong("MPAARating");
      event.ageLimit = jsonObject.getString("AgeLimit");
      event.url = jsonObject.getString("Share");

      // A missing or JSON-null photo key leaves smallPhoto or largePhoto null.
      if (!jsonObject.isNull("PhotoSmall")) event.smallPhoto = parsePhoto(jsonObject.getJSONObject("PhotoSmall"));
      if (!jsonObject.isNull("PhotoLarge")) event.largePhoto = parsePhoto(jsonObject.getJSONObject("PhotoLarge"));

      // YouTube entries are kept as plain strings through parseStrings.
      event.youTubeVideos = parseStrings(jsonObject.getJSONArray("VideosYouTube"));
      event.videos = parseVideos(jsonObject.getJSONArray("Videos"));
    }
  }
}
