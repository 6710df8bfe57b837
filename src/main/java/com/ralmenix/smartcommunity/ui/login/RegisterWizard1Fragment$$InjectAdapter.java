/*
 * Dagger binding that creates RegisterWizard1Fragment and fills its injected field. attach must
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

public final class RegisterWizard1Fragment$$InjectAdapter extends Binding<RegisterWizard1Fragment>
    implements Provider<RegisterWizard1Fragment>, MembersInjector<RegisterWizard1Fragment> {
  private Binding<UUMS> mUUMS;
  private Binding<BaseInjectFragment> supertype;

  public RegisterWizard1Fragment$$InjectAdapter() {
    // Registered as not a singleton, so every get call builds a new fragment.
    super("com.ralmenix.smartcommunity.ui.login.RegisterWizard1Fragment", "members/com.ralmenix.smartcommunity.ui.login.RegisterWizard1Fragment", false, RegisterWizard1Fragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mUUMS = (Binding<UUMS>) linker.requestBinding("com.ralmenix.smartcommunity.uums.UUMS", RegisterWizard1Fragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseInjectFragment>) linker.requestBinding("members/com.ralmenix.smartcommunity.ui.BaseInjectFragment", RegisterWizard1Fragment.class, getClass().getClassLoader(), /* mustHaveInjections = */ false, /* library = */ true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mUUMS);
    injectMembersBindings.add(supertype);
  }

  @Override
  public RegisterWizard1Fragment get() {
    RegisterWizard1Fragment result = new RegisterWizard1Fragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RegisterWizard1Fragment object) {
    object.mUUMS = mUUMS.get();
    supertype.injectMembers(object);
  }

}
