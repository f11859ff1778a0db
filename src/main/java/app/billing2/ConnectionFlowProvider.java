/*
 * Contract for anything that can hand out a connection flow.
 */
package app.billing2;

import kotlinx.coroutines.flow.Flow;

public interface ConnectionFlowProvider {
    Flow getConnectionFlow();
}
