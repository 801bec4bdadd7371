/*
 * Holds one transcription request as a kotlinx.serialization class with seventeen final instance
 * fields. The seen-mask constructor serves deserialization: it rejects input that lacks a required
 * field and fills defaults for optional ones. The plain constructor stores every argument
 * unchanged. equals, hashCode and toString each cover all seventeen fields in declaration order,
 * so a new field must be added to all three.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class TranscriptionInput
{
	public static final TranscriptionInputCompanion Companion = new TranscriptionInputCompanion();
	public final String audioFileUrl;
	public final String language;
	public final Integer numberOfSpeakers;
	public final String prompt;
	public final String platform;
	public final boolean isDebugClient;
	public final boolean isBusinessUser;
	public final String userId;
	public final String title;
	public final int requiredMinutes;
	public final String apnToken;
	public final long recordingId;
	public final String deletePath;
	public final String summaryPlatform;
	public final String appVersion;
	public final boolean storeFiles;
	public final int summaryLength;

	// Deserialization constructor: the bits of seen mark which fields were present.
	public TranscriptionInput(int seen, String audioFileUrl, String language, Integer numberOfSpeakers, String prompt, String platform, boolean isDebugClient, boolean isBusinessUser, String userId, String title, int requiredMinutes, String apnToken, long recordingId, String deletePath, String summaryPlatform, String appVersion, boolean storeFiles, int summaryLength)
	{
		// Bit i of seen stands for the i-th declared field. 35451 sets bits 0, 1, 3, 4, 5, 6, 9,
		// 11 and 15, which are the fields given no default below. If seen lacks bit 3 (prompt),
		// the masked value differs from 35451 and the missing-field exception is raised.
		if ((35451 & seen) != 35451)
		{
			kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 35451, TranscriptionInputSerializer.INSTANCE.getDescriptor());
			// The library call throws; throw null ends the branch for the compiler, so no final
			// field is left unassigned on this path.
			throw null;
		}
		this.audioFileUrl = audioFileUrl;
		this.language = language;
		// Optional fields fall back to a default when their bit is clear, whatever argument was
		// passed: without bit 4, numberOfSpeakers is null even if a count was supplied.
		if ((seen & 4) == 0)
		{
			this.numberOfSpeakers = null;
		}
		else
		{
			this.numberOfSpeakers = numberOfSpeakers;
		}
		this.prompt = prompt;
		this.platform = platform;
		this.isDebugClient = isDebugClient;
		this.isBusinessUser = isBusinessUser;
		// Absent optional strings become empty strings, not null.
		if ((seen & 128) == 0)
		{
			this.userId = "";
		}
		else
		{
			this.userId = userId;
		}
		if ((seen & 256) == 0)
		{
			this.title = "";
		}
		else
		{
			this.title = title;
		}
		this.requiredMinutes = requiredMinutes;
		if ((seen & 1024) == 0)
		{
			this.apnToken = "";
		}
		else
		{
			this.apnToken = apnToken;
		}
		this.recordingId = recordingId;
		if ((seen & 4096) == 0)
		{
			this.deletePath = "";
		}
		else
		{
			this.deletePath = deletePath;
		}
		if ((seen & 8192) == 0)
		{
			this.summaryPlatform = "";
		}
		else
		{
			this.summaryPlatform = summaryPlatform;
		}
		if ((seen & 16384) == 0)
		{
			this.appVersion = "";
		}
		else
		{
			this.appVersion = appVersion;
		}
		this.storeFiles = storeFiles;
		// An absent summaryLength becomes 25. requiredMinutes and recordingId have no default and
		// must be present.
		if ((seen & 65536) == 0)
		{
			this.summaryLength = 25;
		}
		else
		{
			this.summaryLength = summaryLength;
		}
	}

	/**
	 * Applies no defaults or presence checks: each argument, null included, is stored as given.
	 */
	public TranscriptionInput(String audioFileUrl, String language, Integer numberOfSpeakers, String prompt, String platform, boolean isDebugClient, boolean isBusinessUser, String userId, String title, int requiredMinutes, String apnToken, long recordingId, String deletePath, String summaryPlatform, String appVersion, boolean storeFiles, int summaryLength)
	{
		this.audioFileUrl = audioFileUrl;
		this.language = language;
		this.numberOfSpeakers = numberOfSpeakers;
		this.prompt = prompt;
		this.platform = platform;
		this.isDebugClient = isDebugClient;
		this.isBusinessUser = isBusinessUser;
		this.userId = userId;
		this.title = title;
		this.requiredMinutes = requiredMinutes;
		this.apnToken = apnToken;
		this.recordingId = recordingId;
		this.deletePath = deletePath;
		this.summaryPlatform = summaryPlatform;
		this.appVersion = appVersion;
		this.storeFiles = storeFiles;
		this.summaryLength = summaryLength;
	}

	/**
	 * Object references compare through Intrinsics.areEqual, which treats two nulls as equal;
	 * primitives compare with !=. The first differing field ends the check.
	 */
	public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}
		if (!(object instanceof TranscriptionInput))
		{
			return false;
		}
		TranscriptionInput transcriptionInput = (TranscriptionInput)object;
		if (!Intrinsics.areEqual(audioFileUrl, transcriptionInput.audioFileUrl))
		{
			return false;
		}
		if (!Intrinsics.areEqual(language, transcriptionInput.language))
		{
			return false;
		}
		if (!Intrinsics.areEqual(numberOfSpeakers, transcriptionInput.numberOfSpeakers))
		{
			return false;
		}
		if (!Intrinsics.areEqual(prompt, transcriptionInput.prompt))
		{
			return false;
		}
		if (!Intrinsics.areEqual(platform, transcriptionInput.platform))
		{
			return false;
		}
		if (isDebugClient != transcriptionInput.isDebugClient)
		{
			return false;
		}
		if (isBusinessUser != transcriptionInput.isBusinessUser)
		{
			return false;
		}
		if (!Intrinsics.areEqual(userId, transcriptionInput.userId))
		{
			return false;
		}
		if (!Intrinsics.areEqual(title, transcriptionInput.title))
		{
			return false;
		}
		if (requiredMinutes != transcriptionInput.requiredMinutes)
		{
			return false;
		}
		if (!Intrinsics.areEqual(apnToken, transcriptionInput.apnToken))
		{
			return false;
		}
		if (recordingId != transcriptionInput.recordingId)
		{
			return false;
		}
		if (!Intrinsics.areEqual(deletePath, transcriptionInput.deletePath))
		{
			return false;
		}
		if (!Intrinsics.areEqual(summaryPlatform, transcriptionInput.summaryPlatform))
		{
			return false;
		}
		if (!Intrinsics.areEqual(appVersion, transcriptionInput.appVersion))
		{
			return false;
		}
		if (storeFiles != transcriptionInput.storeFiles)
		{
			return false;
		}
		return summaryLength == transcriptionInput.summaryLength;
	}

	public int hashCode()
	{
		// Starts from the audioFileUrl hash and folds in each later field, in declaration order,
		// with multiplier 31 through the EventLogger helpers. A null numberOfSpeakers contributes
		// 0.
		int result = audioFileUrl.hashCode();
		result = EventLogger.hashWithString(result * 31, 31, language);
		Integer n = numberOfSpeakers;
		result = EventLogger.hashWithString(EventLogger.hashWithString(EventLogger.hashWithBoolean(EventLogger.hashWithBoolean(EventLogger.hashWithString(EventLogger.hashWithString((result + (n == null ? 0 : n.hashCode())) * 31, 31, prompt), 31, platform), 31, isDebugClient), 31, isBusinessUser), 31, userId), 31, title);
		result = EventLogger.hashWithString(EventLogger.hashWithInt(requiredMinutes, result, 31), 31, apnToken);
		result = EventLogger.hashWithBoolean(EventLogger.hashWithString(EventLogger.hashWithString(EventLogger.hashWithString(EventLogger.hashWithLong(recordingId, result, 31), 31, deletePath), 31, summaryPlatform), 31, appVersion), 31, storeFiles);
		return Integer.hashCode(summaryLength) + result;
	}

	public String toString()
	{
		// The text starts with Input( rather than the class name. closeWith receives the last
		// value and the closing parenthesis.
		return EventLogger.closeWith(new StringBuilder("Input(audioFileUrl=").append(audioFileUrl).append(", language=").append(language).append(", numberOfSpeakers=").append(numberOfSpeakers).append(", prompt=").append(prompt).append(", platform=").append(platform).append(", isDebugClient=").append(isDebugClient).append(", isBusinessUser=").append(isBusinessUser).append(", userId=").append(userId).append(", title=").append(title).append(", requiredMinutes=").append(requiredMinutes).append(", apnToken=").append(apnToken).append(", recordingId=").append(recordingId).append(", deletePath=").append(deletePath).append(", summaryPlatform=").append(summaryPlatform).append(", appVersion=").append(appVersion).append(", storeFiles=").append(storeFiles).append(", summaryLength="), ")", summaryLength);
	}

}
