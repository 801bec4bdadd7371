/*
 * Supplies one value chosen by variant. get() switches on the variant and returns what a single
 * static accessor on one of the measurement classes returns, boxed as an Object. The two resolve
 * methods pass their arguments straight to VersionResolver. The variant is fixed at construction,
 * so an instance always answers from the same accessor.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzpb;
import com.google.android.gms.internal.measurement.zzph;
import com.google.android.gms.internal.measurement.zzqo;
import com.google.android.gms.internal.measurement.zzrg;

import java.util.List;

public final class PhenotypeFlagSource implements FlagSupplier, VersionSource {
   public final int variant;

   public PhenotypeFlagSource(int variant) {
      this.variant = variant;
   }

   @Override
   public int resolveInt(Context context, String name) {
      return VersionResolver.resolve(context, name);
   }

   @Override
   public int resolveIntWithDefault(Context context, String name, boolean defaultValue) {
      return VersionResolver.resolveWithFlag(context, name, defaultValue);
   }

   @Override
   public Object get() {
      List flagList;
      // Variant 5 has no case, so it reaches the default branch, as does every value below 0 or
      // above 18. Case 8 is the only one that skips reading FlagDefaults.flags.
      switch(this.variant) {
      case 0:
         flagList = FlagDefaults.flags;
         // The (int) casts narrow the accessor's result. If that result is a long, only its low 32
         // bits survive, so 4294967297 becomes 1.
         return (int)zzpb.zzk();
      case 1:
         flagList = FlagDefaults.flags;
         return zzpb.zzam();
      case 2:
         flagList = FlagDefaults.flags;
         return zzpb.zzz();
      case 3:
         flagList = FlagDefaults.flags;
         return (int)zzpb.zzD();
      case 4:
         flagList = FlagDefaults.flags;
         return zzpb.zzE();
      case 6:
         flagList = FlagDefaults.flags;
         return zzpb.zze();
      case 7:
         flagList = FlagDefaults.flags;
         return zzpb.zzw();
      case 8:
         return zzrg.zzb();
      case 9:
         flagList = FlagDefaults.flags;
         return (int)zzpb.zzh();
      case 10:
         flagList = FlagDefaults.flags;
         return zzqo.zzg();
      case 11:
         flagList = FlagDefaults.flags;
         return zzqo.zzd();
      case 12:
         flagList = FlagDefaults.flags;
         return (int)zzpb.zzl();
      case 13:
         flagList = FlagDefaults.flags;
         return zzpb.zzN();
      case 14:
         flagList = FlagDefaults.flags;
         return (int)zzpb.zzq();
      case 15:
         flagList = FlagDefaults.flags;
         return zzpb.zzao();
      case 16:
         flagList = FlagDefaults.flags;
         return zzpb.zzai();
      case 17:
         flagList = FlagDefaults.flags;
         return zzpb.zzM();
      case 18:
         flagList = FlagDefaults.flags;
         return (int)zzpb.zzo();
      default:
         flagList = FlagDefaults.flags;
         return zzph.zzc();
      }
   }
}
