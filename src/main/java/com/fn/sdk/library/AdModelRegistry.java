/*
 * Holds the Class objects of fifteen channel model types in static constants, and getModelClasses
 * returns them as a list. Because each constant is a class literal, every model class has to be
 * present when this class is built.
 */
package com.fn.sdk.library;

import com.fn.sdk.sdk.model.f10.F10;
import com.fn.sdk.sdk.model.f13.F13;
import com.fn.sdk.sdk.model.f15.F15;
import com.fn.sdk.sdk.model.f16.F16;
import com.fn.sdk.sdk.model.f17.F17;
import com.fn.sdk.sdk.model.f2.F2;
import com.fn.sdk.sdk.model.f21.F21;
import com.fn.sdk.sdk.model.dxys.F22;
import com.fn.sdk.sdk.model.mintegral.F23;
import com.fn.sdk.sdk.model.f24.F24;
import com.fn.sdk.sdk.model.gdt.F4;
import com.fn.sdk.sdk.model.f5.F5;
import com.fn.sdk.sdk.model.f6.F6;
import com.fn.sdk.sdk.model.f7.F7;
import com.fn.sdk.sdk.model.f8.F8;

import java.util.ArrayList;
import java.util.List;

public class AdModelRegistry {
    /**
     * Each constant is initialised when this class is, so a missing model class fails at first use
     * of the registry rather than at list creation.
     */
    public static final Class<?> f4ModelClass = F4.class;
    public static final Class<?> f6ModelClass = F6.class;
    public static final Class<?> f2ModelClass = F2.class;
    public static final Class<?> f8ModelClass = F8.class;
    public static final Class<?> f7ModelClass = F7.class;
    public static final Class<?> f5ModelClass = F5.class;
    public static final Class<?> f10ModelClass = F10.class;
    public static final Class<?> f13ModelClass = F13.class;
    public static final Class<?> f15ModelClass = F15.class;
    public static final Class<?> f16ModelClass = F16.class;
    public static final Class<?> f17ModelClass = F17.class;
    public static final Class<?> f21ModelClass = F21.class;
    public static final Class<?> f22ModelClass = F22.class;
    public static final Class<?> f23ModelClass = F23.class;
    public static final Class<?> f24ModelClass = F24.class;

    /**
     * Builds a new ArrayList on every call, so a caller can change its copy without affecting
     * other callers. The order follows the field declarations, F4 first and F24 last, not the
     * numeric order of the names; add a new model both as a constant and here.
     */
    public static List<Class<?>> getModelClasses(){
        List<Class<?>> adModelClasses = new ArrayList<>();
        adModelClasses.add(f4ModelClass);
        adModelClasses.add(f6ModelClass);
        adModelClasses.add(f2ModelClass);
        adModelClasses.add(f8ModelClass);
        adModelClasses.add(f7ModelClass);
        adModelClasses.add(f5ModelClass);
        adModelClasses.add(f10ModelClass);
        adModelClasses.add(f13ModelClass);
        adModelClasses.add(f15ModelClass);
        adModelClasses.add(f16ModelClass);
        adModelClasses.add(f17ModelClass);
        adModelClasses.add(f21ModelClass);
        adModelClasses.add(f22ModelClass);
        adModelClasses.add(f23ModelClass);
        adModelClasses.add(f24ModelClass);
        return adModelClasses;
    }
}
