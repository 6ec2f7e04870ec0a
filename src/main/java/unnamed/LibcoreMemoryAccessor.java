/*
 * Reads and writes single bytes and booleans through RawMemory, choosing its big-endian or
 * little-endian helper from RawMemory.IS_BIG_ENDIAN on every call. Floats and doubles are stored
 * as their int and long bit patterns through the int and long field accessors. Writes to plain
 * native addresses go straight to libcore Memory instead of RawMemory.
 */
package unnamed;

import libcore.io.Memory;

import sun.misc.Unsafe;

public final class LibcoreMemoryAccessor
extends UnsafeAccessor {
    public LibcoreMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final boolean getBoolean(long l, Object object) {
        // Any nonzero byte reads as true and zero reads as false; both byte-order paths apply the
        // same rule.
        boolean bl = RawMemory.IS_BIG_ENDIAN;
        int n = 0;
        if (bl) {
            byte value = RawMemory.getByteBigEndian(l, object);
            if ((value & 0xFF) == 0) {
                bl = false;
            }
            return bl;
        }
        int n2 = RawMemory.getByteLittleEndian(l, object);
        if (n2 != 0) {
            n = 1;
        }
        return n != 0;
    }

    @Override
    public final float getFloat(long l, Object object) {
        // The float is rebuilt from the 32 bits read as an int.
        int n = this.getIntField(l, object);
        return Float.intBitsToFloat((int)n);
    }

    @Override
    public final double getDouble(long l, Object object) {
        long l2 = this.getLongField(l, object);
        return Double.longBitsToDouble((long)l2);
    }

    @Override
    public final byte getByte(long l, Object object) {
        boolean bl = RawMemory.IS_BIG_ENDIAN;
        if (bl) {
            return RawMemory.getByteBigEndian(l, object);
        }
        return RawMemory.getByteLittleEndian(l, object);
    }

    @Override
    public final void putByte(Object object, long l, byte value) {
        boolean bl = RawMemory.IS_BIG_ENDIAN;
        if (bl) {
            RawMemory.putByteBigEndian(object, l, value);
        } else {
            RawMemory.putByteLittleEndian(object, l, value);
        }
    }

    @Override
    public final void putByteAt(long l, byte value) {
        Memory.pokeByte((long)l, (byte)value);
    }

    @Override
    public final void putBoolean(Object object, long l, boolean bl) {
        boolean bl2 = RawMemory.IS_BIG_ENDIAN;
        // true is stored as byte 1 and false as 0.
        byte value = (byte)(bl ? 1 : 0);
        if (bl2) {
            RawMemory.putByteBigEndian(object, l, value);
        } else {
            RawMemory.putByteLittleEndian(object, l, value);
        }
    }

    @Override
    public final void copyMemory(long l, byte[] byArray, long l2, long l3) {
        // l is the start index in byArray, l2 is the native target address and l3 is the byte
        // count; the index and count are narrowed to int because the Memory call takes ints.
        int n = (int)l;
        int n2 = (int)l3;
        Memory.pokeByteArray((long)l2, (byte[])byArray, (int)n, (int)n2);
    }

    @Override
    public final void putFloat(Object object, long l, float f) {
        int n = Float.floatToIntBits((float)f);
        this.putIntField(object, n, l);
    }

    @Override
    public final void putDouble(Object object, long l, double d) {
        long l2 = Double.doubleToLongBits((double)d);
        this.putLongField(object, l, l2);
    }
}
