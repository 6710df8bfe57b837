/*
 * Dagger binding that creates RegisterWizard2Fragment and fills its injected field. attach must
 * run first: it looks up the UUMS binding and the members-only binding of BaseInjectFragment, and
 * getDependencies then reports both as member-injection dependencies. get builds a fragment with
 * the no-argument constructor and passes it to injectMembers. injectMembers sets mUUMS and then
 * lets the superclass binding inject its own fields.
 */
package com.ralmenix.smartcommunity.ui.login;

import com.ralmenix.smartcommunity.ui.BaseInjectFragment;
import com.ralmenix.smartcommunity.uums.UUMS;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RegisterWizard2Fragment$$InjectAdapter extends Binding<RegisterWizard2Fragment>
    implements Provider<RegisterWizard2Fragment>, MembersInjector<RegisterWizard2Fragment> {
  private Binding<UUMS> mUUMS;
  private Binding<BaseInjectFragment> supertype;

  public RegisterWizard2Fragment$$InjectAdapter() {
    // Registered as not a singleton, so every get call builds a new fragment.
    super("com.ralmenix.smartcommunity.ui.login.RegisterWizard2Fragment", "members/com.ralmenix.smartcommunity.ui.login.RegisterWizard2Fragment", false, RegisterWizard2Fragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mUUMS = (Binding<UUMS>) linker.requestBinding("com.ralmenix.smartcommunity.uums.UUMS", RegisterWizard2Fragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseInjectFragment>) linker.requestBinding("members/com.ralmenix.smartcommunity.ui.BaseInjectFragment", RegisterWizard2Fragment.class, getClass().getClassLoader(), /* mustHaveInjections = */ false, /* library = */ true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mUUMS);
    injectMembersBindings.add(supertype);
  }

  @Override
  public RegisterWizard2Fragment get() {
    RegisterWizard2Fragment result = new RegisterWizard2Fragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RegisterWizard2Fragment object) {
    object.mUUMS = mUUMS.get();
    supertype.injectMembers(object);
  }

}
