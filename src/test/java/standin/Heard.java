/*
 * Records calls made on a dynamic proxy: as() wraps this handler in a proxy of the given
 * interface, and invoke logs each call's name with its String, Number and Boolean arguments in
 * calls, keeping the full argument array at the same index in args. Both lists are copy-on-write,
 * so calls from other threads can be read while recording goes on.
 */
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test support: a listener of any interface that records each call as "name" or "name arg arg",
 * and prints it when it has a label.
 */
public class Heard implements InvocationHandler {
    public final List<String> calls = new CopyOnWriteArrayList<>();
    public final List<Object[]> args = new CopyOnWriteArrayList<>();
    /** When set, each call is also printed after it. */
    public final String label;

    public Heard() {
        this(null);
    }

    public Heard(String label) {
        this.label = label;
    }

    @SuppressWarnings("unchecked")
    public <T> T as(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] a) {
        if (method.getDeclaringClass() == Object.class) {
            // equals compares identity, hashCode uses the identity hash and any other Object
            // method, such as toString, gives "Heard"; none of these is recorded.
            return method.getName().equals("equals") ? proxy == a[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "Heard";
        }
        StringBuilder call = new StringBuilder(method.getName());
        for (Object o : a == null ? new Object[0] : a) {
            // Other argument types are left out of the string but kept in args, e.g.
            // onError(40001, "no fill") records "onError 40001 no fill".
            if (o instanceof String || o instanceof Number || o instanceof Boolean) call.append(' ').append(o);
        }
        calls.add(call.toString());
        if (label != null) System.out.println(label + " hears " + call);
        args.add(a == null ? new Object[0] : a);
        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
    }

    public void clear() {
        calls.clear();
        args.clear();
    }

    public boolean has(String call) {
        return calls.contains(call);
    }

    /** The arguments of the last call with that name. */
    public Object[] argsOf(String name) {
        // Searches from the end, so the latest call wins; only the name before the first space is
        // compared.
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).split(" ")[0].equals(name)) return args.get(i);
        }
        throw new AssertionError(name + " not heard in " + calls);
    }

    public List<String> names() {
        List<String> names = new ArrayList<>();
        for (String c : calls) names.add(c.split(" ")[0]);
        return names;
    }

    @Override
    public String toString() {
        return Arrays.toString(calls.toArray());
    }
}
