/*
 * Launches MainActivity through AppHost, fetches today's digest titles straight from the local
 * server, and waits until any one of those titles shows among the texts in the activity's window.
 * It then draws the decor view into a bitmap, writes it as a PNG to target/start.png, and prints
 * the file's path and every text on the screen. AppHost.prepare runs before the launch, and
 * AppHost.stop runs in finally so the host is torn down even when the wait or the drawing throws.
 */
package ru.weltelor.android.afisha;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: the app from its launcher in the host, up to MainActivity's first screen with
 * the server's digest; writes target/start.png and prints the texts on the screen.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost.prepare();
        try {
            final MainActivity main = AppHost.launch(MainActivity.class);
            final List<String> titles = digestTitles();
            // One matching text is enough: the loop returns true on the first text found in the
            // titles, so a screen that shows only part of the digest still ends the wait.
            AppHost.idleUntil(() -> {
                for (String text : AppHost.texts(main.getWindow().getDecorView())) if (titles.contains(text)) return true;
                return false;
            });
            View root = main.getWindow().getDecorView();
            // createBitmap throws on a zero width or height, so the decor view must already be
            // laid out by the time the wait ends.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // Real pixels come only from the class's NATIVE graphics mode.
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
            System.out.println("Texts on " + main.getClass().getSimpleName() + ":");
            for (String text : AppHost.texts(root)) System.out.println("  " + text);
            // Only checks that bytes were written; the picture itself is meant for a person to
            // look at.
            assertTrue(png.length() > 0);
        } finally {
            AppHost.stop();
        }
    }

    /** Titles of today's digest, as the server answers them. */
    static List<String> digestTitles() throws Exception {
        URL url = new URL(AppHost.server.baseUrl() + "/service/api/afisha/?action=Digest&v=2&Range=today&Limit=2&regid=29");
        try (InputStream in = url.openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next() return the whole response as one token, which is then
            // parsed as a single JSON object.
            JSONArray digest = new JSONObject(scanner.useDelimiter("\\A").next()).getJSONArray("Digest");
            List<String> titles = new ArrayList<>();
            // Every digest entry must carry a Title string, or getString throws JSONException and
            // the test fails.
            for (int i = 0; i < digest.length(); i++) titles.add(digest.getJSONObject(i).getString("Title"));
            return titles;
        }
    }

}
