/*
 * Immutable value object holding five limits for an event store, with DEFAULT as a preset. equals
 * and hashCode cover all five fields.
 */
package unnamed;

public final class EventStoreConfig
{
	/**
	 * DEFAULT allows 10485760 = 10 × 1024 × 1024 bytes of storage and loads 200 per batch. It
	 * waits 10000 ms to enter the critical section and caps a row blob at 81920 = 80 × 1024 bytes.
	 */
	public static final EventStoreConfig DEFAULT = new EventStoreConfig(10485760L, 200, 10000, 604800000L, 81920);
	public final long maxStorageSizeInBytes;
	public final int loadBatchSize;
	public final int criticalSectionEnterTimeoutMs;
	public final long eventCleanUpAge;
	public final int maxBlobByteSizePerRow;

	public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow)
	{
		this.maxStorageSizeInBytes = maxStorageSizeInBytes;
		this.loadBatchSize = loadBatchSize;
		this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
		this.eventCleanUpAge = eventCleanUpAge;
		this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
	}

	public boolean equals(Object object)
	{
		if (object == this)
			return true;
		if (!(object instanceof EventStoreConfig))
			return false;
		EventStoreConfig other = (EventStoreConfig)object;
		if (maxStorageSizeInBytes == other.maxStorageSizeInBytes && loadBatchSize == other.loadBatchSize && criticalSectionEnterTimeoutMs == other.criticalSectionEnterTimeoutMs && eventCleanUpAge == other.eventCleanUpAge && maxBlobByteSizePerRow == other.maxBlobByteSizePerRow)
			return true;
		return false;
	}

	public int hashCode()
	{
		// Each step XORs in a field and multiplies by 1000003. Long fields first fold their high
		// 32 bits onto the low 32, so their upper bits still affect the hash.
		return maxBlobByteSizePerRow ^ ((int)(eventCleanUpAge ^ eventCleanUpAge >>> 32) ^ (criticalSectionEnterTimeoutMs ^ (loadBatchSize ^ ((int)(maxStorageSizeInBytes ^ maxStorageSizeInBytes >>> 32) ^ 1000003) * 1000003) * 1000003) * 1000003);
	}

	public String toString()
	{
		return EventLogger.closeWith(new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=").append(maxStorageSizeInBytes).append(", loadBatchSize=").append(loadBatchSize).append(", criticalSectionEnterTimeoutMs=").append(criticalSectionEnterTimeoutMs).append(", eventCleanUpAge=").append(eventCleanUpAge).append(", maxBlobByteSizePerRow="), "}", maxBlobByteSizePerRow);
	}

}
