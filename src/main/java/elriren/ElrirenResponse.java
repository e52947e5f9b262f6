package elriren;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kg.ApiResponse;

/**
 * The waiting-time indicator reply: one entry a queue point, its key and the waiting time in
 * minutes as text (a range such as "5-10" or a single number).
 */
public class ElrirenResponse extends ApiResponse {

    public List<ElrirenEntry> entries = new ArrayList<>();

    public static class ElrirenEntry implements Serializable {
        public String key;
        public String waitingTime;
    }
}
