package core.reflect;

import java.lang.reflect.AccessibleObject;

import core.reflect.a_2;
import core.reflect.c_2;
import z8.p_2;

public abstract class ReflectionAccessor {
    public static final ReflectionAccessor IMPL;

    static {
        // The implementation is fixed once, when the class loads, split on p_2.a below 9.
        if (p_2.a < 9) {
            IMPL = new a_2();
        } else {
            IMPL = new c_2();
        }
    }

    public abstract void makeAccessible(AccessibleObject object);

}
