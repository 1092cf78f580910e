package com.selnovik.xuetang.my.component.debug;

import com.selnovik.xuetang.my.component.R;

/**
 * Fixed set of selectable API environments, each with an id, a base address and a string resource
 * id for its label; the debug screen lists them in declaration order.
 */
public enum DebugEnum {
    Formal(0, "https://apim.app.example", R.string.formal_environment),
    Test(1, "https://apimt.app.example", R.string.test_environment);

    int id;
    String api_url;
    int hint;

    DebugEnum(int id, String apiUrl, int hint) {
        this.id = id;
        this.api_url = apiUrl;
        this.hint = hint;
    }

    public int getId() {
        return id;
    }

    /**
     * Enum constants are single shared instances, so a setter changes the value seen everywhere
     * for the life of the process.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getApi_url() {
        return api_url;
    }

    public void setApi_url(String api_url) {
        this.api_url = api_url;
    }

    public int getHint() {
        return hint;
    }

    public void setHint(int hint) {
        this.hint = hint;
    }
}
