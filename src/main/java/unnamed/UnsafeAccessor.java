/*
 * Wraps sun.misc.Unsafe for raw reads and writes at field offsets. Subclasses supply the byte,
 * boolean, float and double accessors and memory copying, while int and long access and offset
 * lookup call Unsafe directly here.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class UnsafeAccessor {
    public final Unsafe unsafe;

    public UnsafeAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract void putByteAt(long offset, byte value);

    public abstract void copyMemory(long srcOffset, byte[] targetBytes, long targetOffset, long length);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract boolean getBoolean(long offset, Object target);

    public abstract float getFloat(long offset, Object target);

    public abstract double getDouble(long offset, Object target);

    public abstract byte getByte(long offset, Object target);

    /**
     * The returned offset is what the offset arguments below expect, and it is valid only on
     * objects of the class that declares the field.
     */
    public final long fieldOffset(Field field) {
        return this.unsafe.objectFieldOffset(field);
    }

    /**
     * Argument order differs from Unsafe's: the value comes before the offset here, and the get
     * methods take the offset before the target.
     */
    public final void putIntField(Object target, int value, long fieldOffset) {
        this.unsafe.putInt(target, fieldOffset, value);
    }

    public final void putLongField(Object target, long fieldOffset, long value) {
        this.unsafe.putLong(target, fieldOffset, value);
    }

    public final int getIntField(long fieldOffset, Object target) {
        return this.unsafe.getInt(target, fieldOffset);
    }

    public final long getLongField(long fieldOffset, Object target) {
        return this.unsafe.getLong(target, fieldOffset);
    }
}
