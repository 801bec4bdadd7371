/*
 * ViewPager2 page listener whose behaviour depends on the pageIndex passed in. Index 0 reacts to
 * scroll state 0 and to page selection by acting on the pager's own members. Any other value only
 * clears focus when a page is selected.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeCallback extends PageChangeListener {
   public final int pageIndex;
   public final ViewPager2 pager;

   public PageChangeCallback(ViewPager2 pager, int pageIndex) {
      super();
      this.pageIndex = pageIndex;
      this.pager = pager;
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      // For index 0 with a non-zero state, control falls through to the empty default, so nothing
      // happens.
      switch(this.pageIndex) {
      case 0:
         if (state == 0) {
            this.pager.c();
            return;
         }
      default:
      }
   }

   @Override
   public final void onPageSelected(int position) {
      ViewPager2 pager;
      switch(this.pageIndex) {
      case 0:
         pager = this.pager;
         // The update runs only when the selected position differs from the stored one, so
         // selecting the current page again does nothing.
         if (pager.i != position) {
            pager.i = position;
            pager.O.D();
         }
         break;
      default:
         pager = this.pager;
         pager.clearFocus();
         // focus could not be cleared, so move it back to the recycler
         if (pager.hasFocus()) {
            pager.z.requestFocus(2);
         }
      }

   }
}
