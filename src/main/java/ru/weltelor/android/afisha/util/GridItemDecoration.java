package ru.weltelor.android.afisha.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class GridItemDecoration extends RecyclerView.ItemDecoration {
	/**
	 * Размер пробела между элементами.
	 */
	public int spacing;
	
	/**
	 * Размер верхнего и нижнего пробела.
	 */
	public int edgeTopSpacing;
	
	/**
	 * Размер пробела справа и слева.
	 */
	public int edgeSpacing;
	
	/**
	 * Количество колонок.
	 */
	public int columns;

	@Override
	public final void getItemOffsets(Rect outRect, View view,
			RecyclerView parent, RecyclerView.State state) {
		int childPos = parent.getChildLayoutPosition(view);
		
		// блокируем вызов для удаляемых элементов
		if (childPos < 0) {
			return;
		}

		final int columns = this.columns;
		final int edgeSpacing = this.edgeSpacing;
		final int edgeTopSpacing = this.edgeTopSpacing;
		// Each neighbour gives half, so two adjacent items sum to the full spacing. Odd values
		// lose a pixel: 9 gives 4 + 4.
		final int spacing = this.spacing / 2;

		// columns must be positive, or % throws ArithmeticException.
		outRect.left = (childPos % columns == 0) ? edgeSpacing : spacing;
		outRect.right = (childPos % columns == columns - 1) ? edgeSpacing : spacing;
		outRect.top = (childPos < columns) ? edgeTopSpacing : spacing;

		// ищем минимальную позицию для последнего ряда
		int itemCount = state.getItemCount();
		int lastRow;
		// With 3 columns, 7 items give lastRow 6, and 6 items give 3, so a full last row still
		// gets the edge.
		if (itemCount % columns == 0) {
			lastRow = itemCount - columns;
		} else {
			lastRow = (itemCount / columns) * columns;
		}

		// The bottom edge reuses edgeTopSpacing.
		outRect.bottom = (childPos < lastRow) ? spacing : edgeTopSpacing;
	}
}
