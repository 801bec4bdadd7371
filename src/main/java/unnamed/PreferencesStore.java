/*
 * Keeps app settings in one Preferences DataStore file named "app_data_store", reached through a
 * Kotlin property delegate that is read with the stored Context on every dataStoreProperty() call.
 * Typed keys name each stored entry. Reads go through Flow fields built on the store's data flow:
 * one group through CountedFlow followed by distinctUntilChanged, another through
 * PreferenceFlows.read with a per-key fallback. Writes go through setString, setBoolean, setInt
 * and update. Each wraps its arguments in an action object and launches it on the class's own
 * coroutine scope, so the call returns before the value is stored.
 */
package unnamed;
import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class PreferencesStore {
   public final Context context;
   /**
    * Scope for every write coroutine. It is built on a SupervisorJob, so one failing write does
    * not cancel the scope or writes launched after it.
    */
   public final CoroutineScope coroutineScope;
   /**
    * The delegate creates the DataStore on its first read and hands back that same instance
    * afterwards. It needs the Context and the KProperty held in dataStoreDelegates as its
    * arguments.
    */
   public final ReadOnlyProperty<Context, DataStore<Preferences>> dataStoreDelegate;
   public final Preferences.Key<Boolean> onboardingKey;
   public final Preferences.Key<Boolean> addedDemoContentKey;
   public final Preferences.Key<Integer> recordingQualityKey;
   public final Preferences.Key<Boolean> newVersionPromoShownKey;
   public final Preferences.Key<Boolean> shownTranscribeIntroKey;
   public final Preferences.Key<Boolean> keepScreenOnRecordingKey;
   public final Preferences.Key<Boolean> confirmRecordingActionsKey;
   public final Preferences.Key<String> googleVoiceLanguageKey;
   public final Preferences.Key<String> textToSpeechLanguageKey;
   public final Preferences.Key<String> recordingDetailsFavoritesKey;
   public final Preferences.Key<String> sortPreferenceKey;
   public final Preferences.Key<Boolean> userThemePrefKey;
   public final Preferences.Key<Boolean> cloudAppWarningKey;
   public final Preferences.Key<Boolean> enableAutoSendVoiceInputForChatKey;
   public final Preferences.Key<Boolean> pushNotificationsKey;
   public final Preferences.Key<String> voiceInputFavoritesKey;
   public final Preferences.Key<Boolean> hasMicPermissionsKey;
   public final Preferences.Key<Boolean> hasNotificationsPermissionsKey;
   public final Preferences.Key<Integer> storageMonthsKey;
   public final Flow<Boolean> onboardingFlow;
   public final Flow<Boolean> addedDemoContentFlow;
   public final Flow<Integer> recordingQualityFlow;
   public final Flow<Boolean> newVersionPromoShownFlow;
   public final Flow<Boolean> shownTranscribeIntroFlow;
   public final Flow<Boolean> keepScreenOnRecordingFlow;
   public final Flow<Boolean> confirmRecordingActionsFlow;
   public final Flow<String> googleVoiceLanguageFlow;
   public final Flow<String> textToSpeechLanguageFlow;
   public final Flow<String> recordingDetailsFavoritesFlow;
   public final Flow<String> sortPreferenceFlow;
   public final Flow<Boolean> userThemePrefFlow;
   public final Flow<Boolean> cloudAppWarningFlow;
   public final Flow<Boolean> enableAutoSendVoiceInputForChatFlow;
   public final Flow<Boolean> pushNotificationsFlow;
   public final Flow<String> voiceInputFavoritesFlow;
   public final Flow<Integer> storageMonthsFlow;
   public final Preferences.Key<Integer> themeModeKey;
   public final Preferences.Key<Integer> promptCountKey;
   public final Preferences.Key<String> selectedTranscriptionLanguageKey;
   public final Preferences.Key<Integer> speakerCountKey;
   public final Preferences.Key<String> selectedLanguageKey;
   public final Preferences.Key<Integer> selectedFontSizeKey;
   public final Preferences.Key<Integer> displayOptionKey;
   public final Preferences.Key<Integer> selectedRecordingDetailTabKey;
   public final Preferences.Key<Boolean> premiumStateKey;
   public final Preferences.Key<Boolean> loadingStateKey;
   public final Preferences.Key<Boolean> isFirstTimeAudioPermissionKey;
   public final Preferences.Key<Boolean> isFirstTimeNotificationPermissionKey;
   /**
    * Raw Preferences snapshot flow. It is the very flow object that all the PreferenceFlows.read
    * fields below are built on.
    */
   public final Flow<Preferences> preferences;
   public final Flow<Boolean> hasMicPermissionsFlow;
   public final Flow<Boolean> hasNotificationsPermissionsFlow;
   public final Flow<Integer> selectedTheme;
   public final Flow<Integer> promptCount;
   public final Flow<String> selectedTranscriptionLanguage;
   public final Flow<Integer> speakerCount;
   public final Flow<String> selectedLanguage;
   public final Flow<Integer> selectedFontSize;
   public final Flow<Integer> displayOption;
   public final Flow<Integer> selectedRecordingDetailTab;
   public final Flow<Boolean> premiumState;
   public final Flow<Boolean> loadingState;
   public final Flow<Boolean> isFirstTimeAudioPermission;
   public final Flow<Boolean> isFirstTimeNotificationPermission;

   /**
    * Holds the single KProperty describing the "dataStore" extension on Context. It is passed as
    * the property argument whenever the delegate is read.
    */
   public static final KProperty[] dataStoreDelegates;

   static {
      PropertyReference1Impl dataStoreReference = new PropertyReference1Impl(PreferencesStore.class, "dataStore",
            "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
      dataStoreDelegates = new KProperty[]{Reflection.property1(dataStoreReference)};
   }

   public PreferencesStore(Context context) {
      this.context = context;
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      // Combines DispatcherHolder.instance with a newly created SupervisorJob, so each
      // PreferencesStore instance gets its own independent job tree for writes.
      this.coroutineScope = FlowUtils.scopeOf(ViewModelCoroutines.combine(DispatcherHolder.instance, SupervisorKt.SupervisorJob(null)));
      // Sets no corruption handler (null) and no migrations (an empty list). The store's own I/O
      // runs on Dispatchers.IO under a separate SupervisorJob, apart from the write scope above.
      this.dataStoreDelegate = PreferenceDataStoreDelegateKt.preferencesDataStore("app_data_store", null,
            ctx -> CollectionsKt.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
      // The string given to each key is the name saved in the file, and keys match by that name,
      // not by the Java field. Renaming a string, including suffixed ones such as
      // "addedDemoContentKeyV3", leaves values saved under the old name unread. Every name in this
      // class is distinct; two keys with one name would share an entry.
      this.onboardingKey = new Preferences.Key<>("onboardingKey");
      this.addedDemoContentKey = new Preferences.Key<>("addedDemoContentKeyV3");
      this.recordingQualityKey = new Preferences.Key<>("recordingQualityKey");
      this.newVersionPromoShownKey = new Preferences.Key<>("newVersionPromoShownKey4500");
      this.shownTranscribeIntroKey = new Preferences.Key<>("shownTranscribeIntroKey");
      this.keepScreenOnRecordingKey = new Preferences.Key<>("keepScreenOnRecordingKey");
      this.confirmRecordingActionsKey = new Preferences.Key<>("confirmRecordingActionsKey");
      this.googleVoiceLanguageKey = new Preferences.Key<>("googleVoiceLanguageKey");
      this.textToSpeechLanguageKey = new Preferences.Key<>("textToSpeechLanguageKey");
      this.recordingDetailsFavoritesKey = new Preferences.Key<>("recordingDetailsFavoritesKey");
      this.sortPreferenceKey = new Preferences.Key<>("sortPreferenceKey");
      this.userThemePrefKey = new Preferences.Key<>("userThemePrefKey");
      this.cloudAppWarningKey = new Preferences.Key<>("cloudAppWarningKey");
      this.enableAutoSendVoiceInputForChatKey = new Preferences.Key<>("enableAutoSendVoiceInputForChatKey");
      this.pushNotificationsKey = new Preferences.Key<>("pushNotificationsKey");
      this.voiceInputFavoritesKey = new Preferences.Key<>("voiceInputFavoritesKey");
      this.hasMicPermissionsKey = new Preferences.Key<>("hasMicPermissionsKey");
      this.hasNotificationsPermissionsKey = new Preferences.Key<>("hasNotificationsPermissionsKey");
      this.storageMonthsKey = new Preferences.Key<>("storageMonthsKey");
      // Each CountedFlow receives the data flow, this store and an index. distinctUntilChanged
      // then drops a value equal to the one just emitted, so upstream values 3, 3, 6 come through
      // as 3, 6.
      Flow<Preferences> data = this.dataStoreProperty().getData();
      // The indexes run 8 to 16 and then 0 to 7, each used exactly once across these 17 flows. The
      // number, not the order of these lines, is what tells them apart, so keep each flow paired
      // with its number when editing.
      this.storageMonthsFlow = FlowKt.distinctUntilChanged(new CountedFlow(data, this, 8));
      // Each getData() call yields a flow over the same store. The variable is overwritten each
      // time, and its last value is used again further down.
      data = this.dataStoreProperty().getData();
      this.onboardingFlow = FlowKt.distinctUntilChanged(new CountedFlow(data, this, 9));
      data = this.dataStoreProperty().getData();
      this.addedDemoContentFlow = FlowKt.distinctUntilChanged(new CountedFlow(data, this, 10));
      data = this.dataStoreProperty().getData();
      this.recordingQualityFlow = FlowKt.distinctUntilChanged(new CountedFlow(data, this, 11));
      data = this.dataStoreProperty().getData();
      this.newVersionPromoShownFlow = FlowKt.distinctUntilChanged(new CountedFlow(data, this, 12));
      data = this.dataStoreProperty().getData();
      this.shownTranscribeIntroFlow = FlowKt.distinctUntilChanged(new CountedFlow(data, this, 13));
      data = this.dataStoreProperty().getData();
      this.keepScreenOnRecordingFlow = FlowKt.distinctUntilChanged(new CountedFlow(data, this, 14));
      data = this.dataStoreProperty().getData();
      this.confirmRecordingActionsFlow = FlowKt.distinctUntilChanged(new CountedFlow(data, this, 15));
      data = this.dataStoreProperty().getData();
      this.googleVoiceLanguageFlow = FlowKt.distinctUntilChanged(new CountedFlow(data, this, 16));
      data = this.dataStoreProperty().getData();
      this.textToSpeechLanguageFlow = FlowKt.distinctUntilChanged(new CountedFlow(data, this, 0));
      data = this.dataStoreProperty().getData();
      this.recordingDetailsFavoritesFlow = FlowKt.distinctUntilChanged(new CountedFlow(data, this, 1));
      data = this.dataStoreProperty().getData();
      this.sortPreferenceFlow = FlowKt.distinctUntilChanged(new CountedFlow(data, this, 2));
      data = this.dataStoreProperty().getData();
      this.userThemePrefFlow = FlowKt.distinctUntilChanged(new CountedFlow(data, this, 3));
      data = this.dataStoreProperty().getData();
      this.cloudAppWarningFlow = FlowKt.distinctUntilChanged(new CountedFlow(data, this, 4));
      data = this.dataStoreProperty().getData();
      this.enableAutoSendVoiceInputForChatFlow = FlowKt.distinctUntilChanged(new CountedFlow(data, this, 5));
      data = this.dataStoreProperty().getData();
      this.pushNotificationsFlow = FlowKt.distinctUntilChanged(new CountedFlow(data, this, 6));
      data = this.dataStoreProperty().getData();
      this.voiceInputFavoritesFlow = FlowKt.distinctUntilChanged(new CountedFlow(data, this, 7));
      this.themeModeKey = new Preferences.Key<>("themeModeKey");
      this.promptCountKey = new Preferences.Key<>("promptCountKey");
      // The stored name lacks the "Key" suffix that the field has. It is the string, not the field
      // name, that must stay stable.
      this.selectedTranscriptionLanguageKey = new Preferences.Key<>("selectedTranscriptionLanguage");
      this.speakerCountKey = new Preferences.Key<>("speakerCountKey");
      this.selectedLanguageKey = new Preferences.Key<>("selectedLanguageKey");
      this.selectedFontSizeKey = new Preferences.Key<>("selectedFontSizeKey");
      this.displayOptionKey = new Preferences.Key<>("displayOptionKey");
      this.selectedRecordingDetailTabKey = new Preferences.Key<>("selectedRecordingDetailTabKey");
      this.premiumStateKey = new Preferences.Key<>("premiumStateKey");
      this.loadingStateKey = new Preferences.Key<>("loadingStateKey");
      this.isFirstTimeAudioPermissionKey = new Preferences.Key<>("isFirstTimeAudioPermissionKey");
      this.isFirstTimeNotificationPermissionKey = new Preferences.Key<>("isFirstTimeNotificationPermissionKey");
      // Reuses the data flow from the last getData() call above, so preferences and every flow
      // below share one upstream flow object.
      this.preferences = data;
      this.hasMicPermissionsFlow = PreferenceFlows.read(data, this.hasMicPermissionsKey, false);
      this.hasNotificationsPermissionsFlow = PreferenceFlows.read(data, this.hasNotificationsPermissionsKey, false);
      // The theme falls back to -1, where the other ints use 0, so an unset theme stays
      // distinguishable from a stored 0.
      this.selectedTheme = PreferenceFlows.read(data, this.themeModeKey, -1);
      this.promptCount = PreferenceFlows.read(data, this.promptCountKey, 0);
      this.selectedTranscriptionLanguage = PreferenceFlows.read(data, this.selectedTranscriptionLanguageKey, "");
      this.speakerCount = PreferenceFlows.read(data, this.speakerCountKey, 0);
      this.selectedLanguage = PreferenceFlows.read(data, this.selectedLanguageKey, "");
      this.selectedFontSize = PreferenceFlows.read(data, this.selectedFontSizeKey, 0);
      this.displayOption = PreferenceFlows.read(data, this.displayOptionKey, 0);
      this.selectedRecordingDetailTab = PreferenceFlows.read(data, this.selectedRecordingDetailTabKey, 0);
      this.premiumState = PreferenceFlows.read(data, this.premiumStateKey, false);
      this.loadingState = PreferenceFlows.read(data, this.loadingStateKey, false);
      // The two first-time flags fall back to true, unlike every other boolean fallback here
      // (false). Before anything is written, they report true.
      this.isFirstTimeAudioPermission = PreferenceFlows.read(data, this.isFirstTimeAudioPermissionKey, true);
      this.isFirstTimeNotificationPermission = PreferenceFlows.read(data, this.isFirstTimeNotificationPermissionKey, true);
   }

   /**
    * Reads the delegate with the stored Context and the KProperty from dataStoreDelegates. The
    * first call creates the store; later calls return that same instance.
    */
   public final DataStore<Preferences> dataStoreProperty() {
      return this.dataStoreDelegate.getValue(this.context, dataStoreDelegates[0]);
   }

   /**
    * Rejects a null key or value before launching. The actual write happens later on
    * coroutineScope, and because nothing is returned, the caller cannot wait for it or learn that
    * it failed.
    */
   public final void setString(Preferences.Key<String> key, String value) {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(value, "value");
      SetStringAction action = new SetStringAction(this, key, value);
      ViewModelCoroutines.launch(this.coroutineScope, null, null, action, 3);
   }

   /**
    * Follows the same launch pattern as setString. A primitive boolean cannot be null, so only the
    * key is checked.
    */
   public final void setBoolean(Preferences.Key<Boolean> key, boolean value) {
      Intrinsics.checkNotNullParameter(key, "key");
      SetBooleanAction action = new SetBooleanAction(this, key, value);
      ViewModelCoroutines.launch(this.coroutineScope, null, null, action, 3);
   }

   /**
    * Unlike setString and setBoolean, this returns the launched Job. A caller can join it to be
    * sure the int is stored before reading it back.
    */
   public final Job setInt(Preferences.Key<Integer> key, int value) {
      Intrinsics.checkNotNullParameter(key, "key");
      SetIntAction action = new SetIntAction(this, key, value);
      return ViewModelCoroutines.launch(this.coroutineScope, null, null, action, 3);
   }

   /**
    * Writes several entries at once (each typed by its value: Boolean, Int, Long, Float, Double or
    * String). label only names the change in the log. Fire-and-forget like the other setters.
    */
   public final Job update(String label, java.util.Map<String, ?> values) {
      // Only values is null-checked, so label may be null.
      Intrinsics.checkNotNullParameter(values, "values");
      UpdateAction action = new UpdateAction(this, label, values);
      return ViewModelCoroutines.launch(this.coroutineScope, null, null, action, 3);
   }
}
