/*
 * Builds, once at class load, a table from each ImportStatus ordinal to the branch number a switch
 * uses.
 */
package unnamed;

/** The branch numbers TranscribeResultHandler switches on for an ImportStatus (0: no branch). */
final class ImportFileFragmentMappings {
    /**
     * Has one slot per enum constant; unlisted statuses stay 0.
     */
    static final int[] $SwitchMap$unnamed$ImportStatus = new int[ImportStatus.values().length];

    static {
        $SwitchMap$unnamed$ImportStatus[ImportStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$unnamed$ImportStatus[ImportStatus.ERROR.ordinal()] = 2;
        $SwitchMap$unnamed$ImportStatus[ImportStatus.FILE_LENGTH_INCORRECT.ordinal()] = 3;
    }

    private ImportFileFragmentMappings() {
    }
}
