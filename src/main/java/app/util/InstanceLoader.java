/*
 * Loads a class by name and returns an instance of it, first from a static no-arg getInstance and
 * otherwise from a no-arg constructor. When a type is given, a class not assignable to it is
 * rejected. Missing classes, unrelated classes and failed construction yield null instead of
 * throwing.
 */
package app.util;

import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class InstanceLoader {

    @Nullable
    public static Object loadInstance(@Nullable ClassLoader classLoader,String name,Class checkSub) {
        Object instance = null;
        Class<?> classInstance = null;
        try {
            // With no loader given, Class.forName uses the caller's class loader and initializes
            // the class.
            if (classLoader == null) {
                classInstance = Class.forName(name);
            } else {
                classInstance = classLoader.loadClass(name);
            }
            if (checkSub != null) {
                //如果是无关的类直接忽略
                if (!checkSub.isAssignableFrom(classInstance)) {
                    return null;
                }
            }

        } catch (ClassNotFoundException e) {
            return null;
        }
        //优先尝试通过getInstance获取该类型的实例。
        try {
            Method method = classInstance.getDeclaredMethod("getInstance");
            // A non-static getInstance is skipped, while a private static one is still reached
            // through setAccessible.
            if (Modifier.isStatic(method.getModifiers())) {
                method.setAccessible(true);
                instance = method.invoke(null);
                // A null result from getInstance falls through to the constructor path instead of
                // being returned.
                if (instance != null) {
                    return instance;
                }
            }

        } catch (Exception ignore) {
            //ignore.
        }

        //getInstance不存在或者获取不到对应实例之后，尝试获取该类型的无参构造函数。
        try {
            // getDeclaredConstructor also finds a private no-arg constructor; if there is none, or
            // it throws, the result is null.
            Constructor<?> constructor = classInstance.getDeclaredConstructor();
            constructor.setAccessible(true);
            instance = constructor.newInstance();
        } catch (Exception e) {
            return null;
        }
        return instance;
    }
}
