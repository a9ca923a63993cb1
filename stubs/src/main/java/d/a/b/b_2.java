// Stand-in for kale CommonAdapter's ItemTypeUtil under its obfuscated name (d.a.b.b_2): gives each distinct item type object an int view type.
package d.a.b;

import java.util.HashMap;

public class b_2 {
    private final HashMap<Object, Integer> types = new HashMap<Object, Integer>();

    public int a(Object type) {
        Integer id = types.get(type);
        if (id == null) {
            id = types.size();
            types.put(type, id);
        }
        return id;
    }
}
