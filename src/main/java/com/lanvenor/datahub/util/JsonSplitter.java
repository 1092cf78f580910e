package com.lanvenor.datahub.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供Json分割方法
 */
public class JsonSplitter {

    /**
     * Returns the gzip-compressed length of the JSON text, not its raw length. Null gives 0.
     */
    public static int byteLength(JSONObject obj) {

        // null input
        if (null == obj) {
            return 0;
        }

        String text = obj.toString();
        return GzipUtils.compressedLength(text);
    }

    /**
     * Counts the UTF-16 chars of the JSON text. Null gives 0.
     */
    public static int charLength(JSONObject obj) {

        // null input
        if (null == obj) {
            return 0;
        }

        String text = obj.toString();
        return text.length();
    }

    /**
     * split the flat json object.
     * 
     * @param obj input json object
     * @param firstCapacity capacity of the first output object
     * @param capacity capacity of each following output object
     * @param outList output object list
     * @param outAccumulatedSizes output size list
     */
    public static void splitFlat(JSONObject obj, int firstCapacity, int capacity,
            List<JSONObject> outList,
            List<Integer> outAccumulatedSizes) {

        // bad input
        if (null == obj) {
            return;
        }
        if (null == outList) {
            return;
        }
        if (capacity <= 0) {
            return;
        }

        Iterator<String> keys = obj.keys();

        // first object in output list
        JSONObject rspObj = new JSONObject();
        // Each entry adds tmpSize + 1 for its comma, and the final +1 covers the second brace.
        // Entries of 10 and 12 give 11 + 13 + 1 = 25, the length of two entries, one comma and two
        // braces.
        int currentSize = 0;

        try {

            boolean firstContainer = true;

            while (keys.hasNext()) {

                // for the first object in the output list,
                // use the first_capacity.
                int tmpcapacity = capacity;
                if (firstContainer) {
                    tmpcapacity = firstCapacity;
                }

                String key = keys.next();
                Object value = obj.get(key);

                // filter invalid value
                if (CommonUtils.isNullOrEmpty(key)) {
                    continue;
                }
                if (value == null) {
                    continue;
                }

                // estimate the entry size
                int tmpSize = estimateEntrySize(key, value);
                // Booleans and JSONObject.NULL estimate as -1, so they are dropped.
                if (-1 == tmpSize) {
                    continue;
                }

                // filter the element too long for any output object
                if (tmpSize + 3 > capacity) {
                    Logger2.warn("elem too long:key=" + key);
                    continue;
                }

                // start a new object if the current one would exceed the capacity
                if (currentSize + tmpSize + 3 > tmpcapacity) {

                    // count the output json object's length
                    outList.add(rspObj);
                    // If the first entry alone exceeds firstCapacity, an empty object with size 1
                    // is emitted here.
                    currentSize += 1;
                    // Each recorded size belongs to its own object; it is not a running total.
                    outAccumulatedSizes.add(currentSize);

                    // create next object
                    rspObj = new JSONObject();
                    firstContainer = false;
                    currentSize = 0;
                }

                // fill the current object
                rspObj.put(key, value);
                currentSize += tmpSize + 1;
            }

            // count the output json object's length
            if (rspObj.length() != 0) {
                outList.add(rspObj);
                currentSize += 1;
                outAccumulatedSizes.add(currentSize);
            }

        } catch (JSONException e) {
            // On a JSONException, objects already added stay in the output and the current object
            // is dropped.
            Logger2.error(e);
        }
    }

    /**
     * Each level-1 JSONObject value is split on its own, and each piece is rewrapped under its
     * key, so pieces never mix keys. outList should start empty, because entries already in it
     * would be wrapped under the first key processed.
     */
    public static void splitNestedObject(JSONObject obj, int firstCapacity, int capacity,
        List<JSONObject> outList,
        List<Integer> outSizeList) {

        // bad input
        if (null == obj) {
            return;
        }
        if (null == outList) {
            return;
        }
        if (capacity <= 0) {
            return;
        }

        // load the jsonobject into map
        Map<String, Object> map = toMap(obj);

        // bad input
        if (null == map) {
            return;
        }
        // empty object
        if (map.isEmpty()) {
            return;
        }

        // iterate through the map
        boolean firstContainer = true;
        int oldOutListSize = 0;
        for (Map.Entry<String, Object> entry : map.entrySet()) {

            String key = entry.getKey();
            Object value = entry.getValue();

            // treat the value as jsonobject,
            // and it's unknown on other cases
            if (!(value instanceof JSONObject)) {
                Logger2.debug("l2 object not json");
                continue;
            }

            // extra size of wrapping the value under its key
            int delta = 5 + key.length();

            // 根据是否是分割的首个对象，使用合适的切割大小
            int tmpCapacity = capacity;
            // Delta counts the key's chars plus two quotes, a colon and two braces, so key "ab"
            // adds 7. firstCapacity goes only to the first JSONObject value, even if that value
            // yields no output.
            if (firstContainer) {
                firstContainer = false;
                tmpCapacity = firstCapacity;
            }

            // split the value as a flat object
            splitFlat((JSONObject) value, tmpCapacity - delta, capacity - delta,
                    outList, outSizeList);

            // expand new object in outList as level-1 json
            for (int i = oldOutListSize; i < outList.size(); i++) {

                // try to expand the object
                try {

                    // old object
                    JSONObject oldObj = outList.get(i);
                    // skip null output
                    if (oldObj == null) {
                        continue;
                    }
                    // skip empty output
                    if (oldObj.length() == 0) {
                        continue;
                    }

                    // wrap the split object under its key
                    JSONObject newObj = new JSONObject();
                    newObj.put(key, oldObj);
                    // Null or empty pieces keep their size unchanged. On failure the slot becomes
                    // null while its size stays unwrapped.
                    int oldSize = outSizeList.get(i);
                    outSizeList.set(i, oldSize + delta);
                    outList.set(i, newObj);

                } catch (JSONException e) {

                    // assign to null
                    outList.set(i, null);
                    Logger2.error(e);
                }

            }

            // implicitly update the current list size
            oldOutListSize = outList.size();
        }
    }

    /**
     * estimate the size of a key/value entry in the output json text
     * 
     * @param key key of json
     * @param o value of json
     * @return the estimated entry size, or -1 for an invalid entry
     */
    public static int estimateEntrySize(String key, Object o) {

        // Strings add four quotes and a colon; other types add two quotes and a colon. For
        // example, "id":"abc" gives 2 + 3 + 5 = 10, matching its 10 characters. Escapes are not
        // counted.
        int elemSize;
        int delta;
        if (CommonUtils.isNullOrEmpty(key)) {
            return -1;
        } else if (o instanceof String) {
            elemSize = ByteUtils.byteLength(key) +
                    ByteUtils.byteLength((String) o);
            delta = 4 + 1;
        } else if (o instanceof Number) {
            elemSize = ByteUtils.byteLength(key) +
                    ByteUtils.byteLength("" + o);
            delta = 2 + 1;
        } else if (o instanceof JSONObject) {
            elemSize = ByteUtils.byteLength(key) +
                    ByteUtils.byteLength(o.toString());
            delta = 2 + 1;
        } else if (o instanceof JSONArray) {
            elemSize = ByteUtils.byteLength(key) +
                    ByteUtils.byteLength(o.toString());
            delta = 2 + 1;
        } else {
            Logger2.warn("unknown object type");
            return -1;
        }

        return elemSize + delta;
    }

    /**
     * load the json data into map object
     * 
     * @param obj json object
     * @return loaded map, or null for a null or empty object
     */
    public static Map<String, Object> toMap(JSONObject obj) {

        // null input
        if (null == obj) {
            return null;
        }
        // empty input
        if (obj.length() == 0) {
            return null;
        }

        // Keys whose value cannot be read are left out.
        Map<String, Object> map = new HashMap<String, Object>();

        Iterator<String> iter = obj.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            Object value = null;
            try {
                value = obj.get(key);
                map.put(key, value);
            } catch (JSONException e) {
                Logger2.error(e);
            }

        }
        return map;
    }
}
