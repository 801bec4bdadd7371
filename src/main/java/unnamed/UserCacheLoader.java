/*
 * A one-step suspend lambda that parses its stored string as a RecapUser with the shared Json
 * instance, logs the user and returns it. invoke calls create to build a fresh copy bound to the
 * passed continuation, then runs it at once, so each call decodes the string again. The body never
 * suspends.
 */
package unnamed;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.serialization.DeserializationStrategy;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class UserCacheLoader extends SuspendLambda implements Function1<Object, Object> {
    public final String cacheKey;

    public UserCacheLoader(String str, Continuation continuation) {
        super(1, continuation);
        this.cacheKey = str;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new UserCacheLoader(this.cacheKey, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((UserCacheLoader) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumed value is rethrown if it is a failure, before any decoding starts.
        ResultKt.throwOnFailure(obj);
        Json json = LanguageCountryMap.countryCache;
        String jsonString = this.cacheKey;
        json.getClass();
        // decodeFromString throws on malformed JSON or on JSON that doesn't fit RecapUser's
        // serializer, and the exception reaches the caller.
        RecapUser user = (RecapUser) json.decodeFromString((DeserializationStrategy) RecapUser.Companion.serializer(), jsonString);
        ViewFinder.log("Returning user from cache=" + user);
        return user;
    }
}
