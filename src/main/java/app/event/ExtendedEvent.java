/*
 * Extends EventDefinition without adding members; its DefaultImpls forwards getParameters to
 * EventDefinition's default, which yields an empty list.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface ExtendedEvent extends EventDefinition {
    abstract class DefaultImpls {
        public static List getParameters(ExtendedEvent receiver) {
            Intrinsics.checkNotNullParameter(receiver, "this");
            return EventDefinition.DefaultImpls.getParameters(receiver);
        }
    }
}
