/*
 * A one-argument suspend lambda that builds an Amazon SES client authenticated through Cognito. It
 * decodes a Base64 string, reverses and bit-inverts its bytes, adds 17 to each byte, and reads the
 * result as UTF-8. That text becomes the suffix of a us-east-1 identity pool id. A caching Cognito
 * credentials provider for that pool supplies session credentials, and the client is set to the
 * same region before it is returned. The body has no suspension point, so the lambda finishes in a
 * single invokeSuspend call.
 */
package unnamed;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

import android.content.Context;
import android.util.Base64;

import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.simpleemail.AmazonSimpleEmailServiceClient;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import kotlin.coroutines.Continuation;

public final class SesClientCreator extends SuspendLambda implements Function1<Object, Object> {
   
   /**
    * The caller's context; only its application context is passed to the credentials provider.
    */
   public final Context $context;
   
   public SesClientCreator(Context context, Continuation completion) {
      super(1, completion);
      this.$context = context;
   }
   
   @Override
   public final Continuation create(Continuation completion) {
      return new SesClientCreator(this.$context, completion);
   }
   
   @Override
   public final Object invoke(Object completion) {
      // Each call creates a new instance and runs its body at once, with Unit as the resume value.
      return ((SesClientCreator)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
   
   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // If the coroutine was resumed with a failure, this rethrows it before any work is done.
      ResultKt.throwOnFailure(result);
      Context applicationContext = this.$context.getApplicationContext();
      // Reverse the decoded bytes and invert each of them
      byte[] decoded = Base64.decode("", 0);
      int length = decoded.length;
      byte[] reversed = new byte[length];
      int i = 0;
      int j = 0;
      while (i < length) {
         byte unusedByte = reversed[i];
         // Fills from the back: byte j lands at length-1-j, so [a, b, c] becomes [~c, ~b, ~a].
         reversed[decoded.length - j - 1] = (byte) ~decoded[j];
         i++;
         j++;
      }
      // Shift every byte up by 17
      byte[] shifted = new byte[length];
      int readIndex = 0;
      int writeIndex = 0;
      while (readIndex < length) {
         int value = reversed[readIndex];
         int nextWriteIndex = writeIndex + 1;
         // Values are signed bytes from -128 to 127, so the sum stays below 256 and the narrowing
         // cast keeps only the low eight bits; 127 + 17 = 144 is stored as -112.
         int sum = value + 17;
         if (sum > 255) {
            value -= 238;
            shifted[writeIndex] = (byte) value;
         } else {
            shifted[writeIndex] = (byte) sum;
         }
         readIndex++;
         writeIndex = nextWriteIndex;
      }
      String poolSuffix;
      try {
         if (false) {
            throw (UnsupportedEncodingException) null;
         }
         Charset charset = java.nio.charset.StandardCharsets.UTF_8;
         // UTF-8 is always available, so this constructor does not throw; malformed sequences
         // become replacement characters.
         poolSuffix = new String(shifted, charset);
      } catch (UnsupportedEncodingException e) {
         AppLogger.INSTANCE.d(e, "error with deObfuscate() for string: ".concat(""));
         Charset charset = java.nio.charset.StandardCharsets.UTF_8;
         poolSuffix = new String(shifted, charset);
      }
      String identityPoolId = StringUtils.join("us-east-1:", poolSuffix, "");
      Regions regions = Regions.US_EAST_1;
      CognitoCachingCredentialsProvider provider = new CognitoCachingCredentialsProvider(applicationContext, identityPoolId,
            regions);
      // Cached Cognito credentials, fetched when missing or expired.
      BasicSessionCredentials credentials = provider.getCredentials();
      AmazonWebServiceClient client = new AmazonSimpleEmailServiceClient(credentials);
      // The region comes from the same constant as the pool id, so the client and the identity
      // pool both sit in us-east-1.
      client.setRegion(RegionUtils.getRegion(regions.getName()));
      // Returned directly as the coroutine result, because nothing in the body suspended.
      return client;
   }
}
