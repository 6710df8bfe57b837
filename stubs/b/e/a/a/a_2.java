// Stand-in for the JD Kepler SDK's resource-string helper (obfuscated as b.e.a.a.a_2): c() is the
// instance, h(name) the text of one of the SDK's strings (the name itself if it has none).
package b.e.a.a;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static final a_2 instance = new a_2();
    private final Map<String, String> strings = new HashMap<>();

    private a_2() {
        strings.put("kepler_check_net", "网络异常，请检查网络");
    }

    public static a_2 c() {
        return instance;
    }

    public String h(String name) {
        String text = strings.get(name);
        return text != null ? text : name;
    }
}
