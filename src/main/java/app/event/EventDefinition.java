/*
 * Describes an event by a name and a parameter list; DefaultImpls gives any receiver an empty
 * parameter list by default.
 */
package app.event;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface EventDefinition {
    Object getName();

    List getParameters();

    abstract class DefaultImpls {
        public static List getParameters(EventDefinition receiver) {
            Intrinsics.checkNotNullParameter(receiver, "this");
            return CollectionsKt.emptyList();
        }
    }
}
