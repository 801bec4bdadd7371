package unnamed;

// Maps enum ordinals to the case numbers used by switch statements.
public abstract class DeleteBehaviorSwitchMaps {
    /**
     * Ordinals not listed stay 0. The try blocks tolerate constants removed from DeleteBehavior.
     */
    public static final int[] $SwitchMap$unnamed$DeleteBehavior = new int[DeleteBehavior.values().length];

    static {
        try {
            $SwitchMap$unnamed$DeleteBehavior[DeleteBehavior.PREVENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DeleteBehavior[DeleteBehavior.PREVENT_WHEN_EMPTY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
