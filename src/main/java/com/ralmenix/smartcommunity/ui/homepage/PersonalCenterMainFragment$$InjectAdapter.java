package com.ralmenix.smartcommunity.ui.homepage;

import com.ralmenix.smartcommunity.ui.BaseInjectFragment;
import com.ralmenix.smartcommunity.uums.UUMS;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<PersonalCenterMainFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:<ul>
 * <li>Injecting the annotated constructor {@link com.ralmenix.smartcommunity.ui.homepage.PersonalCenterMainFragment()}.
 * <li>Injecting annotated fields.
 * <li>Injecting the supertype's annotated and public fields.
 * <li>Providing the fully-qualified class name <code>com.ralmenix.smartcommunity.ui.homepage.PersonalCenterMainFragment</code> and the implemented
 *     <code>MembersInjector</code> interface.
 */
public final class PersonalCenterMainFragment$$InjectAdapter extends Binding<PersonalCenterMainFragment>
    implements Provider<PersonalCenterMainFragment>, MembersInjector<PersonalCenterMainFragment> {
  private Binding<UUMS> mUUMS;
  private Binding<BaseInjectFragment> baseInjectFragmentBinding;

  /** Creates a binding for {@link com.ralmenix.smartcommunity.ui.homepage.PersonalCenterMainFragment} with fully-qualified class
   * name <code>com.ralmenix.smartcommunity.ui.homepage.PersonalCenterMainFragment</code>. */
  public PersonalCenterMainFragment$$InjectAdapter() {
    super("com.ralmenix.smartcommunity.ui.homepage.PersonalCenterMainFragment", "members/com.ralmenix.smartcommunity.ui.homepage.PersonalCenterMainFragment", false,
        PersonalCenterMainFragment.class);
  }

  /**
   * Links injectable fields with the {@link Binding} instances that will provide their values.
   *
   * @param linker Binds this {@link Binding} to its dependencies.
   */
  @Override public void attach(Linker linker) {
    mUUMS = (Binding<UUMS>) linker.requestBinding("com.ralmenix.smartcommunity.uums.UUMS", PersonalCenterMainFragment.class, getClass().getClassLoader());
    baseInjectFragmentBinding = (Binding<BaseInjectFragment>) linker.requestBinding(
        "members/com.ralmenix.smartcommunity.ui.BaseInjectFragment", PersonalCenterMainFragment.class,
        getClass().getClassLoader(), false, true);
  }

  /** Adds this binding's dependencies to {@code dependencies}. */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mUUMS);
    injectMembersBindings.add(baseInjectFragmentBinding);
  }

  /** Returns the fully injected instance. */
  @Override public PersonalCenterMainFragment get() {
    PersonalCenterMainFragment result = new PersonalCenterMainFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the annotated fields on {@code object}.
   *
   * @param object An object whose annotated fields have not yet been injected.
   */
  @Override public void injectMembers(PersonalCenterMainFragment object) {
    object.mUUMS = mUUMS.get();
    baseInjectFragmentBinding.injectMembers(object);
  }
}
