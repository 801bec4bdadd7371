package unnamed;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind selects the behavior. Kind 0 holds a FeedbackBindingUpdater and acts only in onOpen. Kind 1
 * holds a String label and acts only in onCreate and onDestructiveMigration. All other calls fall
 * through to super.
 */
public final class MigrationAdapter extends RoomDatabase.Callback {

    public final int kind;
    public final Object payload;

    public MigrationAdapter(kotlin.jvm.functions.Function1 payload) {
        this.kind = 0;
        this.payload = payload;
    }

    public MigrationAdapter(Context context) {
        this.kind = 1;
        // Kind 1 stores a String, which onCreate and onDestructiveMigration later cast back.
        this.payload = StringUtils.concat(AppUtils.getDaysSinceInstall(context), "installed: ", " days - version: 5800");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        switch (kind){
            case 1:
                Intrinsics.checkNotNullParameter(db, "db");

                FirebaseAnalytics analytics = AnalyticsEventLogger.analytics;

                AnalyticsEventLogger.logEvent(new DatabaseOpenedEvent((String)payload));

                return;

         default:
             super.onCreate(db);
        }
    }

    @Override
    public void onDestructiveMigration(SupportSQLiteDatabase db) {
        switch (kind){
            case 1:
                Intrinsics.checkNotNullParameter(db, "db");
                FirebaseAnalytics analytics = AnalyticsEventLogger.analytics;

                String details = (String)this.payload;

                AnalyticsEventLogger.logEvent(new DatabaseMigrationFailedEvent(details));

                // Besides the analytics event, this passes a Throwable named
                // onDestructiveMigration and the label to AppLogger.d.
                AppLogger.INSTANCE.d(new Throwable("onDestructiveMigration"), "onDestructiveMigration() database called for ".concat(details));

                return;

            default:
                super.onDestructiveMigration(db);

        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        switch (kind){
            case 0:
                Intrinsics.checkNotNullParameter(db, "db");
                ((kotlin.jvm.functions.Function1)payload).invoke(db);
                return;
            default:
                super.onOpen(db);
        }
    }
}
