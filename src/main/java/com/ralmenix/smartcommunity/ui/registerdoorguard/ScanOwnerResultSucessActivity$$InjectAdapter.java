/*
 * Dagger binding that builds and injects ScanOwnerResultSucessActivity. attach must run first: it
 * asks the Linker for the UUMS binding and for the members binding of BaseInjectActivity.
 * getDependencies reports both as members-injection dependencies. get constructs the activity and
 * fills it through injectMembers, which sets mUUMS and then hands the object to the supertype
 * binding.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.uums.UUMS;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ScanOwnerResultSucessActivity$$InjectAdapter extends Binding<ScanOwnerResultSucessActivity> implements Provider<ScanOwnerResultSucessActivity>, MembersInjector<ScanOwnerResultSucessActivity> {
  private Binding<UUMS> mUUMS;
  private Binding<BaseInjectActivity> supertype;

  public ScanOwnerResultSucessActivity$$InjectAdapter() {
    // The first key is the provider key and the second is the members key; false marks the binding
    // as not a singleton.
    super("com.ralmenix.smartcommunity.ui.registerdoorguard.ScanOwnerResultSucessActivity", "members/com.ralmenix.smartcommunity.ui.registerdoorguard.ScanOwnerResultSucessActivity", false, ScanOwnerResultSucessActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mUUMS = (Binding<UUMS>) linker.requestBinding("com.ralmenix.smartcommunity.uums.UUMS", ScanOwnerResultSucessActivity.class, getClass().getClassLoader());
    // The trailing flags are mustHaveInjections=false and library=true, so the base class may have
    // no injectable members.
    supertype = (Binding<BaseInjectActivity>) linker.requestBinding("members/com.ralmenix.smartcommunity.ui.BaseInjectActivity", ScanOwnerResultSucessActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mUUMS);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ScanOwnerResultSucessActivity get() {
    ScanOwnerResultSucessActivity result = new ScanOwnerResultSucessActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ScanOwnerResultSucessActivity object) {
    object.mUUMS = mUUMS.get();
    // The base class's members are injected after this class's own field.
    supertype.injectMembers(object);
  }
}
