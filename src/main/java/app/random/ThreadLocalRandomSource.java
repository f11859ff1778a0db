/*
 * Adapts ThreadLocalRandom to Kotlin's platform-random base. getImpl fetches the calling thread's
 * generator on every call, so each thread draws from its own instance.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

/**
 * A [AbstractPlatformRandom] backed by [ThreadLocalRandom].
 */
 public final class ThreadLocalRandomSource extends AbstractPlatformRandom {
  
  
   @Override  public Random getImpl() {
 
    {
      ThreadLocalRandom current = ThreadLocalRandom.current();
      Intrinsics.checkNotNullExpressionValue( current,  "current(...)");
      return current;
    }
   }
}
