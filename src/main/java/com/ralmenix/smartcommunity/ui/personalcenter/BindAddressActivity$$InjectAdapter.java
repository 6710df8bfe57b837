/*
 * Dagger 1 binding that creates BindAddressActivity and fills its injected fields. attach must run
 * before the other methods, because it resolves the UUMS binding and the members binding of
 * BaseInjectActivity. getDependencies reports both of these as members-injection dependencies. get
 * builds the activity with its no-argument constructor and then runs injectMembers on it.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.uums.UUMS;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BindAddressActivity$$InjectAdapter extends Binding<BindAddressActivity> implements Provider<BindAddressActivity>, MembersInjector<BindAddressActivity> {

	private Binding<UUMS> mUUMS;
	private Binding<BaseInjectActivity> supertype;

	public BindAddressActivity$$InjectAdapter() {
		// Registers the class name as the provide key and the "members/" name as the members key;
		// the false argument marks the binding as not a singleton.
		super("com.ralmenix.smartcommunity.ui.personalcenter.BindAddressActivity",
			"members/com.ralmenix.smartcommunity.ui.personalcenter.BindAddressActivity",
			false, BindAddressActivity.class);
	}

	@Override
	public void attach(Linker linker) {
		mUUMS = (Binding<UUMS>) linker.requestBinding("com.ralmenix.smartcommunity.uums.UUMS",
			BindAddressActivity.class, getClass().getClassLoader());
		// Only the supertype's members binding is requested; the trailing false, true flags tell
		// the linker it need not have injections and counts as a library binding.
		supertype = (Binding<BaseInjectActivity>) linker.requestBinding(
			"members/com.ralmenix.smartcommunity.ui.BaseInjectActivity", BindAddressActivity.class,
			getClass()
				.getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(mUUMS);
		injectMembersBindings.add(supertype);
	}

	@Override
	public BindAddressActivity get() {
		BindAddressActivity result = new BindAddressActivity();
		// Without this call the new activity would have a null mUUMS and an uninjected base class.
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(BindAddressActivity object) {
		// Sets this class's own field first, then lets the BaseInjectActivity binding inject the
		// inherited fields.
		object.mUUMS = mUUMS.get();
		supertype.injectMembers(object);
	}

}
