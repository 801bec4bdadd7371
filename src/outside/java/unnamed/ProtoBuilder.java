/*
 * Collects three repeated lists and two nested message values, then produces an o71 from them.
 * mergeFrom folds another o71 in, buildPartial copies the current state into a new o71, and a()
 * also requires that result to be initialized. Bits 1, 2 and 4 of bitField mark a list this
 * builder owns as a mutable ArrayList; bits 8 and 16 record that unknownFields or extensions was
 * set. Lists are shared until first written, so buildPartial and mergeFrom together make sure a
 * list is copied before any addAll.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoBuilder extends ul0 {
  public int bitField;

  public P71 extensions;

  public List repeatedFirst;
  public List repeatedSecond;
  public List repeatedThird;
  public I71 unknownFields;
  /**
   * Creates a new builder with empty lists and default nested messages.
   */
  public static ProtoBuilder create() {
    ProtoBuilder builder = new ProtoBuilder();
    List empty = Collections.emptyList();
    builder.repeatedFirst = empty;
    builder.repeatedSecond = empty;
    builder.repeatedThird = empty;
    builder.unknownFields = I71.w;
    builder.extensions = P71.n;
    return builder;
  }
  @Override
  public final m1 a() {
    o71 result = buildPartial();
    if (!result.isInitialized()) {
      throw new ZM();
    }
    return result;
  }

  
  @Override
  public final pl0 b(
      oL input,
      Tb0 extensionRegistry)
      throws lv0 {
    // If parsing throws lv0, the partly parsed o71 carried in e.b is still merged in the finally
    // block before the exception propagates.
    o71 parsedArgument = null;
    try {
      parsedArgument = new o71(input, extensionRegistry);
    } catch (lv0 e) {
      parsedArgument = (o71) e.b;
      throw e;
    } finally {
      if (parsedArgument != null) {
        mergeFrom(parsedArgument);
      }
    }
    return this;
  }

  @Override
  public final pl0 c(Fl0 message) {
    mergeFrom((o71) message);
    return this;
  }

  @Override
  public final Object clone() {
    // The copy is rebuilt through buildPartial, which also wraps this builder's owned lists; copy
    // and original then share unmodifiable lists until either one merges more items.
    ProtoBuilder result = create();
    result.mergeFrom(buildPartial());
    return result;
  }


  public final o71 buildPartial() {
    o71 result = new o71(this);
    int from_bitField = bitField;
    int i = 0;
    // Wrapping a list as unmodifiable and clearing its bit makes the next mergeFrom copy it before
    // adding, so a later merge cannot change the list already given to result.
    if ((bitField & 0x00000001) == 0x00000001) {
      repeatedFirst = Collections.unmodifiableList(repeatedFirst);
      bitField = (bitField & ~0x00000001);
    }
    result.i = repeatedFirst;
    if ((bitField & 0x00000002) == 0x00000002) {
      repeatedSecond = Collections.unmodifiableList(repeatedSecond);
      bitField = (bitField & ~0x00000002);
    }
    result.n = repeatedSecond;
    if ((bitField & 0x00000004) == 0x00000004) {
      repeatedThird = Collections.unmodifiableList(repeatedThird);
      bitField = (bitField & ~0x00000004);
    }
    result.v = repeatedThird;
    // Presence bits move into result.h and are read from from_bitField, the value before the list
    // bits were cleared: for example, 0x18 gives h = 3, and 0x08 alone gives 1.
    if (((from_bitField & 0x00000008) == 0x00000008)) {
      i |= 1;
    }
    result.w = unknownFields;
    if (((from_bitField & 0x00000010) == 0x00000010)) {
      i |= 2;
    }
    result.x = extensions;
    result.h = i;
    return result;
  }

  public final void mergeFrom(o71 other) {
    // Merging the shared o71.A instance changes nothing.
    if (other == o71.A) return;
    if (!other.i.isEmpty()) {
      // An empty list here adopts other's list without copying and clears the ownership bit. A
      // non-empty list is copied once into an ArrayList, its bit is set, and then other's items
      // are appended.
      if (repeatedFirst.isEmpty()) {
        repeatedFirst = other.i;
        bitField = (bitField & ~0x00000001);
      } else {
        if ((bitField & 0x00000001) != 0x00000001) {
          repeatedFirst = new ArrayList(repeatedFirst);
          bitField |= 0x00000001;
        }
        repeatedFirst.addAll(other.i);
      }

    }
    if (!other.n.isEmpty()) {
      if (repeatedSecond.isEmpty()) {
        repeatedSecond = other.n;
        bitField = (bitField & ~0x00000002);
      } else {
        if ((bitField & 0x00000002) != 0x00000002) {
          repeatedSecond = new ArrayList(repeatedSecond);
          bitField |= 0x00000002;
        }
        repeatedSecond.addAll(other.n);
      }

    }
    if (!other.v.isEmpty()) {
      if (repeatedThird.isEmpty()) {
        repeatedThird = other.v;
        bitField = (bitField & ~0x00000004);
      } else {
        if ((bitField & 0x00000004) != 0x00000004) {
          repeatedThird = new ArrayList(repeatedThird);
          bitField |= 0x00000004;
        }
        repeatedThird.addAll(other.v);
      }

    }
    if (((other.h & 0x00000001) == 0x00000001)) {

      // Values are combined only when one was already set and is not the default instance;
      // otherwise other's value replaces it. Either way the presence bit is set.
      if ((((bitField & 0x00000008) == 0x00000008)) && unknownFields != I71.w) {
        N61 merged = I71.j(unknownFields);
        merged.h(other.w);
        unknownFields = merged.e();
      } else {
        unknownFields = other.w;
      }
      bitField |= 0x00000008;
    }
    if (((other.h & 0x00000002) == 0x00000002)) {

      if ((((bitField & 0x00000010) == 0x00000010)) && extensions != P71.n) {
        W61 merged = new W61(2);
        merged.i = Collections.EMPTY_LIST;
        merged.k(extensions);
        merged.k(other.x);
        extensions = merged.g();
      } else {
        extensions = other.x;
      }
      bitField |= 0x00000010;
    }
    d(other);
    b = b.d(other.c);
  }

}
