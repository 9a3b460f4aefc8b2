// Stand-in for the Facebook SDK (its internals are not served): the restrictive-data feature: rule names read from fetched settings.
package w3;

import java.util.HashSet;
import org.json.JSONArray;

public final class i_2 {
    public static final i_2 a = new i_2();
    public static boolean b;
    public static HashSet<String> c = new HashSet<>();
    public static HashSet<String> d = new HashSet<>();

    /** Takes the rule names of the array. */
    public void a(JSONArray rules) {
        if (rules == null) return;
        for (int i = 0; i < rules.length(); i++) c.add(rules.optString(i));
    }
}
