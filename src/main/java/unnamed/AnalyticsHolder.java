/*
 * Turns app analytics events into Firebase Analytics events. log checks the event's concrete class
 * in a fixed instanceof chain, copies that class's fields into a fresh ParametersBuilder under
 * fixed parameter keys, and sends the bundle under a Firebase event name through one shared
 * FirebaseAnalytics instance. Only the first matching branch runs. An event whose class matches
 * none of the tests is dropped without any call to Firebase. Each call builds its own bundle, so
 * no parameters carry over between events.
 */
package unnamed;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ParametersBuilder;
import kotlin.jvm.internal.Intrinsics;

public abstract class AnalyticsHolder {
    /**
     * Obtained once during class initialization from the default Firebase app, so that app has to
     * be set up before this class is first touched; every log call reuses this instance.
     */
    public static final FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);

    /**
     * A null event throws from the Kotlin null check before any branch runs. Branches are tested
     * top to bottom, so if one event class extended another, the one listed first would decide the
     * event name and keys.
     */
    public static void log(AnalyticsEventBase event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event instanceof UserSelectedOptionEvent) {
            ParametersBuilder builder = new ParametersBuilder();
            // Sent under the key creative_name, which the device-brand branch also uses, so both
            // events report under one parameter name.
            builder.param("creative_name", ((UserSelectedOptionEvent) event).creativeName);
            analytics.logEvent("user_selected_option", builder.getBundle());
        } else if (event instanceof ScreenViewEvent) {
            ParametersBuilder builder = new ParametersBuilder();
            String screenName = ((ScreenViewEvent) event).screenName;
            builder.param("screen_name", screenName);
            // The screen name fills both screen_name and screen_class, so the two parameters
            // always carry the same value for this event.
            builder.param("screen_class", screenName);
            analytics.logEvent("screen_view", builder.getBundle());
        } else if (event instanceof ScreenResumeEvent) {
            ParametersBuilder builder = new ParametersBuilder();
            String screenName = ((ScreenResumeEvent) event).screenName;
            builder.param("screen_name", screenName);
            builder.param("screen_class", screenName);
            // A resume event is sent under the name screen_close, with the same two parameters and
            // values as a screen view.
            analytics.logEvent("screen_close", builder.getBundle());
        } else if (event instanceof AreOffersShownEvent) {
            ParametersBuilder builder = new ParametersBuilder();
            builder.param("are_offers_shown_result", ((AreOffersShownEvent) event).result);
            analytics.logEvent("are_offers_shown", builder.getBundle());
        } else if (event instanceof DatabaseMigrationFailedEvent) {
            ParametersBuilder builder = new ParametersBuilder();
            // The event's log text is sent as-is as the single parameter; the database-opened and
            // general-event branches below follow the same one-string pattern.
            builder.param("database_migration_failed_for_user", ((DatabaseMigrationFailedEvent) event).log);
            analytics.logEvent("database_migration_failed", builder.getBundle());
        } else if (event instanceof DatabaseOpenedEvent) {
            ParametersBuilder builder = new ParametersBuilder();
            builder.param("database_opened_for_user", ((DatabaseOpenedEvent) event).log);
            analytics.logEvent("database_opened", builder.getBundle());
        } else if (event instanceof GeneralEvent) {
            ParametersBuilder builder = new ParametersBuilder();
            builder.param("general_event_name", ((GeneralEvent) event).log);
            analytics.logEvent("general_event", builder.getBundle());
        } else if (event instanceof DeviceBrandEvent) {
            ParametersBuilder builder = new ParametersBuilder();
            builder.param("creative_name", ((DeviceBrandEvent) event).deviceBrand);
            analytics.logEvent("device_brand", builder.getBundle());
        } else if (event instanceof RecordingMadeEvent) {
            ParametersBuilder builder = new ParametersBuilder();
            RecordingMadeEvent recordingMade = (RecordingMadeEvent) event;
            // All three fields go into the bundle unconditionally; Java picks the
            // ParametersBuilder overload that matches each field's declared type.
            builder.param("recording_file_size", recordingMade.size);
            builder.param("recording_duration_seconds", recordingMade.durationSeconds);
            builder.param("recording_language", recordingMade.language);
            analytics.logEvent("recording_made", builder.getBundle());
        } else if (event instanceof TranscriptionInfoEvent) {
            ParametersBuilder builder = new ParametersBuilder();
            TranscriptionInfoEvent transcriptionInfo = (TranscriptionInfoEvent) event;
            Integer textCount = transcriptionInfo.textLength;
            // Each count is optional: a null count leaves its key out of the bundle instead of
            // sending 0, so an event with all three counts null is logged with an empty bundle.
            if (textCount != null) {
                builder.param("transcription_info_text_length", textCount.intValue());
            }
            Integer summaryCount = transcriptionInfo.summaryLength;
            if (summaryCount != null) {
                builder.param("transcription_info_summary_length", summaryCount.intValue());
            }
            Integer bulletCount = transcriptionInfo.bulletsCount;
            if (bulletCount != null) {
                // The bullets count is sent under a key ending in bullets_length.
                builder.param("transcription_info_bullets_length", bulletCount.intValue());
            }
            analytics.logEvent("transcription_info", builder.getBundle());
        } else if (event instanceof TranscribeSpeedEvent) {
            ParametersBuilder builder = new ParametersBuilder();
            TranscribeSpeedEvent transcribeSpeed = (TranscribeSpeedEvent) event;
            String duration = transcribeSpeed.duration;
            // Duration is sent as text, not as a number, and its key is left out when it is null.
            if (duration != null) {
                builder.param("transcribe_speed_duration", duration);
            }
            Number speedFactor = transcribeSpeed.speedFactor;
            if (speedFactor != null) {
                // Any Number subtype is widened to double, so an Integer 2 is sent as 2.0; a null
                // factor leaves the key out.
                builder.param("transcribe_speed_factor", speedFactor.doubleValue());
            }
            analytics.logEvent("transcribe_speed", builder.getBundle());
        } else if (event instanceof FeedbackEvent) {
            ParametersBuilder builder = new ParametersBuilder();
            FeedbackEvent feedback = (FeedbackEvent) event;
            // All seven fields are added unconditionally under feedback_ keys, one parameter per
            // field.
            builder.param("feedback_user_id", feedback.userId);
            builder.param("feedback_user_network_country", feedback.userNetworkCountry);
            builder.param("feedback_user_device_country", feedback.userDeviceCountry);
            builder.param("feedback_user_device_language", feedback.userDeviceLanguage);
            builder.param("feedback_user_name", feedback.userName);
            builder.param("feedback_answer_one", feedback.answerOne);
            builder.param("feedback_answer_two", feedback.answerTwo);
            analytics.logEvent("feedback_from_user", builder.getBundle());
        } else if (event instanceof BillingConnectionEvent) {
            ParametersBuilder builder = new ParametersBuilder();
            BillingConnectionEvent billingConnection = (BillingConnectionEvent) event;
            // The response code and its debug message are both sent on every billing connection
            // event.
            builder.param("billing_connection_result_code", billingConnection.responseCode);
            builder.param("billing_connection_code_debug_msg", billingConnection.debugMessage);
            analytics.logEvent("billing_connection_result", builder.getBundle());
        } else if (event instanceof ChattingResult) {
            ParametersBuilder builder = new ParametersBuilder();
            ChattingResult chattingResult = (ChattingResult) event;
            // String.valueOf turns the answer flag into text, so a boolean true is sent as the
            // string true.
            builder.param("got_chat_answer", String.valueOf(chattingResult.gotAnswer));
            analytics.logEvent("chat_question_result", builder.getBundle());
        } else if (event instanceof RecordingSpeechEvent) {
            ParametersBuilder builder = new ParametersBuilder();
            RecordingSpeechEvent recordingSpeech = (RecordingSpeechEvent) event;
            // The prediction probability is also sent as text through String.valueOf, so a float
            // 0.75 becomes the string 0.75, under a key named for speech detection.
            builder.param("speech_detected_in_recording", String.valueOf(recordingSpeech.predictionProbability));
            analytics.logEvent("recording_has_speech", builder.getBundle());
        } else if (event instanceof AudioFileTypeEvent) {
            ParametersBuilder builder = new ParametersBuilder();
            AudioFileTypeEvent audioFileType = (AudioFileTypeEvent) event;
            builder.param("variant_audio_file_type", audioFileType.audioFileType);
            analytics.logEvent("audio_file_type", builder.getBundle());
        } else if (event instanceof ImportedAudioFileEvent) {
            ParametersBuilder builder = new ParametersBuilder();
            ImportedAudioFileEvent importedAudioFile = (ImportedAudioFileEvent) event;
            // Language and size are both added unconditionally.
            builder.param("imported_audio_file_language", importedAudioFile.language);
            builder.param("imported_audio_file_size", importedAudioFile.size);
            analytics.logEvent("imported_audio_file", builder.getBundle());
        } else if (event instanceof TranscriptionResultEvent) {
            ParametersBuilder builder = new ParametersBuilder();
            builder.param("transcription_result_network_call_replicate", ((TranscriptionResultEvent) event).networkCall);
            analytics.logEvent("transcription_result_replicate", builder.getBundle());
        } else if (event instanceof AiPredictionEvent) {
            ParametersBuilder builder = new ParametersBuilder();
            builder.param("ai_prediction_result", ((AiPredictionEvent) event).aiPredictionResult);
            analytics.logEvent("ai_prediction", builder.getBundle());
        } else if (event instanceof RetrySummaryEvent) {
            ParametersBuilder builder = new ParametersBuilder();
            // The retry-summary and retry-bullets branches each send one result value, under the
            // event names retry_summary and retry_bullet.
            builder.param("retry_summary_result", ((RetrySummaryEvent) event).retrySummaryOk);
            analytics.logEvent("retry_summary", builder.getBundle());
        } else if (event instanceof RetryBulletsEvent) {
            ParametersBuilder builder = new ParametersBuilder();
            builder.param("retry_bullets_result", ((RetryBulletsEvent) event).retryBulletsOk);
            analytics.logEvent("retry_bullet", builder.getBundle());
        }
    }
}
