/*
 * Byte string that views length bytes of a shared array starting at offset. Reads add offset to
 * the index, and size reports only the slice length.
 */
package unnamed;

public final class SlicedByteString extends ArrayByteString {
    public final int offset;
    public final int length;

    public SlicedByteString(byte[] bArray, int offsetStart, int length) {
        super(bArray);
        // Validates the range start to start + length against the array before any field is set,
        // so a bad slice never gets built.
        ArrayByteString.checkRange(offsetStart, offsetStart + length, bArray.length);
        this.offset = offsetStart;
        this.length = length;
    }

    @Override
    public final byte byteAt(int index) {
        int n = this.length;
        // The OR is negative exactly when index < 0 or index >= length. With length 4, index 4
        // gives 4 - 5 = -1 and throws the "Index > length" error, and index -1 sets the sign bit.
        if ((n - (index + 1) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(new StringBuilder(22).append("Index < 0: ").append(index).toString());
            }
            throw new ArrayIndexOutOfBoundsException(new StringBuilder(40).append("Index > length: ").append(index).append(", ").append(n).toString());
        }
        return this.bytes[this.offset + index];
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final byte internalByteAt(int n) {
        // Skips the bounds check that byteAt performs, so callers must pass an index from 0 to
        // size() - 1.
        return this.bytes[this.offset + n];
    }

    @Override
    public final int getOffsetIntoBytes() {
        return this.offset;
    }
}
