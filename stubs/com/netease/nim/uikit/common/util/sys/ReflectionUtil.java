// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit) ReflectionUtil, which is not served: calls a
// (possibly non-public, inherited) method by name; null when it is missing or fails.
package com.netease.nim.uikit.common.util.sys;

import java.lang.reflect.Method;

public class ReflectionUtil {
    public static Object invokeMethod(Object obj, String methodName, Object[] args) {
        Object[] params = args == null ? new Object[0] : args;
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(methodName) && m.getParameterTypes().length == params.length) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(obj, params);
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
