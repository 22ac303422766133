/*
 * Byte-array input that tracks a read position, a current limit and a count of bytes held back
 * beyond that limit.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuq;

public final class ByteArrayCodedInput extends CodedInputBase {

  public int bufferPos;
  public int currentLimit = Integer.MAX_VALUE;
  public int bufferSizeAfterLimit = 0;

  /**
   * Restores the given limit and returns the previous one.
   */
  public final int popLimit(int oldLimit) throws zbuq {
    int previousLimit = this.currentLimit;
    this.currentLimit = oldLimit;
    // Folds the held-back bytes into the position: with bufferSizeAfterLimit 3 and bufferPos 5 the
    // sum is 8, so bufferPos becomes 8 and bufferSizeAfterLimit drops to 0.
    bufferSizeAfterLimit += bufferPos;
    if (bufferSizeAfterLimit > 0) {
      bufferPos = bufferSizeAfterLimit;
      bufferSizeAfterLimit -= bufferSizeAfterLimit;
    } else {
      bufferPos = 0;
    }

    return previousLimit;
  }

  public ByteArrayCodedInput(byte buf[], int off, int len, boolean bufferIsImmutable,ExtensionRegistryLite extensionRegistry) {
    super(null);
  }
}
