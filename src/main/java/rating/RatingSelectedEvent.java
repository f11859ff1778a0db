package rating;

import java.util.Collections;
import java.util.List;

import actions.AnalyticsEvent;
import app.event.EventParameter;

/**
 * Analytics event recorded when a star rating is picked in the rate prompt; it carries the number
 * of stars.
 */
public final class RatingSelectedEvent implements AnalyticsEvent {
    private final String name = "rate_dialog_rating";
    private final long rating;

    public RatingSelectedEvent(long rating) {
        this.rating = rating;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List getParameters() {
        return Collections.singletonList(new EventParameter.LongEventParameter("rating", rating));
    }
}
