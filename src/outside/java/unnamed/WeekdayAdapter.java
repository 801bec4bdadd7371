/*
 * Adapter for a row of weekday headers. It yields as many entries as the calendar's day-of-week
 * maximum, starting at a given first day and wrapping back past the last day.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayAdapter extends BaseAdapter {
   public final Calendar calendar = CalendarFactory.create(null);
   public final int firstDayOfWeek;
   /**
    * Field initializers run in order, so calendar exists before getMaximum(7) (DAY_OF_WEEK) is
    * read. A Gregorian calendar gives 7.
    */
   public final int daysInWeek = calendar.getMaximum(7);

   public WeekdayAdapter() {
      this.firstDayOfWeek = this.calendar.getFirstDayOfWeek();
   }

   public WeekdayAdapter(int firstDayOfWeek) {
      this.firstDayOfWeek = firstDayOfWeek;
   }

   @Override
   public final int getCount() {
      return this.daysInWeek;
   }

   @Override
   public final Object getItem(int position) {
      if (position >= this.daysInWeek) {
         return null;
      } else {
         int dayToDisplay = position + this.firstDayOfWeek;
         // One subtraction wraps only once, so firstDayOfWeek must lie in 1..daysInWeek. With
         // Monday (2) first, position 6 gives 8, which wraps to 1, Sunday.
         return dayToDisplay > this.daysInWeek ? dayToDisplay - this.daysInWeek : dayToDisplay;
      }
   }

   @Override
   public final long getItemId(int position) {
      return 0L;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      TextView dayView = (TextView)convertView;
      if (convertView == null) {
         dayView = (TextView)Strings.inflate(parent, 2131558560, parent, false);
      }

      int dayToDisplay = position + this.firstDayOfWeek;
      if (dayToDisplay > this.daysInWeek) {
         dayToDisplay -= this.daysInWeek;
      }

      Calendar calendar = this.calendar;
      // Overwrites the day field of the one shared calendar on every call. The text uses the
      // narrow name (style 4) in the view's locale; the description uses the long name (style 2)
      // in the default locale.
      calendar.set(7, dayToDisplay);
      dayView.setText(calendar.getDisplayName(7, 4, dayView.getResources().getConfiguration().locale));
      dayView.setContentDescription(String.format(parent.getContext().getString(2132017576), calendar.getDisplayName(7, 2, Locale.getDefault())));
      return dayView;
   }
}
