/*
 * Drives long-press reordering of gallery cells. onLongClick starts a platform drag from a
 * draggable cell when the gallery allows it, and the same listener, attached to each cell,
 * receives that drag's events. Entering another drop-target cell previews the move by shifting
 * cell contents and moving the item in the adapter; leaving that cell reverses it, and a drop
 * keeps it. After a successful end the adapter and gallery are told the items changed. The index
 * fields and the source cell persist across events and tie each ENTERED to its matching EXITED.
 */
package ru.weltelor.android.utils.library.view.gallery;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipDescription;
import android.view.DragEvent;
import android.view.View;

@TargetApi(11)
final class DragAndDropListener implements View.OnDragListener, View.OnLongClickListener {
    /**
     * Adapter indices of the dragged and hovered items for the move currently applied. -1 means no
     * move; indexOfItem also yields -1 for items outside the regular list, such as footer items,
     * so hovering those never moves anything.
     */
    private int dragFromIndex;
    private int dragToIndex;
    private GalleryItem draggedItem;
    private GalleryItem targetItem;
    /**
     * Set when onLongClick starts a drag, and cleared only by a successful DRAG_ENDED.
     */
    private boolean dragInProgress;
    /**
     * Cell that began the last drag; until one exists, onDrag consumes no events.
     */
    private GridCell dragSourceCell;
    final LinearGalleryView galleryView;

    DragAndDropListener (LinearGalleryView view) {
        galleryView = view;
        dragInProgress = false;
        dragFromIndex = -1;
        dragToIndex = -1;
    }

    /**
     * Mirrors adapter.moveItem on the visible cells. Example with 3 columns: moving from 0 to 2
     * rotates the row, so cells 0, 1 and 2 then show the former items of cells 1, 2 and 0; moving
     * from 1 to 4 crosses rows and just swaps cells 1 and 4.
     */
    private void shiftCells(int from, int to) {
        GridCell source = (GridCell) galleryView.gridView.getChildAt(from);
        GridCell target = (GridCell) galleryView.gridView.getChildAt(to);
        int columns = galleryView.gridView.getNumColumns();
        // Within one row the cells in between shift by one; across rows the two cells swap
        if (from/columns - to/columns == 0) {
            GalleryItem draggedClone = source.getGalleryItem();
            // Steps by +1 or -1 toward 'to'; each cell takes its neighbour's item, and the saved
            // dragged item finally lands in 'to'.
            int direction = (int) Math.signum(to - from);
            for (int i = from; i != to; i += direction) {
                GridCell curCell = (GridCell) galleryView.gridView.getChildAt(i);
                GalleryItem nextItem = ((GridCell) galleryView.gridView.getChildAt(i + direction)).getGalleryItem();
                curCell.setGalleryItem(nextItem);
            }
            target.setGalleryItem(draggedClone);
        } else {
            GalleryItem targetClone = source.getGalleryItem();
            source.setGalleryItem(target.getGalleryItem());
            target.setGalleryItem(targetClone);
        }
    }

    final boolean isDragging() {
        return dragInProgress;
    }

    public final boolean isDragPending() {
        return dragFromIndex >= 0 && dragToIndex >= 0;
    }

    public final boolean onDrag(View view, DragEvent event) {
        boolean result = false;
        if (dragSourceCell != null) {
            switch (event.getAction()) {

                case DragEvent.ACTION_DRAG_STARTED:
                    // Only drags carrying the plain-text clip made in onLongClick are accepted;
                    // returning true lets this cell receive the rest of that drag's events.
                    if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        if (view.equals(dragSourceCell)) {
                            dragSourceCell.onDragStarted();
                        }
                        result = true;
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Entering another drop target applies the move at once, on screen and in the
                    // adapter, so the grid previews the new order.
                    if (!view.equals(dragSourceCell) && ((GridCell) view).isDropTarget()) {
                        draggedItem = dragSourceCell.getGalleryItem();
                        targetItem = ((GridCell) view).getGalleryItem();
                        dragFromIndex = galleryView.adapter.indexOfItem(draggedItem);
                        dragToIndex = galleryView.adapter.indexOfItem(targetItem);
                        // Both indices are set only when both items are in the regular list.
                        if (isDragPending()) {
                            shiftCells(dragFromIndex, dragToIndex);
                            dragSourceCell.onDragEntered((GridCell) view);
                            galleryView.adapter.moveItem(dragToIndex, draggedItem, galleryView.gridView.getNumColumns());
                        }
                    }
                    result = true;
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    result = true;
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    // Leaving that cell before a drop undoes the preview by running the same move
                    // in reverse, from 'to' back to 'from'.
                    if (!view.equals(dragSourceCell) && ((GridCell) view).isDropTarget() && isDragPending()) {
                        shiftCells(dragToIndex, dragFromIndex);
                        dragSourceCell.onDragExited((GridCell) view);
                        galleryView.adapter.moveItem(dragFromIndex, draggedItem, galleryView.gridView.getNumColumns());
                    }
                    result = true;
                    break;
                case DragEvent.ACTION_DROP:
                    // Dropping clears the pending indices, so the applied move stays and no later
                    // EXITED can reverse it.
                    draggedItem = null;
                    targetItem = null;
                    dragFromIndex = -1;
                    dragToIndex = -1;
                    result = true;
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    ((GridCell) view).onDragEnded();
                    // Each listening cell gets ENDED. Clearing dragInProgress on the first
                    // successful one makes the refresh run only once, and a failed drop triggers
                    // no refresh.
                    if (dragInProgress) {
                        if (event.getResult()) {
                            dragInProgress = false;
                            galleryView.adapter.notifyDataSetChanged();
                            LinearGalleryView.notifyItemsChanged(galleryView);
                        }
                    }
                    result = true;
                    break;
            }
        }
        return result;
    }

    public final boolean onLongClick(View view) {
        GridCell cell = (GridCell) view;
        // Returning true consumes the long click only when a drag actually starts.
        boolean doDrag = galleryView.isDragEnabled() && cell.isDraggable();
        if (doDrag){
            ClipData data = ClipData.newPlainText("", "");
            ItemDragShadowBuilder shadowBuilder = new ItemDragShadowBuilder(cell);
            cell.startDrag(data, shadowBuilder, null, 0);
            dragSourceCell = cell;
            dragInProgress = true;
        }
        return doDrag;
    }

}
