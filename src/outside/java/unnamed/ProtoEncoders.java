/*
 * Holds one protobuf encoder, built once at class load with the HookPhases.CONFIG configuration.
 */
package unnamed;

import com.google.firebase.encoders.proto.ProtobufEncoder;

public abstract class ProtoEncoders {

  /**
   * Shared ProtobufEncoder for encoding protos.
   */
  public static final ProtobufEncoder ENCODER =
      ProtobufEncoder.builder()
          .configureWith(HookPhases.CONFIG)
          .build();
}
