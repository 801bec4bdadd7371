/*
 * Returns one of many unrelated values from invoke(), chosen by the id fixed at construction. Some
 * cases start work and return Unit, some build fixed lists of integer ids, option or export
 * entries, others create adapters, serializers, reflective Method handles or a URL-encoded email.
 * No result is cached in this class, so case 23 repeats case 22's reflective lookup on every call.
 * Ids with no case of their own, including 20 and 21, fall to the default and get a new empty
 * ArrayList.
 */
package unnamed;
import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.KSerializer;
import io.ktor.util.date.Month;
import kotlinx.serialization.SealedClassSerializer;
import kotlin.Unit;
import io.ktor.util.date.WeekDay;
import io.github.jan.supabase.auth.providers.builtin.DefaultAuthProvider;
import io.github.jan.supabase.auth.providers.builtin.Email;
import io.github.jan.supabase.auth.providers.builtin.IDToken;
import io.github.jan.supabase.auth.providers.builtin.Phone;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public final class ConstantProvider implements Function0 {
   /**
    * Selector for invoke(); being final, a given instance always produces the same kind of result.
    */
   public final int id;

   public ConstantProvider(int id) {
      this.id = id;
   }

   @Override
   public final Object invoke() {
      switch (this.id) {
         case 0:
            // Case 0 launches coroutine work on the user manager's shared scope and returns Unit
            // at once, so the caller never waits for that work to finish.
            AccountActionBlock block = new AccountActionBlock(2, null);
            ViewModelCoroutines.launch(SupabaseUserManager.scope, null, null, block, 3);
            return Unit.INSTANCE;
         case 1:
            return Unit.INSTANCE;
         case 2:
            // A fixed, ordered list of eight integer resource ids.
            return CollectionsKt.listOf(new Integer[]{2131231162, 2131231177, 2131231214, 2131231224, 2131231169, 2131231195, 2131231213, 2131231241});
         case 3:
            // Eight pairs of resource ids, where each second element is one of only two values.
            return CollectionsKt.listOf(
               new Pair[]{
                  new Pair(2131100474, 2131099682),
                  new Pair(2131100475, 2131099682),
                  new Pair(2131100476, 2131100497),
                  new Pair(2131100477, 2131099682),
                  new Pair(2131100478, 2131100497),
                  new Pair(2131100479, 2131099682),
                  new Pair(2131100480, 2131099682),
                  new Pair(2131100481, 2131100497)
               }
            );
         case 4:
            // Cases 4 to 12 and 27 each wrap a style or layout holder singleton in a TypedResult
            // with 0; cases 7, 8 and 27 all build theirs from ItemLayoutHolder.
            return new TypedResult(HeaderStyleHolder.INSTANCE, 0);
         case 5:
            return new TypedResult(BodyStyleHolder.INSTANCE, 0);
         case 6:
            return new TypedResult(ItemStyleHolder.INSTANCE, 0);
         case 7:
            return new TypedResult(ItemLayoutHolder.INSTANCE, 0);
         case 8:
            return new TypedResult(ItemLayoutHolder.INSTANCE, 0);
         case 9:
            return new TypedResult(BadgeStyleHolder.INSTANCE, 0);
         case 10:
            return new TypedResult(ButtonStyleHolder.INSTANCE, 0);
         case 11:
            return new AppfinityAdapter();
         case 12:
            return new TypedResult(SectionStyleHolder.INSTANCE, 0);
         case 13:
            return Unit.INSTANCE;
         case 14:
            // A new toggle state that starts switched off.
            return new ToggleState(false);
         case 15:
            return new CreditsAdapter(CreditsAdapter.DIFF_CALLBACK);
         case 16:
            ArrayList labelIds = CollectionsKt.arrayListOf(new Integer[]{2132017798, 2132017799, 2132017800, 2132017801});
            // The capacity comes from the label list's size, which is 4 here.
            ArrayList options = new ArrayList(CollectionsKt.collectionSizeOrDefault(labelIds, 10));
            int index = 0;

            // Each label is paired with the option type at the same position.
            for (Object labelId : labelIds) {
               int current = index;
               // The index can only go negative after int overflow; throwIndexOverflow throws, so
               // the following throw is never reached.
               if (index < 0) {
                  CollectionsKt.throwIndexOverflow();
                  throw null;
               }

               // Label i is paired with SelectableOptionType.values()[i], so that enum must have
               // at least four constants or this throws ArrayIndexOutOfBoundsException.
               options.add(new SelectableOption(((Number)labelId).intValue(), false, SelectableOptionType.values()[current]));
               index = current + 1;
            }

            return options;
         case 17:
            // Polymorphic serializer for DefaultAuthProvider.Config with three subclasses; the
            // class array and the serializer array are parallel, so entry i of one must match
            // entry i of the other.
            return new SealedClassSerializer(
               "io.github.jan.supabase.auth.providers.builtin.DefaultAuthProvider.Config",
               Reflection.getOrCreateKotlinClass(DefaultAuthProvider.Config.class),
               new kotlin.reflect.KClass[]{Reflection.getOrCreateKotlinClass(Email.Config.class), Reflection.getOrCreateKotlinClass(IDToken.Config.class), Reflection.getOrCreateKotlinClass(Phone.Config.class)},
               new KSerializer[]{Email.Config.Companion.serializer(), IDToken.Config.Companion.serializer(), Phone.Config.Companion.serializer()},
               new Annotation[0]
            );
         case 18:
            return new TranscriptSegmentAdapter(TranscriptSegmentAdapter.DIFF_CALLBACK);
         case 19:
            // Five export choices, each with a label id, an icon id and an ExportFormat, in the
            // order they are listed.
            return CollectionsKt.listOf(
               new ExportTextInfo[]{
                  new ExportTextInfo(2132017408, 2131231259, ExportFormat.WORD, null, null),
                  new ExportTextInfo(2132017407, 2131231251, ExportFormat.TXT, null, null),
                  new ExportTextInfo(2132017853, 2131231179, ExportFormat.OTHER_APPS, null, null),
                  new ExportTextInfo(2132017270, 2131231172, ExportFormat.CLIPBOARD, null, null),
                  new ExportTextInfo(2132017480, 2131231170, ExportFormat.JSON, null, null)
               }
            );
         case 22:
            try {
               // Looks up a hidden SQLiteDatabase method by reflection; any failure, such as the
               // method being absent, yields null rather than an exception.
               Method threadSession = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
               threadSession.setAccessible(true);
               return threadSession;
            } catch (Throwable e) {
               return null;
            }
         case 23:
            try {
               // Case 23 builds on case 22: the return type of getThreadSession is searched for
               // the four-argument beginTransaction, and null comes back if case 22 gave null or
               // that lookup fails.
               Method threadSessionGetter = (Method) new ConstantProvider(22).invoke();
               return threadSessionGetter != null
                  ? threadSessionGetter.getReturnType()
                  .getDeclaredMethod("beginTransaction", int.class, SQLiteTransactionListener.class, int.class, CancellationSignal.class)
                  : null;
            } catch (Throwable e) {
               return null;
            }
         case 24:
            // Cases 24 and 25 build enum serializers whose serial names equal the enum class
            // names.
            return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("io.ktor.util.date.WeekDay", WeekDay.values());
         case 25:
            return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("io.ktor.util.date.Month", Month.values());
         case 26:
            RecapUser user = (RecapUser)SupabaseUserManager.currentUser.getValue();
            String email = null;
            if (user != null) {
               email = user.email;
            }

            if (email == null) {
               email = "";
            }

            try {
               return URLEncoder.encode(email, "UTF-8");
            } catch (UnsupportedEncodingException e) {
               // UTF-8 is a required charset, so this path is not expected to run; rethrow lets
               // the checked exception escape without a throws clause.
               throw rethrow(e);
            }
         case 27:
            return new TypedResult(ItemLayoutHolder.INSTANCE, 0);
         case 28:
            // A new ktor Attributes container created with the concurrent flag set.
            return io.ktor.util.AttributesJvmKt.Attributes(true);
         default:
            return new ArrayList<>();
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original exception is thrown unchanged; the
      // RuntimeException return type only lets callers write "throw rethrow(e)".
      throw (T)thrown;
   }
}
