/*
 * Dagger 1 binding that creates LifeFragment with its no-argument constructor and fills its
 * injected fields. attach() must run first: it resolves the UUMS binding and the members binding
 * of BaseInjectFragment. getDependencies() reports both bindings as members-injection
 * dependencies, and get() and injectMembers() then read them.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import com.ralmenix.smartcommunity.ui.BaseInjectFragment;
import com.ralmenix.smartcommunity.uums.UUMS;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LifeFragment$$InjectAdapter extends Binding<LifeFragment>
        implements Provider<LifeFragment>, MembersInjector<LifeFragment> {
    private Binding<com.ralmenix.smartcommunity.uums.UUMS> mUUMS;
    private Binding<BaseInjectFragment> supertype;

    public LifeFragment$$InjectAdapter() {
        super("com.ralmenix.smartcommunity.ui.homepage.property.LifeFragment", "members/com.ralmenix.smartcommunity.ui.homepage.property.LifeFragment", false, LifeFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        // Keyed by the plain type name because mUUMS is filled from whatever provides UUMS.
        mUUMS = (Binding<com.ralmenix.smartcommunity.uums.UUMS>) linker.requestBinding("com.ralmenix.smartcommunity.uums.UUMS", LifeFragment.class, getClass().getClassLoader());
        // The "members/" key asks only for field injection of the superclass, so the fields that
        // BaseInjectFragment declares are handled by its own adapter.
        supertype = (Binding<BaseInjectFragment>) linker.requestBinding("members/com.ralmenix.smartcommunity.ui.BaseInjectFragment", LifeFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mUUMS);
        injectMembersBindings.add(supertype);
    }

    @Override
    public LifeFragment get() {
        LifeFragment result = new LifeFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Sets this class's field first, then hands the same object to the superclass adapter.
     */
    @Override
    public void injectMembers(LifeFragment object) {
        object.mUUMS = mUUMS.get();
        supertype.injectMembers(object);
    }

}
