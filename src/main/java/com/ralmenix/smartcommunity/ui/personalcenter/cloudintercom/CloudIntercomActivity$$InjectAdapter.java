/*
 * Lets Dagger build and fill a CloudIntercomActivity. attach asks the Linker for a UUMS binding
 * and for the members binding of BaseInjectActivity, and getDependencies reports both. get creates
 * the activity with its no-argument constructor and calls injectMembers, which sets mUUMS and then
 * lets the superclass binding fill inherited fields. attach must run before get or injectMembers,
 * because both binding fields stay null until then.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.uums.UUMS;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing the members injected into {@link CloudIntercomActivity} and its
 * superclasses. This binding also implements Provider to construct an instance of CloudIntercomActivity.
 */
public final class CloudIntercomActivity$$InjectAdapter extends Binding<CloudIntercomActivity>
        implements Provider<CloudIntercomActivity>, MembersInjector<CloudIntercomActivity> {
  private Binding<UUMS> mUUMS;
  private Binding<BaseInjectActivity> supertype;

  public CloudIntercomActivity$$InjectAdapter() {
    // The first key provides the activity and the second injects its members; false means the
    // binding is not a singleton.
    super("com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom.CloudIntercomActivity", "members/com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom.CloudIntercomActivity", false, CloudIntercomActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mUUMS = (Binding<UUMS>) linker.requestBinding("com.ralmenix.smartcommunity.uums.UUMS", CloudIntercomActivity.class, getClass().getClassLoader());
    // The members key targets only the superclass's fields; false lets that class have no injected
    // members, and true marks the request as a library binding.
    supertype = (Binding<BaseInjectActivity>) linker.requestBinding("members/com.ralmenix.smartcommunity.ui.BaseInjectActivity", CloudIntercomActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mUUMS);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CloudIntercomActivity get() {
    CloudIntercomActivity result = new CloudIntercomActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CloudIntercomActivity object) {
    object.mUUMS = mUUMS.get();
    supertype.injectMembers(object);
  }

}
