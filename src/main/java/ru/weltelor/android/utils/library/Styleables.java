/*
 * Republishes the gallery attribute arrays from the app's R.styleable class: one for the gallery,
 * one for its items and one for the tile that adds a new item. Each array is followed by the
 * positions of its attributes in the TypedArray obtained with it.
 */
package ru.weltelor.android.utils.library;

import ru.weltelor.android.afisha.r29.R;

/**
 * Attribute arrays and indices of the linear gallery. ProgressWheel is the same array as in
 * StyleableIds, so its indices are shared.
 */
public final class Styleables {
    /**
     * Each index below is valid only against the array declared just above it; pairing an index
     * with another array reads the wrong attribute.
     */
    public static final int[] LinearGallery = R.styleable.LinearGallery;
    public static final int LinearGallery_lg_itemStyle = R.styleable.LinearGallery_lg_itemStyle;
    public static final int LinearGallery_lg_newItemStyle = R.styleable.LinearGallery_lg_newItemStyle;
    public static final int LinearGallery_lg_itemWidth = R.styleable.LinearGallery_lg_itemWidth;
    public static final int LinearGallery_lg_itemSpacing = R.styleable.LinearGallery_lg_itemSpacing;

    public static final int[] LinearGalleryItem = R.styleable.LinearGalleryItem;
    public static final int LinearGalleryItem_lgi_progressStyle = R.styleable.LinearGalleryItem_lgi_progressStyle;
    public static final int LinearGalleryItem_lgi_removeImage = R.styleable.LinearGalleryItem_lgi_removeImage;
    public static final int LinearGalleryItem_lgi_image = R.styleable.LinearGalleryItem_lgi_image;
    public static final int LinearGalleryItem_lgi_dragSourceBackground = R.styleable.LinearGalleryItem_lgi_dragSourceBackground;
    public static final int LinearGalleryItem_lgi_dragTargetBackground = R.styleable.LinearGalleryItem_lgi_dragTargetBackground;
    public static final int LinearGalleryItem_lgi_imageBackground = R.styleable.LinearGalleryItem_lgi_imageBackground;

    public static final int[] LinearGalleryNewItem = R.styleable.LinearGalleryNewItem;
    public static final int LinearGalleryNewItem_lgni_background = R.styleable.LinearGalleryNewItem_lgni_background;
    public static final int LinearGalleryNewItem_lgni_textAppearance = R.styleable.LinearGalleryNewItem_lgni_textAppearance;

    /**
     * No index constants accompany this array in this class; read it with the pw_ indices declared
     * in StyleableIds.
     */
    public static final int[] ProgressWheel = R.styleable.ProgressWheel;

    /**
     * Private, since the class only holds constants.
     */
    private Styleables() {
    }
}
