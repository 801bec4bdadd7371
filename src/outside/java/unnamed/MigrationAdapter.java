package unnamed;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * kind selects the behavior. Kind 0 holds a FeedbackBindingUpdater and acts only in c. Kind 1
 * holds a String label and acts only in a and b. All other calls fall through to super.
 */
public final class MigrationAdapter extends lj1 {

    public final int kind;
    public final Object payload;

    public MigrationAdapter(FeedbackBindingUpdater payload) {
        this.kind = 0;
        this.payload = payload;
    }

    public MigrationAdapter(Context context) {
        this.kind = 1;
        // Kind 1 stores a String, which a and b later cast back.
        this.payload = StringUtils.concat(AppUtils.getDaysSinceInstall(context), "installed: ", " days - version: 5800");
    }

    @Override
    public void a(jx1 db) {
        switch (kind){
            case 1:
                Uu0.j(db, "db");

                FirebaseAnalytics analytics = AnalyticsEventLogger.analytics;

                AnalyticsEventLogger.logEvent(new MigrationEvent((String)payload));

                return;

         default:
             super.a(db);
        }
    }

    @Override
    public void b(jx1 db) {
        switch (kind){
            case 1:
                Uu0.j(db, "db");
                FirebaseAnalytics analytics = AnalyticsEventLogger.analytics;

                String details = (String)this.payload;

                AnalyticsEventLogger.logEvent(new DestructiveMigrationEvent(details));

                // Besides the analytics event, this passes a Throwable named
                // onDestructiveMigration and the label to kA1.a.d.
                kA1.a.d(new Throwable("onDestructiveMigration"), "onDestructiveMigration() database called for ".concat(details));

                return;

            default:
                super.b(db);

        }
    }

    @Override
    public void c(jx1 db) {
        switch (kind){
            case 0:
                Uu0.j(db, "db");
                ((FeedbackBindingUpdater)payload).invoke(db);
                return;
            default:
                super.c(db);
        }
    }
}
