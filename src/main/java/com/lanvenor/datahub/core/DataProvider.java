package com.lanvenor.datahub.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A source of collected data: a single object, a list of entries, or both (null when none).
 */
public interface DataProvider {

    JSONObject collect(Context context);

    JSONArray collectArray(Context context);
}
