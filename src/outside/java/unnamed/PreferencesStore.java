package unnamed;

import android.content.Context;

/**
 * Holds the preference keys and one read flow per key, all backed by a single DataStore. Writes
 * run on this store's own coroutine scope and return before the value is saved.
 */
public final class PreferencesStore {
   public final Context context;
   public final CoroutineScope coroutineScope;
   public final DataStoreDelegate dataStoreDelegate;
   public final PreferenceKey onboardingKey;
   public final PreferenceKey addedDemoContentKey;
   public final PreferenceKey recordingQualityKey;
   public final PreferenceKey newVersionPromoShownKey;
   public final PreferenceKey shownTranscribeIntroKey;
   public final PreferenceKey keepScreenOnRecordingKey;
   public final PreferenceKey confirmRecordingActionsKey;
   public final PreferenceKey googleVoiceLanguageKey;
   public final PreferenceKey textToSpeechLanguageKey;
   public final PreferenceKey recordingDetailsFavoritesKey;
   public final PreferenceKey sortPreferenceKey;
   public final PreferenceKey userThemePrefKey;
   public final PreferenceKey cloudAppWarningKey;
   public final PreferenceKey enableAutoSendVoiceInputForChatKey;
   public final PreferenceKey pushNotificationsKey;
   public final PreferenceKey voiceInputFavoritesKey;
   public final PreferenceKey hasMicPermissionsKey;
   public final PreferenceKey hasNotificationsPermissionsKey;
   public final PreferenceKey storageMonthsKey;
   public final Flow onboardingFlow;
   public final Flow addedDemoContentFlow;
   public final Flow recordingQualityFlow;
   public final Flow newVersionPromoShownFlow;
   public final Flow shownTranscribeIntroFlow;
   public final Flow keepScreenOnRecordingFlow;
   public final Flow confirmRecordingActionsFlow;
   public final Flow googleVoiceLanguageFlow;
   public final Flow textToSpeechLanguageFlow;
   public final Flow recordingDetailsFavoritesFlow;
   public final Flow sortPreferenceFlow;
   public final Flow userThemePrefFlow;
   public final Flow cloudAppWarningFlow;
   public final Flow enableAutoSendVoiceInputForChatFlow;
   public final Flow pushNotificationsFlow;
   public final Flow voiceInputFavoritesFlow;

   /**
    * Index 0 is the binding for the "dataStore" property that dataStoreProperty() resolves.
    */
   public static final Binding[] dataStoreDelegates;

   static {
      PropertyReference dataStoreReference = new PropertyReference(PreferencesStore.class, "dataStore",
            "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
      dataStoreDelegates = new Binding[]{ReflectionSupport.factory.property(dataStoreReference)};
   }

   public PreferencesStore(Context context) {
      this.context = context;
      DefaultDispatcher defaultDispatcher = DispatcherDefaults.defaultDispatcher;
      // Every setter launches on this scope, so a write keeps running after the caller's own scope
      // ends.
      this.coroutineScope = FlowUtils.scopeOf(ViewModelCoroutines.combine(DispatcherHolder.instance, SupervisorJobs.create()));
      // The stored file is found by this name. Renaming it starts from an empty store, and earlier
      // saved values are not read.
      this.dataStoreDelegate = PreferenceStores.delegate("app_data_store", null, 14);
      this.onboardingKey = new PreferenceKey("onboardingKey");
      // The stored value is found by the exact key string. Changing any key name leaves the value
      // saved under the old name unread.
      this.addedDemoContentKey = new PreferenceKey("addedDemoContentKeyV3");
      this.recordingQualityKey = new PreferenceKey("recordingQualityKey");
      this.newVersionPromoShownKey = new PreferenceKey("newVersionPromoShownKey4500");
      this.shownTranscribeIntroKey = new PreferenceKey("shownTranscribeIntroKey");
      this.keepScreenOnRecordingKey = new PreferenceKey("keepScreenOnRecordingKey");
      this.confirmRecordingActionsKey = new PreferenceKey("confirmRecordingActionsKey");
      this.googleVoiceLanguageKey = new PreferenceKey("googleVoiceLanguageKey");
      this.textToSpeechLanguageKey = new PreferenceKey("textToSpeechLanguageKey");
      this.recordingDetailsFavoritesKey = new PreferenceKey("recordingDetailsFavoritesKey");
      this.sortPreferenceKey = new PreferenceKey("sortPreferenceKey");
      this.userThemePrefKey = new PreferenceKey("userThemePrefKey");
      this.cloudAppWarningKey = new PreferenceKey("cloudAppWarningKey");
      this.enableAutoSendVoiceInputForChatKey = new PreferenceKey("enableAutoSendVoiceInputForChatKey");
      this.pushNotificationsKey = new PreferenceKey("pushNotificationsKey");
      this.voiceInputFavoritesKey = new PreferenceKey("voiceInputFavoritesKey");
      // These three keys have no matching flow here. They are only reachable through the setters
      // or the DataStore directly.
      this.hasMicPermissionsKey = new PreferenceKey("hasMicPermissionsKey");
      this.hasNotificationsPermissionsKey = new PreferenceKey("hasNotificationsPermissionsKey");
      this.storageMonthsKey = new PreferenceKey("storageMonthsKey");
      Flow data = this.dataStoreProperty().getData();
      FlowOps.wrap(new CountedFlow(data, this, 8));
      data = this.dataStoreProperty().getData();
      // The last argument of CountedFlow picks the per-key mapping. The numbers do not follow
      // field order: onboarding is 9 and textToSpeech is 0. Keep each number with its field when
      // reordering.
      this.onboardingFlow = FlowOps.wrap(new CountedFlow(data, this, 9));
      data = this.dataStoreProperty().getData();
      this.addedDemoContentFlow = FlowOps.wrap(new CountedFlow(data, this, 10));
      data = this.dataStoreProperty().getData();
      this.recordingQualityFlow = FlowOps.wrap(new CountedFlow(data, this, 11));
      data = this.dataStoreProperty().getData();
      this.newVersionPromoShownFlow = FlowOps.wrap(new CountedFlow(data, this, 12));
      data = this.dataStoreProperty().getData();
      this.shownTranscribeIntroFlow = FlowOps.wrap(new CountedFlow(data, this, 13));
      data = this.dataStoreProperty().getData();
      this.keepScreenOnRecordingFlow = FlowOps.wrap(new CountedFlow(data, this, 14));
      data = this.dataStoreProperty().getData();
      this.confirmRecordingActionsFlow = FlowOps.wrap(new CountedFlow(data, this, 15));
      data = this.dataStoreProperty().getData();
      this.googleVoiceLanguageFlow = FlowOps.wrap(new CountedFlow(data, this, 16));
      data = this.dataStoreProperty().getData();
      this.textToSpeechLanguageFlow = FlowOps.wrap(new CountedFlow(data, this, 0));
      data = this.dataStoreProperty().getData();
      this.recordingDetailsFavoritesFlow = FlowOps.wrap(new CountedFlow(data, this, 1));
      data = this.dataStoreProperty().getData();
      this.sortPreferenceFlow = FlowOps.wrap(new CountedFlow(data, this, 2));
      data = this.dataStoreProperty().getData();
      this.userThemePrefFlow = FlowOps.wrap(new CountedFlow(data, this, 3));
      data = this.dataStoreProperty().getData();
      this.cloudAppWarningFlow = FlowOps.wrap(new CountedFlow(data, this, 4));
      data = this.dataStoreProperty().getData();
      this.enableAutoSendVoiceInputForChatFlow = FlowOps.wrap(new CountedFlow(data, this, 5));
      data = this.dataStoreProperty().getData();
      this.pushNotificationsFlow = FlowOps.wrap(new CountedFlow(data, this, 6));
      data = this.dataStoreProperty().getData();
      this.voiceInputFavoritesFlow = FlowOps.wrap(new CountedFlow(data, this, 7));
   }

   /**
    * Resolves the DataStore through the delegate, using the context given at construction.
    */
   public final DataStore dataStoreProperty() {
      return (DataStore)this.dataStoreDelegate.getValue(dataStoreDelegates[0], this.context);
   }

   /**
    * Both arguments are checked for null before launching. The write itself happens later, so a
    * caller cannot tell when it has landed.
    */
   public final void setString(PreferenceKey key, String value) {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(value, "value");
      SetStringAction action = new SetStringAction(this, key, value, null);
      ViewModelCoroutines.launch(this.coroutineScope, null, null, action, 3);
   }

   /**
    * Fire-and-forget like setString. No handle is returned to wait on.
    */
   public final void setBoolean(PreferenceKey key, boolean value) {
      Intrinsics.checkNotNullParameter(key, "key");
      SetBooleanAction action = new SetBooleanAction(this, key, value, null);
      ViewModelCoroutines.launch(this.coroutineScope, null, null, action, 3);
   }

   /**
    * Unlike the other setters, this returns the Job, so a caller can join it to wait until the
    * write finishes.
    */
   public final Job setInt(PreferenceKey key, int value) {
      Intrinsics.checkNotNullParameter(key, "key");
      SetIntAction action = new SetIntAction(this, key, value, null);
      return ViewModelCoroutines.launch(this.coroutineScope, null, null, action, 3);
   }
}
