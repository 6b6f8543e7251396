/*
 * Captures a full generic Type, either given directly or taken from an anonymous subclass's type
 * argument, and keeps its canonical form, raw class and hash for comparison.
 */
package typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.GsonTypes;

public class TypeToken<T>
{
    public final Class<? super T>       rawType;

    public final Type                   type;

    public final int                    cachedHashCode;

    public TypeToken()
    {
        Type superClass = this.getClass().getGenericSuperclass();
        // For new TypeToken<List<String>>() {}, the generic superclass is a ParameterizedType,
        // which gives type List<String> and rawType List. For a direct new TypeToken(), the
        // superclass is Object, a plain Class, so this branch throws.
        if (superClass instanceof Class)
        {
            throw new RuntimeException("Missing type parameter.");
        }
        this.type = GsonTypes.canonicalize(((ParameterizedType) superClass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) GsonTypes.getRawType(this.type);
        this.cachedHashCode = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o)
    {
        // Compares canonical types only. Null or any object that is not a TypeToken gives false,
        // and tokens from different subclasses are equal when their types match.
        return o instanceof TypeToken && GsonTypes.equals(this.type, ((TypeToken) o).type);
    }

    public TypeToken(Type type)
    {
        Objects.requireNonNull(type);
        this.type = GsonTypes.canonicalize(type);
        this.rawType = (Class<? super T>) GsonTypes.getRawType(this.type);
        this.cachedHashCode = this.type.hashCode();
    }

    @Override
    public final int hashCode()
    {
        return this.cachedHashCode;
    }

    @Override
    public final String toString()
    {
        return GsonTypes.typeToString(this.type);
    }
}
