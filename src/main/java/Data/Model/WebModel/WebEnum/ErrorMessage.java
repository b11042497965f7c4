/*
 * Looks up text for a numeric status code in a map seeded with the single code 600.
 */
package Data.Model.WebModel.WebEnum;

import java.util.HashMap;

public class ErrorMessage {
    private HashMap<Integer, String> error = new HashMap<>();

    {
        // Runs on every construction, so each instance gets its own map.
        error.put(600, "Unsubscribe Client");
    }

    public String errorMessage(int statusCode) {
        // Returns null for codes absent from the map, e.g. 404.
        return error.get(statusCode);
    }

    public boolean errorMessageEquals(int statusCode) {

        boolean found = false;
        // Each Integer key is unboxed before comparison, so 600 returns true and any other code
        // returns false.
        for (Integer key : error.keySet()) {
            if (key == statusCode) {
                found = true;
                break;
            }
        }
        return found;
    }
}
