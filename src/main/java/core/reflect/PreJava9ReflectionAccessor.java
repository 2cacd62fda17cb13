package core.reflect;

import java.lang.reflect.AccessibleObject;

/**
 * Before Java 9 there are no modules, so setAccessible always works.
 */
final class PreJava9ReflectionAccessor extends ReflectionAccessor {

    @Override
    public void makeAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }
}
