// Stand-in for kale CommonAdapter's IAdapter under its obfuscated name (d.a.b.a_2): createItem(type), also called as b(type).
package d.a.b;

public interface a_2<T> {
    d.a.a.a_2 createItem(Object type);

    default d.a.a.a_2 b(Object type) {
        return createItem(type);
    }
}
