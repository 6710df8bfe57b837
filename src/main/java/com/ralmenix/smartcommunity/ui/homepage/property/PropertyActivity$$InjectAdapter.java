/*
 * Dagger binding that creates and fills a PropertyActivity. attach looks up the UUMS binding and
 * the BaseInjectActivity members binding. get builds the activity with its no-argument constructor
 * and injects it. injectMembers sets mUUMS, then hands the object to the supertype binding for the
 * base class fields. attach must run before get or injectMembers, since both bindings start unset.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.uums.UUMS;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PropertyActivity$$InjectAdapter extends Binding<PropertyActivity> implements Provider<PropertyActivity>, MembersInjector<PropertyActivity> {
    private Binding<UUMS> mUUMS;
    private Binding<BaseInjectActivity> supertype;

    public PropertyActivity$$InjectAdapter() {
        super("com.ralmenix.smartcommunity.ui.homepage.property.PropertyActivity", "members/com.ralmenix.smartcommunity.ui.homepage.property.PropertyActivity", false, PropertyActivity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        mUUMS = (Binding<UUMS>)linker.requestBinding("com.ralmenix.smartcommunity.uums.UUMS", PropertyActivity.class, getClass().getClassLoader());
        // Requested with mustHaveInjections false, so the base class does not need to declare any
        // injected fields.
        supertype = (Binding<BaseInjectActivity>)linker.requestBinding("members/com.ralmenix.smartcommunity.ui.BaseInjectActivity", PropertyActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mUUMS);
        injectMembersBindings.add(supertype);
    }

    @Override
    public PropertyActivity get() {
        PropertyActivity result = new PropertyActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PropertyActivity object) {
        object.mUUMS = mUUMS.get();
        supertype.injectMembers(object);
    }

}
