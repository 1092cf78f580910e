/*
 * Lists the selectable API environments. Each constant holds an id, a base URL and a string
 * resource for its label. The setters change the shared enum constant, so any change is seen by
 * every user of that constant for the rest of the process.
 */
package com.selnovik.xuetang.debug;

import com.selnovik.xuetang.R;

public enum DebugEnum {
    //正式环境
    Formal(0, "https://apim.service.example", R.string.formal_environment),
    //测试环境
    Test(1, "https://apimt.service.example", R.string.test_environment);

    public String getApi_url() {
        return apiUrl;
    }

    public void setApi_url(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    int id;
    String apiUrl;
    /**
     * Holds a string resource id, not text; callers resolve it with getString or setText(int).
     */
    int hint;

    DebugEnum(int id, String apiUrl, int hint) {
        this.id = id;
        this.apiUrl = apiUrl;
        this.hint = hint;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHint() {
        return hint;
    }

    public void setHint(int hint) {
        this.hint = hint;
    }
}
