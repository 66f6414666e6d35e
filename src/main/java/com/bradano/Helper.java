/*
 * A standalone main method that uses reflection to print each public constructor of class_304, one
 * per line, with the simple names of its parameter types, each followed by a comma and a space.
 */
package com.bradano;

import java.lang.reflect.Constructor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_304;

@Environment(EnvType.CLIENT)
public class Helper {
    public static void main(String[] args) throws Exception {
        System.out.println("KeyBinding constructors:");
        for (Constructor<?> c : class_304.class.getConstructors()) {
            System.out.print(c.getName() + "(");
            for (Class<?> p : c.getParameterTypes()) {
                System.out.print(p.getSimpleName() + ", ");
            }
            System.out.println(")");
        }
    }
}
