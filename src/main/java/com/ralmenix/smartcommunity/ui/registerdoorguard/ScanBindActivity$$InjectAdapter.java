/*
 * Dagger binding that creates a ScanBindActivity and fills its injected UUMS field. attach() looks
 * up the UUMS binding and the BaseInjectActivity members binding, getDependencies() lists both for
 * field injection, and get() constructs the activity and then calls injectMembers(). injectMembers
 * sets mUUMS first and then delegates to the superclass binding. Both bindings are null until
 * attach has run.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.uums.UUMS;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ScanBindActivity$$InjectAdapter extends Binding<ScanBindActivity>
        implements Provider<ScanBindActivity>, MembersInjector<ScanBindActivity> {
    private Binding<UUMS> mUUMS;
    private Binding<BaseInjectActivity> supertype;

    public ScanBindActivity$$InjectAdapter() {
        // The arguments are the provide key, the members key, false for not being a singleton, and
        // the requiring class.
        super("com.ralmenix.smartcommunity.ui.registerdoorguard.ScanBindActivity",
                "members/com.ralmenix.smartcommunity.ui.registerdoorguard.ScanBindActivity",
                false, ScanBindActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        mUUMS = (Binding<UUMS>) linker.requestBinding("com.ralmenix.smartcommunity.uums.UUMS", ScanBindActivity.class,
                getClass().getClassLoader());
        // The members/ key asks only for the superclass's field injection.
        supertype = (Binding<BaseInjectActivity>) linker.requestBinding("members/com.ralmenix.smartcommunity.ui.BaseInjectActivity", ScanBindActivity.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mUUMS);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ScanBindActivity get() {
        ScanBindActivity result = new ScanBindActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ScanBindActivity object) {
        object.mUUMS = mUUMS.get();
        supertype.injectMembers(object);
    }
}
