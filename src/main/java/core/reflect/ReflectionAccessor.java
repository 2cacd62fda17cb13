package core.reflect;

import java.lang.reflect.AccessibleObject;

import com.google.gson.internal.JavaVersion;

public abstract class ReflectionAccessor {
    public static final ReflectionAccessor IMPL;

    static {
        // The implementation is fixed once, when the class loads, split on the Java version below 9.
        if (JavaVersion.getMajorJavaVersion() < 9) {
            IMPL = new PreJava9ReflectionAccessor();
        } else {
            IMPL = new ModernReflectionAccessor();
        }
    }

    public abstract void makeAccessible(AccessibleObject object);

}
