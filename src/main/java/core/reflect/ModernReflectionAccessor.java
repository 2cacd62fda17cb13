package core.reflect;

import java.lang.reflect.AccessibleObject;

import com.google.gson.internal.reflect.ReflectionHelper;

/**
 * From Java 9 on a module may refuse access; Gson's helper then throws a JsonIOException that
 * names the member.
 */
final class ModernReflectionAccessor extends ReflectionAccessor {

    @Override
    public void makeAccessible(AccessibleObject object) {
        ReflectionHelper.makeAccessible(object);
    }
}
