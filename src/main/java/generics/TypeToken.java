/*
 * Captures a generic type at runtime, either from an anonymous subclass's type argument or from a
 * given Type. Gson's internal type utilities canonicalize the type, so structurally equal types
 * compare equal. The raw class and the hash are computed once in the constructor.
 */
package generics;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

/** Represents a generic type {@code T}. */
public class TypeToken<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int hash;

    /**
     * Constructs a new type literal from the type argument of the anonymous subclass.
     */
    public TypeToken() {
        Type superClass = getClass().getGenericSuperclass();
        // A plain new TypeToken<X>() has Class as its generic superclass and fails here. The form
        // new TypeToken<List<String>>(){} yields type List<String> and rawType List.
        if (superClass instanceof Class) throw new RuntimeException("Missing type parameter.");
        this.type = com.google.gson.internal.$Gson$Types.canonicalize(((ParameterizedType) superClass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) com.google.gson.internal.$Gson$Types.getRawType(this.type);
        hash = this.type.hashCode();
    }

    /**
     * Constructs a new type literal.
     */
    public TypeToken(Type type) {
        // A null type is rejected before canonicalization.
        Objects.requireNonNull(type);
        this.type = com.google.gson.internal.$Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) com.google.gson.internal.$Gson$Types.getRawType(this.type);
        hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        // Equality compares the canonical types structurally rather than by identity, which
        // matches hashCode using the cached hash of the canonical type.
        return o instanceof TypeToken && com.google.gson.internal.$Gson$Types.equals(type, ((TypeToken) o).type);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return com.google.gson.internal.$Gson$Types.typeToString(type);
    }

}
