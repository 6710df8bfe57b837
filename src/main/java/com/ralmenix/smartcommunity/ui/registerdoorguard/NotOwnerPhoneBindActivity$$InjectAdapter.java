/*
 * Dagger binding that creates a NotOwnerPhoneBindActivity and fills its injected UUMS field.
 * attach() looks up the UUMS binding and the members binding of BaseInjectActivity, and
 * getDependencies() reports both as field-injection dependencies. get() constructs the activity
 * and hands it to injectMembers(), which sets mUUMS and then lets the superclass binding inject
 * its own fields. attach must run before get or injectMembers, because both bindings stay null
 * until then.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.uums.UUMS;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NotOwnerPhoneBindActivity$$InjectAdapter extends Binding<NotOwnerPhoneBindActivity>
        implements Provider<NotOwnerPhoneBindActivity>, MembersInjector<NotOwnerPhoneBindActivity> {
    private Binding<UUMS> mUUMS;
    private Binding<BaseInjectActivity> supertype;

    public NotOwnerPhoneBindActivity$$InjectAdapter() {
        // Passes the provide key, the members key, false for not being a singleton, and the class
        // that needs the binding.
        super("com.ralmenix.smartcommunity.ui.registerdoorguard.NotOwnerPhoneBindActivity",
                "members/com.ralmenix.smartcommunity.ui.registerdoorguard.NotOwnerPhoneBindActivity",
                false, NotOwnerPhoneBindActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        mUUMS = (Binding<UUMS>) linker.requestBinding("com.ralmenix.smartcommunity.uums.UUMS", NotOwnerPhoneBindActivity.class,
                getClass().getClassLoader());
        // The members/ prefix asks only for field injection of the superclass, not for a way to
        // construct it.
        supertype = (Binding<BaseInjectActivity>) linker.requestBinding("members/com.ralmenix.smartcommunity.ui.BaseInjectActivity", NotOwnerPhoneBindActivity.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mUUMS);
        injectMembersBindings.add(supertype);
    }

    @Override
    public NotOwnerPhoneBindActivity get() {
        NotOwnerPhoneBindActivity result = new NotOwnerPhoneBindActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(NotOwnerPhoneBindActivity object) {
        object.mUUMS = mUUMS.get();
        // The subclass field is set first, then the superclass fields.
        supertype.injectMembers(object);
    }
}
