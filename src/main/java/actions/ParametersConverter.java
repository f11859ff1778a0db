/*
 * Builds an Android Bundle from event parameters, copying the long-valued ones under their names.
 */
package actions;

import android.os.Bundle;

import app.event.EventParameter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ParametersConverter {
    public final Bundle toBundle(List parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        Bundle bundle = new Bundle();
        for (EventParameter eventParameter : (List<EventParameter>) parameters) {
            // Only long parameters are stored and other kinds are skipped. A later parameter with
            // the same name overwrites an earlier one in the bundle.
            if (eventParameter instanceof EventParameter.LongEventParameter) {
                bundle.putLong((String) eventParameter.getName(), ((EventParameter.LongEventParameter) eventParameter).getValue());
            }
        }
        return bundle;
    }
}
