package com.peltelin.driver.util;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;

/**
 * Reflection helpers; each gives null when the member can't be reached.
 */
public final class ReflectUtil {

    private ReflectUtil() {
    }

    /** The value of the named field, declared on the object's class or a superclass. */
    public static Object getFieldValue(Object target, String name) {
        for (Class<?> c = target == null ? null : target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    public static Object getSystemService(Context context, String name) {
        return context == null ? null : context.getSystemService(name);
    }

    /** The host name the address was made with, without a reverse lookup. */
    public static String getHostNameByReflect(InetAddress address) {
        try {
            Method holder = InetAddress.class.getDeclaredMethod("holder");
            holder.setAccessible(true);
            Object h = holder.invoke(address);
            Method getHostName = h.getClass().getDeclaredMethod("getHostName");
            getHostName.setAccessible(true);
            return (String) getHostName.invoke(h);
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getIpAddressString(InetAddress address) {
        return address == null ? null : address.getHostAddress();
    }
}
