/*
 * Supplier that always returns the value it was built with. Equality and hashing depend only on
 * that value.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class SuppliedInstance implements ValueSupplier, Serializable {
    public final Object value;

    public SuppliedInstance(Object object) {
        this.value = object;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof SuppliedInstance) {
            object = ((SuppliedInstance)object).value;
            return LanguageCodes.objectsEqual(this.value, object);
        }
        return false;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Object[] values = new Object[]{this.value};
        // Arrays.hashCode of a one-element array gives 31 + value.hashCode(), so a null value
        // hashes to 31.
        return Arrays.hashCode(values);
    }

    @Override
    public final String toString() {
        Object object = this.value;
        // The initial capacity 22 is the length of "Suppliers.ofInstance(" (21) plus ")" (1).
        return new StringBuilder(22 + String.valueOf(object).length()).append("Suppliers.ofInstance(").append(object).append(")").toString();
    }
}
