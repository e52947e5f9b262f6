package config;

import org.json.JSONObject;

/**
 * The ticket SDK's control config ("control_conf" of the server config reply), kept as given.
 */
public class ControlConfig {
    private final JSONObject json;

    private ControlConfig(JSONObject json) {
        this.json = json;
    }

    public static ControlConfig fromJson(JSONObject json) {
        return new ControlConfig(json);
    }

    public JSONObject getJson() {
        return json;
    }
}
