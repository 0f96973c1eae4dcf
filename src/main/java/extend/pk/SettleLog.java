package extend.pk;

import java.util.HashMap;

/**
 * A player's counts for the total result, by name.
 */
public class SettleLog extends HashMap<String, Integer> {

    public void add(String name) {
        merge(name, 1, Integer::sum);
    }
}
