/*
 * Models the outcome of one purchase callback as one of five nested subclasses, each holding the
 * purchase list it came with. UnknownResponse also keeps the raw response code. Each subclass has
 * value equality: two updates are equal only when they are the same subclass with equal lists and,
 * for UnknownResponse, equal codes. Hash codes follow the same fields, so updates can serve as map
 * keys or be compared in tests.
 */
package app.billing2;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PurchaseUpdate {
    /**
     * Each nested subclass passes null here to reach the private no-argument constructor.
     */
    public PurchaseUpdate(DefaultConstructorMarker marker) {
        this();
    }

    private PurchaseUpdate() {}

    /**
     * PurchaseUpdateHandler produces this for response code 1.
     */
    public static final class Canceled extends PurchaseUpdate {
        private final List purchases;

        public Canceled(List purchases) {
            super(null);
            this.purchases = purchases;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // The exact-type check keeps a Canceled unequal to other outcomes holding the same
            // list.
            if (!(o instanceof PurchaseUpdate.Canceled)) {
                return false;
            }
            PurchaseUpdate.Canceled other = (PurchaseUpdate.Canceled) o;
            // Lists compare by content and order, so two separately built lists with the same
            // purchases count as equal.
            if (!Intrinsics.areEqual(purchases, other.purchases)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Derived only from the list, matching equals.
            return purchases.hashCode();
        }

        @Override
        public String toString() {
            return "Canceled(purchases=" + purchases + ")";
        }
    }

    /**
     * PurchaseUpdateHandler produces this for response code 7.
     */
    public static final class ItemAlreadyOwned extends PurchaseUpdate {
        private final List purchases;

        public ItemAlreadyOwned(List purchases) {
            super(null);
            this.purchases = purchases;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PurchaseUpdate.ItemAlreadyOwned)) {
                return false;
            }
            PurchaseUpdate.ItemAlreadyOwned other = (PurchaseUpdate.ItemAlreadyOwned) o;
            if (!Intrinsics.areEqual(purchases, other.purchases)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return purchases.hashCode();
        }

        @Override
        public String toString() {
            return "ItemAlreadyOwned(purchases=" + purchases + ")";
        }
    }

    /**
     * PurchaseUpdateHandler produces this for response code 4.
     */
    public static final class ItemUnavailable extends PurchaseUpdate {
        private final List purchases;

        public ItemUnavailable(List purchases) {
            super(null);
            this.purchases = purchases;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PurchaseUpdate.ItemUnavailable)) {
                return false;
            }
            PurchaseUpdate.ItemUnavailable other = (PurchaseUpdate.ItemUnavailable) o;
            if (!Intrinsics.areEqual(purchases, other.purchases)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return purchases.hashCode();
        }

        @Override
        public String toString() {
            return "ItemUnavailable(purchases=" + purchases + ")";
        }
    }

    /**
     * PurchaseUpdateHandler produces this for response code 0.
     */
    public static final class Success extends PurchaseUpdate {
        private final List purchases;

        public Success(List purchases) {
            super(null);
            this.purchases = purchases;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PurchaseUpdate.Success)) {
                return false;
            }
            PurchaseUpdate.Success other = (PurchaseUpdate.Success) o;
            if (!Intrinsics.areEqual(purchases, other.purchases)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return purchases.hashCode();
        }

        @Override
        public String toString() {
            return "Success(purchases=" + purchases + ")";
        }
    }

    /**
     * Produced for any code other than 0, 1, 4 and 7; the code is kept so callers can still tell
     * responses apart.
     */
    public static final class UnknownResponse extends PurchaseUpdate {
        private final int code;
        private final List purchases;

        public UnknownResponse(int code, List purchases) {
            super(null);
            this.code = code;
            this.purchases = purchases;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PurchaseUpdate.UnknownResponse)) {
                return false;
            }
            PurchaseUpdate.UnknownResponse other = (PurchaseUpdate.UnknownResponse) o;
            // The int code is compared before the list, so differing codes skip the list
            // comparison.
            if (code != other.code) {
                return false;
            }
            if (!Intrinsics.areEqual(purchases, other.purchases)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines both fields as equals does; e.g. code 3 with an empty list gives 3 * 31 + 1
            // = 94, since an empty list hashes to 1.
            return Integer.hashCode(code) * 31 + purchases.hashCode();
        }

        @Override
        public String toString() {
            return "UnknownResponse(code=" + code + ", purchases=" + purchases + ")";
        }
    }
}
