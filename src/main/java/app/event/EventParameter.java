/*
 * Models a named event parameter. The abstract base has only a private no-arg constructor, which
 * is reached through the public marker constructor. LongEventParameter pairs a name with a
 * primitive long value and compares by both.
 */
package app.event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class EventParameter {
    public EventParameter(DefaultConstructorMarker marker) {
        this();
    }

    public abstract Object getName();

    private EventParameter() {
    }

    public static final class LongEventParameter extends EventParameter {

        private final Object name;
        private final long value;

        public LongEventParameter(Object name, long value) {
            super(null);
            this.name = name;
            this.value = value;
        }

        @Override
        public Object getName() {
            return this.name;
        }

        /**
         * Boxes the stored primitive on each call, so equals and hashCode work on a boxed Long.
         */
        public Long getValue() {
            return Long.valueOf(this.value);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LongEventParameter)) {
                return false;
            }
            LongEventParameter longEventParameter = (LongEventParameter) obj;
            // Names compare null-safely and values compare as primitives, so two parameters both
            // named null with value 5 are equal.
            if (!Intrinsics.areEqual(getName(), longEventParameter.getName()) || getValue().longValue() != longEventParameter.getValue().longValue()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A null name contributes 0, so name null with value 3 hashes to 0*31 + Long.hashCode
            // of 3, which is 3.
            return ((getName() == null ? 0 : getName().hashCode()) * 31) + getValue().hashCode();
        }

        @Override
        public String toString() {
            return "LongEventParameter(name=" + getName() + ", value=" + getValue().longValue() + ")";
        }
    }
}
