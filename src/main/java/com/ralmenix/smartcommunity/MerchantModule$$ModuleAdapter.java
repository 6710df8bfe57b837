/*
 * Describes MerchantModule to Dagger's object graph: which classes may receive field injection and
 * which three types the module provides. The constructor passes the members-injection keys, the
 * empty static-injection and include arrays and the module flags up to ModuleAdapter. The graph
 * then calls getBindings with the module instance it was built from, and one provides-binding is
 * registered per provider method, keyed by the fully qualified type name. Each binding keeps that
 * module instance and calls the matching module method when the graph asks for a value, so the
 * module must already hold its application object by then.
 */
package com.ralmenix.smartcommunity;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@link MerchantModule}'s bindings.
 */
public final class MerchantModule$$ModuleAdapter extends ModuleAdapter<MerchantModule> {
  /**
   * Each entry is a members-injection key: the prefix members/ followed by a fully qualified class
   * name. Dagger 1 refuses an inject call for a type whose key is not registered in some module. A
   * new activity or fragment with injected fields therefore needs an entry here and in
   * MerchantModule's injects list, in the same form. DoorGuardFragment and DoorGuardFragment_ both
   * appear, so either class can be injected.
   */
  private static final String[] INJECTS = { "members/com.ralmenix.smartcommunity.MerchantApp", "members/com.ralmenix.smartcommunity.ui.login.FindPasswordActivity_", "members/com.ralmenix.smartcommunity.ui.homepage.MessageGroupActivity_", "members/com.ralmenix.smartcommunity.pay.PayCenterActivity", "members/com.ralmenix.smartcommunity.wxapi.WXPayEntryActivity", "members/com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom.SwitchHouseActivity_", "members/com.ralmenix.smartcommunity.ui.homepage.PersonalCenterMainFragment_", "members/com.ralmenix.smartcommunity.ui.homepage.MyPersonalCenterFragment_", "members/com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting.TalkbackSettingsActivity_", "members/com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting.CallSettingActivity_", "members/com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting.PSTNPhoneSettingActivity_", "members/com.ralmenix.smartcommunity.ui.personalcenter.NoDisturbingActivity_", "members/com.ralmenix.smartcommunity.ui.personalcenter.NoDisturbPstnActivity_", "members/com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting.FamilyTelMntActivity_", "members/com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting.OpenExtensionActivity_", "members/com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting.AddFamilyExtensionActivity_", "members/com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting.AddTelephoneActivity_", "members/com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting.AddIndoorUnitActivity_", "members/com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting.NFCSetingActivity_", "members/com.ralmenix.smartcommunity.ui.personalcenter.CouponsActivity_", "members/com.ralmenix.smartcommunity.ui.login.LoginActivity_", "members/com.ralmenix.smartcommunity.ui.registerdoorguard.BindTalkbackActivity_", "members/com.ralmenix.smartcommunity.ui.login.RegisterWizard1Fragment_", "members/com.ralmenix.smartcommunity.ui.login.RegisterWizard2Fragment_", "members/com.ralmenix.smartcommunity.ui.login.RegisterWizard3Fragment_", "members/com.ralmenix.smartcommunity.ui.registerdoorguard.ScanBindActivity_", "members/com.ralmenix.smartcommunity.ui.personalcenter.SuggestFeedbackActivity_", "members/com.ralmenix.smartcommunity.ui.myproperty.MyPropertyActivity_", "members/com.ralmenix.smartcommunity.ui.myproperty.bill.BillServiceActivity_", "members/com.ralmenix.smartcommunity.ui.myproperty.bill.BillDetailsActivity_", "members/com.ralmenix.smartcommunity.ui.myproperty.bill.ManageFeeDetailFragment_", "members/com.ralmenix.smartcommunity.ui.myproperty.bill.WaterFeeDetailFragment_", "members/com.ralmenix.smartcommunity.ui.myproperty.bill.ElectricityFeeDetailFragment_", "members/com.ralmenix.smartcommunity.ui.myproperty.bill.GasFeeDetailFragment_", "members/com.ralmenix.smartcommunity.ui.myproperty.repair.QueryRepairBillsActivity_", "members/com.ralmenix.smartcommunity.ui.myproperty.repair.AppointmentRepairActivity_", "members/com.ralmenix.smartcommunity.ui.myproperty.repair.RepairDetailActivity_", "members/com.ralmenix.smartcommunity.ui.myproperty.PorpertyEvalueActivity_", "members/com.ralmenix.smartcommunity.ui.myproperty.CancelBillActivity_", "members/com.ralmenix.smartcommunity.ui.myproperty.complaints.ComplaintsMainActivity_", "members/com.ralmenix.smartcommunity.ui.myproperty.complaints.AddComplaintsActivity_", "members/com.ralmenix.smartcommunity.ui.myproperty.complaints.ComplaintsDetailActivity_", "members/com.ralmenix.smartcommunity.ui.personalcenter.ChangePasswordActivity_", "members/com.ralmenix.smartcommunity.ui.personalcenter.myorders.MyOrdersActivity_", "members/com.ralmenix.smartcommunity.ui.homepage.property.HomePageHFragment_", "members/com.ralmenix.smartcommunity.ui.myproperty.repair.PropertyServicesActivity_", "members/com.ralmenix.smartcommunity.ui.myproperty.repair.AddRepairActivity_", "members/com.ralmenix.smartcommunity.ui.myproperty.PaymentActivity_", "members/com.ralmenix.smartcommunity.ui.myproperty.RefundActivity_", "members/com.ralmenix.smartcommunity.ui.personalcenter.BindAddressActivity_", "members/com.ralmenix.smartcommunity.ui.homepage.property.LifeFragment_", "members/com.ralmenix.smartcommunity.ui.myproperty.AdvertContentInfoActivity_", "members/com.ralmenix.smartcommunity.ui.personalcenter.PersonalInformationActivity_", "members/com.ralmenix.smartcommunity.ui.personalcenter.ChangePhoneActivity_", "members/com.ralmenix.smartcommunity.ui.personalcenter.ChangeNicknameActivity_", "members/com.ralmenix.smartcommunity.ui.personalcenter.ChangeUsernameActivity_", "members/com.ralmenix.smartcommunity.ui.myproperty.repair.FillupDetailsActivity_", "members/com.ralmenix.smartcommunity.ui.homepage.property.DoorGuardFragment", "members/com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom.CloudIntercomActivity_", "members/com.ralmenix.smartcommunity.ui.homepage.property.DoorGuardFragment_", "members/com.ralmenix.smartcommunity.ui.personalcenter.GuesturePasswordSettingActivity_", "members/com.ralmenix.smartcommunity.ui.registerdoorguard.ScanOwnerResultSucessActivity_", "members/com.ralmenix.smartcommunity.ui.registerdoorguard.SelectIdentityActivity_", "members/com.ralmenix.smartcommunity.ui.registerdoorguard.ScanOwnerBindActivity_", "members/com.ralmenix.smartcommunity.ui.registerdoorguard.PhoneOwnerBindTalkbackActivity_", "members/com.ralmenix.smartcommunity.ui.registerdoorguard.NotOwnerPhoneBindActivity_", "members/com.ralmenix.smartcommunity.ui.registerdoorguard.BindDealActivity_", "members/com.ralmenix.smartcommunity.ui.registerdoorguard.SelectBindRoomActivity_", "members/com.ralmenix.smartcommunity.ui.registerdoorguard.NotOwnerIdentityVerifyActivity_", "members/com.ralmenix.smartcommunity.ui.homepage.property.PropertyActivity_", "members/com.ralmenix.smartcommunity.ui.homepage.MainActivity_", "members/com.ralmenix.smartcommunity.ui.common.MallMapActivity_" };
  /**
   * No class receives static injection, so the graph never writes static fields on behalf of this
   * module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * The module includes no other modules, so the three bindings added in getBindings are all it
   * contributes.
   */
  private static final Class<?>[] INCLUDES = {  };

  public MerchantModule$$ModuleAdapter() {
    // After the module class, the arguments follow ModuleAdapter's order: injectable keys, static
    // injections, overrides=false, includes, complete=true and library=true. With overrides=false
    // these bindings do not replace another module's binding for the same key. With complete=true
    // every dependency must resolve inside the graph. With library=true, bindings nothing injects
    // are not reported as unused, matching library = true on MerchantModule.
    super(MerchantModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, MerchantModule module) {
    map.contributeProvidesBinding("com.ralmenix.smartcommunity.uums.UUMS", new ProvideUUMSProvidesAdapter(module));
    map.contributeProvidesBinding("android.net.wifi.WifiManager", new ProvideWifiManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
  }

  /**
   * Injects {@code Provider<android.net.ConnectivityManager>} with a value from the given module.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends ProvidesBinding<android.net.ConnectivityManager> implements Provider<android.net.ConnectivityManager> {
    /**
     * Fixed at construction, so get() reaches the provider method without any lookup.
     */
    private final MerchantModule module;

    public ProvideConnectivityManagerProvidesAdapter(MerchantModule module) {
      // The arguments are the provided key and singleton=true, matching @Singleton, so the graph
      // keeps the first result and reuses it. The module class and method name identify the source
      // method behind the binding.
      super("android.net.ConnectivityManager", true, "com.ralmenix.smartcommunity.MerchantModule", "provideConnectivityManager");
      this.module = module;
      // Library marking keeps graph validation from flagging this binding when no injection point
      // asks for ConnectivityManager.
      setLibrary(true);
    }

    /**
     * Calls the module on every invocation; sharing one instance comes from the singleton flag
     * passed to super, not from this method.
     */
    @Override public android.net.ConnectivityManager get() {
      return module.provideConnectivityManager();
    }
  }

  /**
   * Injects {@code Provider<android.net.wifi.WifiManager>} with a value from the given module.
   */
  public static final class ProvideWifiManagerProvidesAdapter extends ProvidesBinding<android.net.wifi.WifiManager> implements Provider<android.net.wifi.WifiManager> {
    /**
     * Same role as in the connectivity adapter: the module whose provideWifiManager supplies the
     * value.
     */
    private final MerchantModule module;

    public ProvideWifiManagerProvidesAdapter(MerchantModule module) {
      // The key string must match the WifiManager type name exactly; the true flag makes the graph
      // reuse one WifiManager.
      super("android.net.wifi.WifiManager", true, "com.ralmenix.smartcommunity.MerchantModule", "provideWifiManager");
      this.module = module;
      // Prevents an unused-binding report when nothing injects WifiManager.
      setLibrary(true);
    }

    /**
     * Delegates straight to the module, so the service lookup happens inside provideWifiManager.
     */
    @Override public android.net.wifi.WifiManager get() {
      return module.provideWifiManager();
    }
  }

  /**
   * Injects {@code Provider<com.ralmenix.smartcommunity.uums.UUMS>} with a value from the given module.
   */
  public static final class ProvideUUMSProvidesAdapter extends ProvidesBinding<com.ralmenix.smartcommunity.uums.UUMS> implements Provider<com.ralmenix.smartcommunity.uums.UUMS> {
    /**
     * Holds the module that owns the MerchantApp whose UUMS is returned.
     */
    private final MerchantModule module;

    public ProvideUUMSProvidesAdapter(MerchantModule module) {
      // The singleton flag makes every injection point in the graph receive the same UUMS obtained
      // on first request.
      super("com.ralmenix.smartcommunity.uums.UUMS", true, "com.ralmenix.smartcommunity.MerchantModule", "provideUUMS");
      this.module = module;
      // Library marking allows the graph to pass validation even if no class injects UUMS.
      setLibrary(true);
    }

    /**
     * Each call reaches provideUUMS again; only the singleton wrapper in the graph prevents
     * repeated calls.
     */
    @Override public com.ralmenix.smartcommunity.uums.UUMS get() {
      // The module hands out the app's own UUMS, the one that holds the token and the server
      // setting.
      return module.provideUUMS();
    }
  }
}
