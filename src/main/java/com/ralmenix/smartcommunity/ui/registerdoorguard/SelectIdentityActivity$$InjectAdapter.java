/*
 * Dagger binding that builds and member-injects SelectIdentityActivity. attach must run first: it
 * looks up the UUMS binding and the members binding of BaseInjectActivity. getDependencies reports
 * both as member-injection dependencies. injectMembers fills mUUMS and then lets the supertype
 * binding inject the inherited fields.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.uums.UUMS;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SelectIdentityActivity$$InjectAdapter extends Binding<SelectIdentityActivity> implements Provider<SelectIdentityActivity>, MembersInjector<SelectIdentityActivity> {
  private Binding<UUMS> mUUMS;
  private Binding<BaseInjectActivity> supertype;

  public SelectIdentityActivity$$InjectAdapter() {
    // The first key is used to provide instances and the second to inject members; false marks the
    // binding as not a singleton.
    super("com.ralmenix.smartcommunity.ui.registerdoorguard.SelectIdentityActivity", "members/com.ralmenix.smartcommunity.ui.registerdoorguard.SelectIdentityActivity", false, SelectIdentityActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mUUMS = (Binding<UUMS>) linker.requestBinding("com.ralmenix.smartcommunity.uums.UUMS", SelectIdentityActivity.class, getClass().getClassLoader());
    // This looks up the supertype's members binding rather than its provider binding, so only its
    // fields are injected here.
    supertype = (Binding<BaseInjectActivity>) linker.requestBinding("members/com.ralmenix.smartcommunity.ui.BaseInjectActivity", SelectIdentityActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mUUMS);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SelectIdentityActivity get() {
    SelectIdentityActivity result = new SelectIdentityActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SelectIdentityActivity object) {
    // Both bindings are null until attach has run.
    object.mUUMS = mUUMS.get();
    supertype.injectMembers(object);
  }
}
