/*
 * An ImageView that sizes itself to the proportions of its Photo. onMeasure lets ImageView measure
 * first. Then, when photo has a positive width and height, it takes a height budget from
 * getSafeDesiredHeight and picks a width and height that keep the photo's aspect ratio inside that
 * budget. Each constructor also builds imageOptions the same way.
 */
package ru.weltelor.android.afisha.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;

import ru.weltelor.android.afisha.app.events.Photo;
import ru.weltelor.android.afisha.r29.R;

public class PhotoImageView extends ImageView {

    /**
     * Read by onMeasure on every pass; while it is null or has a zero or negative side, the size
     * ImageView measured is kept unchanged.
     */
    public Photo photo;
    public d_2 imageOptions;

    public PhotoImageView(Context context) {
        super(context);

        e_2 imageOptionsBuilder = new e_2();
        imageOptionsBuilder.g = true;
        imageOptionsBuilder.h = true;
        imageOptionsBuilder.i = true;
        imageOptionsBuilder.j = com.a.a.b.a.e.e;
        // On API 21 and later q gets a com.a.a.b.c.b built from the long_anim_time integer
        // resource; below 21 it gets a com.a.a.b.c.c.
        imageOptionsBuilder.q = Build.VERSION.SDK_INT >= 21 ? new com.a.a.b.c.b(getResources().getInteger(R.integer.long_anim_time)) : new com.a.a.b.c.c();
        imageOptions = imageOptionsBuilder.a();
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        e_2 imageOptionsBuilder = new e_2();
        imageOptionsBuilder.g = true;
        imageOptionsBuilder.h = true;
        imageOptionsBuilder.i = true;
        imageOptionsBuilder.j = com.a.a.b.a.e.e;
        imageOptionsBuilder.q = Build.VERSION.SDK_INT >= 21 ? new com.a.a.b.c.b(getResources().getInteger(R.integer.long_anim_time)) : new com.a.a.b.c.c();
        imageOptions = imageOptionsBuilder.a();
    }

    public PhotoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        e_2 imageOptionsBuilder = new e_2();
        imageOptionsBuilder.g = true;
        imageOptionsBuilder.h = true;
        imageOptionsBuilder.i = true;
        imageOptionsBuilder.j = com.a.a.b.a.e.e;
        imageOptionsBuilder.q = Build.VERSION.SDK_INT >= 21 ? new com.a.a.b.c.b(getResources().getInteger(R.integer.long_anim_time)) : new com.a.a.b.c.c();
        imageOptions = imageOptionsBuilder.a();
    }

    /**
     * Returns the theme's actionBarSize in pixels, or 0 when the theme does not resolve that
     * attribute.
     */
    private int getActionbarSize() {
        int height = 0;
        Resources.Theme theme = getContext().getTheme();
        TypedValue tv = new TypedValue();
        if (theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
            height = getResources().getDimensionPixelSize(tv.resourceId);
        }
        return height;
    }

    /**
     * Height budget in pixels: screen height less the action bar, a 48-unit strip and twice
     * default_indent, then clamped to the min and max dimens. Because the max clamp runs last, the
     * max wins if it is below the min. Example: 1920 px screen, 112 px bar, strip 144, indent 32
     * gives 1920-112-144-64 = 1600 before clamping.
     */
    private int getSafeDesiredHeight() {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int defaultSize = resources.getDimensionPixelOffset(R.dimen.min_photo_desired_height);
        int maxSize = resources.getDimensionPixelOffset(R.dimen.max_photo_desired_height);
        int freeHeight = metrics.heightPixels - getActionbarSize();
        // ydpi is the physical vertical dots per inch, so the 48 units scale with the real screen
        // density rather than the logical density bucket.
        freeHeight -= Math.round(getResources().getDisplayMetrics().ydpi / DisplayMetrics.DENSITY_DEFAULT * 48);
        freeHeight -= getResources().getDimensionPixelSize(R.dimen.default_indent) * 2;
        freeHeight = Math.max(defaultSize, freeHeight);
        freeHeight = Math.min(maxSize, freeHeight);
        return freeHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (photo != null && photo.height > 0 && photo.width > 0) {
            int desiredWidth;
            // запрос конкретной ширины
            if (MeasureSpec.getMode(widthMeasureSpec) != 0) {
                // EXACTLY or AT_MOST: reuse the width ImageView already settled on.
                desiredWidth = getMeasuredWidth();
            } else {
                // UNSPECIFIED (mode 0): fall back to the size carried in the spec.
                desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
            }
            int desiredHeight = getSafeDesiredHeight();
            int maxWidth = desiredWidth;
            // если места по ширине больше, чем нужно по пропорциям фото,
            // надо ограничить ширину
            int photoWidth = getPaddingLeft() +
                    getPaddingRight();
            int photoHeight = getPaddingTop() +
                    getPaddingBottom();
            float ratio = (float)photo.width / photo.height;
            // If the content box would be wider than the photo at full budget height, narrow the
            // width so the content is exactly budget-high. Example: no padding, 1080 wide, budget
            // 800, 400x300 photo: 1080/800 = 1.35 > 1.333, so the width becomes round(800*1.333) =
            // 1067 and the height below comes out at 800.
            if (((float)(desiredWidth - photoWidth) / (desiredHeight - photoHeight)) > ratio) {
                maxWidth = Math.round((desiredHeight - photoHeight) * ratio + photoWidth);
            }

            photoWidth = getPaddingLeft() +
                    getPaddingRight();
            photoHeight = getPaddingTop() +
                    getPaddingBottom();
            // Height follows from the chosen width so the content keeps the photo ratio; a 400x200
            // photo (ratio 2) at 600 px content width gives 300 plus vertical padding.
            int measuredHeight = (int) ((maxWidth - photoWidth) / ((float)photo.width / photo.height)) + photoHeight;
            setMeasuredDimension(maxWidth, measuredHeight);
        }
    }
}
