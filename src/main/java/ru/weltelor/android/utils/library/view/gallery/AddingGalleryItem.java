/*
 * Footer gallery item for an add button: it carries the add callback and a label, and
 * GalleryAdapter compares its position with the count of normal items to choose the starred title
 * or the plain label.
 */
package ru.weltelor.android.utils.library.view.gallery;

public final class AddingGalleryItem extends AbstractGalleryItem {

    /**
     * While fewer normal items exist than this value, the adapter shows the starred title; at the
     * initial 0 it always shows the plain label.
     */
    public int count;
    private AddClickListener addListener;
    private String label;

    public AddingGalleryItem(String label, AddClickListener addListener) {
        count = 0;
        this.label = label;
        this.addListener = addListener;
    }

    public final AddClickListener getTemplate() {
        return addListener;
    }

    public final int getPosition() {
        return count;
    }

    public final String getTitle() {
        return label + " *";
    }

    public final String getSubtitle() {
        return label;
    }

}
