/*
 * One diff callback serves many list types: kind, fixed at construction, picks the class both
 * methods cast their items to. areItemsTheSame decides whether two entries are the same logical
 * item by a single identifier, such as an id, creation time, option, language or title.
 * areContentsTheSame compares whole objects with equals. Kinds 0 to 24 each map to one class, and
 * any other value falls to TitledItem. A kind that does not match the list's element type fails
 * with ClassCastException at the first comparison.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingDiffCallback extends DiffCallback {
   /**
    * Must match the runtime type of every item this callback is given for a given list.
    */
   public final int kind;

   public RecordingDiffCallback(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final boolean areContentsTheSame(Object oldItem, Object newItem) {
      switch(this.kind) {
      case 0:
         return ((ProductKey)oldItem).equals((ProductKey)newItem);
      case 1:
         return ((String)oldItem).equals((String)newItem);
      case 2:
         return ((RecordingWrapper)oldItem).equals((RecordingWrapper)newItem);
      case 3:
         return ((DetailRecord)oldItem).equals((DetailRecord)newItem);
      case 4:
         return ((RecordingItem)oldItem).equals((RecordingItem)newItem);
      case 5:
         return ((CreditOffer)oldItem).equals((CreditOffer)newItem);
      case 6:
         return ((String)oldItem).equals((String)newItem);
      case 7:
         return ((ThemeItem)oldItem).equals((ThemeItem)newItem);
      case 8:
         return ((SegmentListItem)oldItem).equals((SegmentListItem)newItem);
      case 9:
         return ((ExportTextInfo)oldItem).equals((ExportTextInfo)newItem);
      case 10:
         return ((CardItem)oldItem).equals((CardItem)newItem);
      case 11:
         return ((ListHeader)oldItem).equals((ListHeader)newItem);
      case 12:
         return ((String)oldItem).equals((String)newItem);
      case 13:
         return ((IconEntry)oldItem).equals((IconEntry)newItem);
      case 14:
         return ((ProgressItem)oldItem).equals((ProgressItem)newItem);
      case 15:
         return ((RecordingDetail)oldItem).equals((RecordingDetail)newItem);
      case 16:
         return ((ToggleItem)oldItem).equals((ToggleItem)newItem);
      case 17:
         return ((PackageInfo)oldItem).equals((PackageInfo)newItem);
      case 18:
         return ((SummarySegment)oldItem).equals((SummarySegment)newItem);
      case 19:
         return ((PairItem)oldItem).equals((PairItem)newItem);
      case 20:
         return ((SegmentWrapper)oldItem).equals((SegmentWrapper)newItem);
      case 21:
         return ((CountItem)oldItem).equals((CountItem)newItem);
      case 22:
         return ((InfoRow)oldItem).equals((InfoRow)newItem);
      case 23:
         return ((AndroidRecording)oldItem).equals((AndroidRecording)newItem);
      case 24:
         return ((DetailItem)oldItem).equals((DetailItem)newItem);
      default:
         return ((TitledItem)oldItem).equals((TitledItem)newItem);
      }
   }

   @Override
   public final boolean areItemsTheSame(Object oldItem, Object newItem) {
      switch(this.kind) {
      // Kinds 1, 6, 10, 12 and 24 use the same equals test here as in areContentsTheSame, so for
      // them the identity and content checks always agree.
      case 0:
         ProductKey oldProduct = (ProductKey)oldItem;
         ProductKey newProduct = (ProductKey)newItem;
         // areEqual is null-safe, so two products that both have null ids count as the same item.
         return Intrinsics.areEqual(oldProduct.id, newProduct.id);
      case 1:
         return ((String)oldItem).equals((String)newItem);
      case 2:
         RecordingWrapper oldWrapper = (RecordingWrapper)oldItem;
         RecordingWrapper newWrapper = (RecordingWrapper)newItem;
         // Identity here is the creation time compared with ==, as in kinds 4 and 23 below. Two
         // recordings created at the same instant are treated as one item.
         return oldWrapper.recording.getCreated() == newWrapper.recording.getCreated();
      case 3:
         DetailRecord oldRecord = (DetailRecord)oldItem;
         DetailRecord newRecord = (DetailRecord)newItem;
         return oldRecord.entry.id == newRecord.entry.id;
      case 4:
         RecordingItem oldRecording = (RecordingItem)oldItem;
         RecordingItem newRecording = (RecordingItem)newItem;
         return oldRecording.getRecording().getCreated() == newRecording.getRecording().getCreated();
      case 5:
         CreditOffer oldOffer = (CreditOffer)oldItem;
         CreditOffer newOffer = (CreditOffer)newItem;
         // An offer with no package, or a package with no details, yields a null product id. Two
         // such offers match each other because areEqual(null, null) is true, but neither matches
         // an offer that has an id.
         RecapPackageWithPlayProduct recapPackage = oldOffer.getRecapPackage();
         String newProductId = null;
         PackageDetails details;
         String oldProductId;
         if (recapPackage != null) {
            details = recapPackage.getDetails();
            if (details != null) {
               oldProductId = details.productId;
            } else {
               oldProductId = null;
            }
         } else {
            oldProductId = null;
         }

         recapPackage = newOffer.getRecapPackage();
         if (recapPackage != null) {
            details = recapPackage.getDetails();
            if (details != null) {
               newProductId = details.productId;
            }
         }

         return Intrinsics.areEqual(oldProductId, newProductId);
      case 6:
         return ((String)oldItem).equals((String)newItem);
      case 7:
         ThemeItem oldTheme = (ThemeItem)oldItem;
         ThemeItem newTheme = (ThemeItem)newItem;
         return oldTheme.theme == newTheme.theme;
      case 8:
         SegmentListItem oldSegmentItem = (SegmentListItem)oldItem;
         SegmentListItem newSegmentItem = (SegmentListItem)newItem;
         return oldSegmentItem.getOption() == newSegmentItem.getOption();
      case 9:
         ExportTextInfo oldExport = (ExportTextInfo)oldItem;
         ExportTextInfo newExport = (ExportTextInfo)newItem;
         return oldExport.getOption() == newExport.getOption();
      case 10:
         return ((CardItem)oldItem).equals((CardItem)newItem);
      case 11:
         ListHeader oldHeader = (ListHeader)oldItem;
         ListHeader newHeader = (ListHeader)newItem;
         return oldHeader.type == newHeader.type;
      case 12:
         return ((String)oldItem).equals((String)newItem);
      case 13:
         IconEntry oldIcon = (IconEntry)oldItem;
         IconEntry newIcon = (IconEntry)newItem;
         return oldIcon.icon == newIcon.icon;
      case 14:
         ProgressItem oldProgress = (ProgressItem)oldItem;
         ProgressItem newProgress = (ProgressItem)newItem;
         return oldProgress.id == newProgress.id;
      case 15:
         RecordingDetail oldDetail = (RecordingDetail)oldItem;
         RecordingDetail newDetail = (RecordingDetail)newItem;
         // Only the locale's language is compared, so en_US and en_GB both give "en" and count as
         // the same item.
         return Intrinsics.areEqual(oldDetail.getLocale().getLanguage(), newDetail.getLocale().getLanguage());
      case 16:
         ToggleItem oldToggle = (ToggleItem)oldItem;
         ToggleItem newToggle = (ToggleItem)newItem;
         return oldToggle.option == newToggle.option;
      case 17:
         PackageInfo oldPackage = (PackageInfo)oldItem;
         PackageInfo newPackage = (PackageInfo)newItem;
         return Intrinsics.areEqual(oldPackage.getPackageName(), newPackage.getPackageName());
      case 18:
         SummarySegment oldSummary = (SummarySegment)oldItem;
         SummarySegment newSummary = (SummarySegment)newItem;
         return Intrinsics.areEqual(oldSummary.id, newSummary.id);
      case 19:
         PairItem oldPair = (PairItem)oldItem;
         PairItem newPair = (PairItem)newItem;
         // Both fields must match: an equal first paired with a different second is a different
         // item.
         return oldPair.first == newPair.first && oldPair.second == newPair.second;
      case 20:
         SegmentWrapper oldSegment = (SegmentWrapper)oldItem;
         SegmentWrapper newSegment = (SegmentWrapper)newItem;
         // When the old item has a ref, only the ref keys decide. An old key "a" against a new
         // item with no ref compares "a" with null and fails. When the old item has no ref, the
         // ids decide, even if the new item has one.
         SegmentRef oldRef = oldSegment.ref;
         boolean sameSegment;
         if (oldRef != null) {
            SegmentRef newRef = newSegment.ref;
            String newKey = newRef != null ? newRef.key.value : null;
            sameSegment = Intrinsics.areEqual(oldRef.key.value, newKey);
         } else {
            sameSegment = Intrinsics.areEqual(oldSegment.id, newSegment.id);
         }

         return sameSegment;
      case 21:
         CountItem oldCount = (CountItem)oldItem;
         CountItem newCount = (CountItem)newItem;
         // Rows are identified by their count alone, so two rows with the same count are the same
         // item.
         return oldCount.count == newCount.count;
      case 22:
         InfoRow oldRow = (InfoRow)oldItem;
         InfoRow newRow = (InfoRow)newItem;
         return Intrinsics.areEqual(oldRow.id, newRow.id);
      case 23:
         AndroidRecording oldAndroidRecording = (AndroidRecording)oldItem;
         AndroidRecording newAndroidRecording = (AndroidRecording)newItem;
         return oldAndroidRecording.getCreated() == newAndroidRecording.getCreated();
      case 24:
         return ((DetailItem)oldItem).equals((DetailItem)newItem);
      default:
         TitledItem oldTitled = (TitledItem)oldItem;
         TitledItem newTitled = (TitledItem)newItem;
         // Covers every kind below 0 or above 24. The old item's title must be non-null.
         return oldTitled.title.equals(newTitled.title);
      }
   }
}
