package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import intrinsics.Intrinsics;
import platform.RandomBase;

/**
 * A [RandomBase] backed by [ThreadLocalRandom].
 */
 public final class ThreadLocalRandomSource extends RandomBase {
  
  
   @Override  public Random getImpl() {
 
    {
      // Fetched on every call so each thread uses its own generator; caching the instance would
      // share it across threads.
      ThreadLocalRandom current = ThreadLocalRandom.current();
      Intrinsics.checkNotNullExpressionValue( current,  "current(...)");
      return current;
    }
   }
}
