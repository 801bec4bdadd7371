/*
 * Draws highlight bars behind the selected date ranges in a grid of years. For each complete range
 * it turns the start and end years into offsets from the calendar constraints' start year, uses
 * those offsets as positions in the grid layout, and divides them by F to get the first and last
 * row. Each row in between gets a rectangle across the row height minus the day style's insets,
 * starting at the center of the start cell on the first row and ending at the center of the end
 * cell on the last row.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public final class DateRangeItemDecoration extends RecyclerDecoration {
    public final DateRangePicker picker;

    /**
     * Scratch calendars shared by every range; each range overwrites them, so their values hold
     * only within one loop pass.
     */
    public final Calendar startCalendar;

    public final Calendar endCalendar;

    public DateRangeItemDecoration(DateRangePicker picker) {
        this.picker = picker;
        this.startCalendar = CalendarFactory.newCalendar(null);
        this.endCalendar = CalendarFactory.newCalendar(null);
    }

    @Override
    public final void draw(Canvas canvas, RecyclerView recyclerView) {
        // Draws nothing unless the adapter is a DayAdapter and the layout manager is a
        // GridLayoutManager.
        if (recyclerView.getAdapter() instanceof DayAdapter && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            DayAdapter dayAdapter = (DayAdapter) recyclerView.getAdapter();
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // Iterate over each selected date range
            Iterator it = ((ArrayList) this.picker.selectedRanges.getValue()).iterator();
            while (it.hasNext()) {
                DateRange range = (DateRange) it.next();
                // Ranges missing either end are skipped, so a half-chosen range draws nothing.
                if (range.first == null || range.second == null) {
                    continue;
                }

                long startTimestamp = ((Long) range.first).longValue();
                this.startCalendar.setTimeInMillis(startTimestamp);
                long endTimestamp = ((Long) range.second).longValue();
                this.endCalendar.setTimeInMillis(endTimestamp);

                int startYear = this.startCalendar.get(Calendar.YEAR);
                int endYear = this.endCalendar.get(Calendar.YEAR);

                // Offsets count years from the constraints' start year; a range starting three
                // years after it gives a start offset of 3.
                int startYearOffset = startYear - dayAdapter.materialCalendar.calendarConstraints.start.year;
                int endYearOffset = endYear - dayAdapter.materialCalendar.calendarConstraints.start.year;

                View startYearView = layoutManager.q(startYearOffset);
                View endYearView = layoutManager.q(endYearOffset);

                // Example: with F equal to 3, offsets 1 and 4 fall in rows 0 and 1, so two
                // rectangles are drawn.
                int startRow = startYearOffset / layoutManager.F;
                int endRow = endYearOffset / layoutManager.F;

                // Fill every grid row that the range spans
                for (int row = startRow; row <= endRow; row++) {
                    // First position of this row; a row where q returns null gets no rectangle.
                    int rowPosition = row * layoutManager.F;
                    View rowView = layoutManager.q(rowPosition);
                    if (rowView != null) {
                        // The insets shorten the bar so it sits inside the row vertically.
                        int top = rowView.getTop() + ((Rect) ((ItemStyle) this.picker.styles.dayStyle).insets).top;
                        int bottom = rowView.getBottom() - ((Rect) ((ItemStyle) this.picker.styles.dayStyle).insets).bottom;

                        int left = 0;
                        // Only the first row starts at the start cell's center; other rows, or a
                        // null start view, start at the left edge.
                        if (row == startRow && startYearView != null) {
                            left = startYearView.getLeft() + (startYearView.getWidth() / 2);
                        }

                        // Rows before the last reach the full RecyclerView width; the last stops
                        // at the end cell's center unless that view is null.
                        int right = recyclerView.getWidth();
                        if (row == endRow && endYearView != null) {
                            right = endYearView.getLeft() + (endYearView.getWidth() / 2);
                        }

                        canvas.drawRect((float) left, (float) top, (float) right, (float) bottom, (Paint) this.picker.styles.paint);
                    }
                }
            }
        }
    }
}
