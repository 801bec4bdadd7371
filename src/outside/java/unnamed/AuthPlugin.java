/*
 * Registers an authentication plugin under the key "auth". buildConfig fills a new SessionState
 * with defaults, then passes it to the caller's function so that caller settings override them.
 * createPlugin pairs the client with that config in a SuspendTarget. configureBuilder only checks
 * its builder for null.
 */
package unnamed;

public final class AuthPlugin implements PluginProvider {
    public static final AuthPlugin INSTANCE = new AuthPlugin();
    /**
     * Logger tagged "Supabase-Auth", shared by every user of this class.
     */
    public static final Logger3 logger = LogConfig.createLogger(SessionKey.companion, "Supabase-Auth");

    @Override // unnamed.PluginProvider
    public final void configureBuilder(ClientBuilder clientBuilder, Object obj) {
        // The config is cast but not used; this hook changes nothing on the builder.
        SessionState sessionState = (SessionState) obj;
        Intrinsics.checkNotNullParameter(clientBuilder, "builder");
    }

    @Override // unnamed.PluginProvider
    public final Object buildConfig(Function1 function1) {
        SessionState sessionState = new SessionState();
        int i = DurationFormat.initMarker;
        sessionState.createdEpochMs = hY.toDuration(10, DurationUnit.SECONDS);
        sessionState.isOpen = true;
        sessionState.isLocked = true;
        sessionState.isPinned = true;
        sessionState.owner = DispatcherHolder2.instance;
        sessionState.settings = FlowType.IMPLICIT;
        sessionState.isArchived = true;
        // getClass() acts only as a null check on the shared defaults before they are read.
        SharedConstants.defaults.getClass();
        sessionState.style = SharedDefaults.instance;
        // Runs after all defaults are set, so the caller sees a complete config and its changes
        // win.
        function1.invoke(sessionState);
        return sessionState;
    }

    @Override // unnamed.PluginProvider
    public final PluginInstance createPlugin(SessionKey sessionKey, Object obj) {
        SessionState sessionState = (SessionState) obj;
        Intrinsics.checkNotNullParameter(sessionKey, "supabaseClient");
        Intrinsics.checkNotNullParameter(sessionState, "config");
        // Requires a non-null client and config, and gives back a new plugin object on each call.
        return new SuspendTarget(sessionKey, sessionState);
    }

    @Override // unnamed.PluginProvider
    public final String getKey() {
        return "auth";
    }
}
