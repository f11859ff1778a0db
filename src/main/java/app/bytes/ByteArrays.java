/*
 * Static byte helpers. They compare two array ranges byte by byte, throw when an offset and count
 * do not fit a size, and replace a sentinel size with a ByteString's real length.
 */
package app.bytes;

import okio.Buffer;
import okio.ByteString;

public abstract class ByteArrays {

  private static final Buffer.UnsafeCursor emptyBuffer = new Buffer.UnsafeCursor();

  /**
   * Zero byteCount returns true without reading either array. Offsets are not checked here.
   */
  public static final boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {

    int i = 0;
    
    while (i < byteCount) {

      if (a[i + aOffset] != b[i + bOffset]) return false;
      i++;
      
    }

    return true;
  }

  /**
   * For example, size 10, offset 8 and byteCount 3 throws, because only 10-8=2 bytes remain.
   * OR-ing the two values is negative whenever either one is negative.
   */
  public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
    if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount)
      throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
  }

  // Sentinel passed when the caller left the size at its default.
  private static final int unsetMarker = -1234567890;

  public static final int resolveOrDefault(ByteString bytes, int marker) {
    return marker == unsetMarker ? bytes.size() : marker;
  }
}
