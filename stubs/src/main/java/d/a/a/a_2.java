// Stand-in for kale CommonAdapter's AdapterItem under its obfuscated name (d.a.a.a_2): a() layout id, a(View) bind views, b() set views, a(T,int) hand data.
package d.a.a;

import android.view.View;

public interface a_2<T> {
    int a();

    void a(View root);

    void b();

    void a(T data, int position);
}
