/*
 * Loads an XML resource whose root is a selector of item elements, each carrying a dimension plus
 * boolean state attributes. load drives parseItems, which turns each item into a state set and a
 * SelectorItem, and addItem appends both to parallel growable arrays. match scans those arrays in
 * order for the first state set that matches. resolveMaxSize instead takes the largest dimension
 * across all items against a reference size.
 */
package ui.state;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.beldetor.gpsdata.R;

// State selector. Similar to how android drawables have state.
// This works really close to how android color XMLs work
public class StateSelector {

    /**
     * Starts as the first item added and is replaced by every later item with an empty state set,
     * so it ends as the last stateless item, or the first item if none is stateless.
     */
    private SelectorItem fallback;

    /**
     * Parallel to items: index i pairs a state set with its item. Only the first count slots are
     * filled, and both arrays start with ten slots.
     */
    int[][] stateSets = new int[10][];
    SelectorItem[] items = new SelectorItem[10];
    int count;

    private void addItem(int[] stateset, SelectorItem item) {

        if (count == 0 || stateset.length == 0) {
            fallback = item;
        }

        // Grows both arrays by ten when full; for example, adding the eleventh item grows them
        // from 10 to 20.
        if (count >= stateSets.length) {
            growArrays(count, count + 10);
        }
        stateSets[count] = stateset;
        items[count] = item;
        count++;
    }

    // Returns null if we weren't able to load
    public static StateSelector load(Context context, TypedArray attrs, int attrResIndex) {

        // A zero id means the attribute is absent or does not hold a resource.
        int resId = attrs.getResourceId(attrResIndex, 0);

        if (resId == 0) {
            return null;
        }

        String type = context.getResources().getResourceTypeName(resId);

         if (!type.equals("xml")) {
            // Unsupported types
            return null;
        }

        try (XmlResourceParser parser = context.getResources().getXml(resId)) {
            StateSelector selector = new StateSelector();
            AttributeSet attributeSet = Xml.asAttributeSet(parser);
            int eventType;
            // Skips the prolog and any text up to the first start tag; the loop body is empty on
            // purpose.
            while ((eventType = parser.next()) != XmlPullParser.START_TAG &&
                    eventType != XmlPullParser.END_DOCUMENT) {
                ;
            }

            if (eventType != XmlPullParser.START_TAG) {
                throw new XmlPullParserException("No start tag found");
            }

            final String name = parser.getName();

            // A root other than selector still returns an empty selector, not null. Its match then
            // returns a null fallback, and resolveMaxSize returns -sizeRef.
            if (name.equals("selector")) {
                // This will ignore any elements that are not "item"
                selector.parseItems(context, parser, attributeSet, context.getTheme());
            }

            return selector;
        } catch (XmlPullParserException | IOException | Resources.NotFoundException e) {
            // Some fatal error
            return null;
        }
    }


    public static class DimensionValue {
        DimensionUnit unit;
        float value;

        DimensionValue(DimensionUnit u, float v) {
            unit = u;
            value = v;
        }

        /**
         * Percent multiplies the reference size, so 0.5 with 200 gives 100, and the cast
         * truncates. Pixels already holds whole pixels from readDimension.
         */
        public int resolve(int sizeRef) {
            if (unit == DimensionUnit.PERCENT) {
                return (int) (sizeRef * value);
            }
            if (unit == DimensionUnit.PIXELS) {
                return (int) value;
            }

            // Shouldn't happen
            return 0;
        }
    }

    // Returns defaultValue if the attribute isn't found or is neither a dimension nor a fraction
    private DimensionValue readDimension(TypedArray parentAttrs, int attrResIndex, DimensionValue defaultValue) {

        TypedValue ref = parentAttrs.peekValue(attrResIndex);
        if (ref != null) {
            if (ref.type == TypedValue.TYPE_DIMENSION) {
                // Converts the packed dimension to whole pixels using the display metrics.
                return new DimensionValue(DimensionUnit.PIXELS, TypedValue.complexToDimensionPixelSize(ref.data, parentAttrs.getResources().getDisplayMetrics()));
            } else if (ref.type == TypedValue.TYPE_FRACTION) {
                // With base and parent base both 1, a fraction like 50% is stored as 0.5.
                return new DimensionValue(DimensionUnit.PERCENT, ref.getFraction(1.0f, 1.0f));
            }
        }

        return defaultValue;
    }

    public static class SelectorItem {
        public DimensionValue dimension;

        SelectorItem(DimensionValue dimension) {
            this.dimension = dimension;
        }
    }

    public enum DimensionUnit {
        PERCENT,
        PIXELS
    }



    public int resolveMaxSize(int sizeRef) {
        // Starting at -sizeRef means an empty selector returns -sizeRef, e.g. -300 for 300. Items
        // of 80 pixels and 0.5 with sizeRef 300 give 80, then 150.
        int maxSize = -sizeRef;

        for (int i = 0; i < count; ++i) {
            SelectorItem item = items[i];

            if (item.dimension.unit == DimensionUnit.PIXELS) {
                maxSize = (int) Math.max(maxSize, item.dimension.value);
            } else if (item.dimension.unit == DimensionUnit.PERCENT){
                maxSize = (int) Math.max(maxSize, sizeRef * item.dimension.value);
            }
        }

        return maxSize;
    }


    private int indexOfState(int[] stateSet)
    {
        // Returns the first match, so item order in the XML sets priority. An item with no states
        // matches any state set.
        int stateSetCount = count;
        int[][] stateSets = this.stateSets;
        for (int i = 0; i < stateSetCount; i++)
        {
            if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                return i;
            }
        }
        return -1;
    }

    private void parseItems(Context context, final XmlPullParser parser, final AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Items must be direct children of the root. The loop stops at the root's own end tag,
        // where depth drops below innerDepth, or at document end. Deeper elements are skipped
        // below.
        final int innerDepth = parser.getDepth() + 1;
        int type;
        int depth;
        while (((type = parser.next()) != XmlPullParser.END_DOCUMENT)
                && ((depth = parser.getDepth()) >= innerDepth
                || type != XmlPullParser.END_TAG)) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            if (depth > innerDepth || !parser.getName().equals("item")) {
                continue;
            }

            Resources res = context.getResources();

            // Read a item entry
            TypedArray itemA = theme == null ? res.obtainAttributes(attrs, R.styleable.StateSelectorItem) : theme.obtainStyledAttributes(attrs, R.styleable.StateSelectorItem, 0, 0);

            // val is null when the item lacks a dimension or holds another value type.
            DimensionValue val = readDimension(itemA, R.styleable.StateSelectorItem_dimension, null);

            // Recycled right after the read; val keeps its own copy of the numbers.
            itemA.recycle();

            // Parse all attributes. Extract the state
            int j = 0;
            // Every attribute except dimension becomes a state. A true value adds its resource id
            // and a false value adds the negated id, so state_pressed="false" requires the state
            // to be absent.
            int numstates = attrs.getAttributeCount();
            int[]stateSpec = new int[numstates];
            for (int i = 0; i < numstates; i++)
            {
                final int stateResId = attrs.getAttributeNameResource(i);
                if (stateResId != R.attr.dimension) {
                    stateSpec[j++] = attrs.getAttributeBooleanValue(i, false)
                            ? stateResId : -stateResId;
                }
            }
            // Trims to the j entries written, dropping the slot left unused by the dimension
            // attribute.
            final int [] states = StateSet.trimStateSet(stateSpec, j);

            // Add it
            addItem(states, new SelectorItem(val));
        }

    }


    public SelectorItem match(final int[] stateSet)
    {
        int idx = indexOfState(stateSet);
        if (idx < 0) {
            // Retries with the empty wildcard set, which only matches an item whose spec lists no
            // required (positive) states.
            idx = indexOfState(StateSet.WILD_CARD);
        }

        if (idx < 0) {
            // Neither the state nor the wild card matched,
            // so use the fallback item
            return fallback;
        }

        return items[idx];
    }

    /**
     * Copies the oldSize used entries into each new array; slots past them stay null until addItem
     * fills them.
     */
    private void growArrays(int oldSize, int newSize) {
        int[][] newStateSets = new int[newSize][];
        System.arraycopy(stateSets, 0, newStateSets, 0,  oldSize);
        stateSets = newStateSets;

        SelectorItem[] newItems = new SelectorItem[newSize];
        System.arraycopy(items, 0, newItems, 0, oldSize);

        items = newItems;
    }
}
