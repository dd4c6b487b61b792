/*
 * Drag shadow for a gallery cell. The constructor takes the bitmap shown in the cell's image view
 * and center-crops it once to that view's aspect ratio. onProvideShadowMetrics then sizes the
 * drawable to the view, and onDrawShadow paints it.
 */
package ru.weltelor.android.utils.library.view.gallery;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import ru.weltelor.android.utils.library.ViewIds;

@TargetApi(11)
final class ItemDragShadowBuilder extends View.DragShadowBuilder {
    private int width;
    private int height;
    private Drawable shadowDrawable;

    public ItemDragShadowBuilder(View view) {
        super(view);

        // The cell must hold an ImageView with id ViewIds.image showing a BitmapDrawable, or a
        // cast throws.
        ImageView shadowView = (ImageView) view.findViewById(ViewIds.image);
        width = shadowView.getWidth();
        height = shadowView.getHeight();
        Bitmap shadowBitmap = ((BitmapDrawable)shadowView.getDrawable()).getBitmap();

        // Crop the bitmap to the aspect ratio of the image view
        float scaleX;
        float scaleY;
        // Example: a 100x200 bitmap in a 100x100 view gives scaleY = 100*100/(100*200) = 0.5 and
        // scaleX 1, which keeps the full width and half the height.
        if (shadowBitmap.getWidth() <= shadowBitmap.getHeight()) {
            scaleY = shadowBitmap.getWidth() * height * 1.0F / (width * shadowBitmap.getHeight());
            scaleX = 1.0F;
        } else {
            scaleX = width * shadowBitmap.getHeight() * 1.0F / (shadowBitmap.getWidth() * height);
            scaleY = 1.0F;
        }

        // Casts truncate, so the crop may be a pixel smaller than the exact ratio.
        int scaledWidth = (int) (shadowBitmap.getWidth() * scaleX);
        int scaledHeight = (int) (shadowBitmap.getHeight() * scaleY);

        int dx = 0;
        if (scaleX != 1)
            dx = (shadowBitmap.getWidth() - scaledWidth) / 2;

        int dy = 0;
        if (scaleY != 1)
            dy = (shadowBitmap.getHeight() - scaledHeight) / 2;

        shadowBitmap = Bitmap.createBitmap(shadowBitmap, dx, dy, scaledWidth, scaledHeight);

        shadowDrawable = new BitmapDrawable(shadowView.getContext().getResources(), shadowBitmap);
    }

    public final void onDrawShadow(@NonNull Canvas canvas) {
        shadowDrawable.draw(canvas);
    }

    public final void onProvideShadowMetrics(@NonNull Point size, @NonNull Point touch) {
        // Bounds must be set here because onDrawShadow draws using them, and it runs after this
        // method.
        shadowDrawable.setBounds(0, 0, width, height);
        size.set(width, height);
        // Putting the touch point at the centre keeps the shadow centred under the finger.
        touch.set(width / 2, height / 2);
    }
}
