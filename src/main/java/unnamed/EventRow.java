/*
 * Holds four display strings for one row, copied from an EventItem; a null item leaves all four
 * empty.
 */
package unnamed;

import com.valrenix.main.UiStrings;

final class EventRow {
   String name = "";
   String group = "";
   String value = "";
   String text = "";

   EventRow() {
   }

   EventRow(EventItem item) {
      if(item != null) {
         this.name = item.getName();
         this.group = "";
         this.value = item.getDescription();
         this.text = item.getCount() + EventList.answerSuffix;
         // The plural suffix is added unless the count is exactly "1".
         if(!"1".equals(item.getCount())) {
            this.text = this.text + UiStrings.pluralSuffix;
         }
      }

   }
}
