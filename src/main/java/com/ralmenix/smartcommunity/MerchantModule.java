/*
 * Supplies Dagger with three shared objects: the app's UUMS instance and the Wi-Fi and
 * connectivity system services. It also names the application class and the activities and
 * fragments that may receive field injection from a graph built on it. One MerchantModule is
 * constructed with the MerchantApp, and each @Provides method reads from that app when the graph
 * first needs the type. @Singleton makes the graph keep that first value for the graph's lifetime.
 * Dagger reads the injects list, the library flag and the provider methods through
 * MerchantModule$$ModuleAdapter, whose key array and binding keys must mirror what is declared
 * here.
 */
package com.ralmenix.smartcommunity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.ralmenix.smartcommunity.pay.PayCenterActivity;
import com.ralmenix.smartcommunity.ui.common.MallMapActivity_;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.ui.homepage.MessageGroupActivity_;
import com.ralmenix.smartcommunity.ui.homepage.MyPersonalCenterFragment_;
import com.ralmenix.smartcommunity.ui.homepage.PersonalCenterMainFragment_;
import com.ralmenix.smartcommunity.ui.homepage.property.DoorGuardFragment;
import com.ralmenix.smartcommunity.ui.homepage.property.DoorGuardFragment_;
import com.ralmenix.smartcommunity.ui.homepage.property.LifeFragment_;
import com.ralmenix.smartcommunity.ui.homepage.property.PropertyActivity_;
import com.ralmenix.smartcommunity.ui.homepage.property.HomePageHFragment_;
import com.ralmenix.smartcommunity.ui.login.FindPasswordActivity_;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.login.RegisterWizard1Fragment_;
import com.ralmenix.smartcommunity.ui.login.RegisterWizard2Fragment_;
import com.ralmenix.smartcommunity.ui.login.RegisterWizard3Fragment_;
import com.ralmenix.smartcommunity.ui.myproperty.AdvertContentInfoActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.CancelBillActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.MyPropertyActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.PaymentActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.PorpertyEvalueActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.RefundActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.bill.BillDetailsActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.bill.BillServiceActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.bill.ElectricityFeeDetailFragment_;
import com.ralmenix.smartcommunity.ui.myproperty.bill.GasFeeDetailFragment_;
import com.ralmenix.smartcommunity.ui.myproperty.bill.ManageFeeDetailFragment_;
import com.ralmenix.smartcommunity.ui.myproperty.bill.WaterFeeDetailFragment_;
import com.ralmenix.smartcommunity.ui.myproperty.complaints.AddComplaintsActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.complaints.ComplaintsDetailActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.complaints.ComplaintsMainActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.repair.AddRepairActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.repair.AppointmentRepairActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.repair.FillupDetailsActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.repair.PropertyServicesActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.repair.QueryRepairBillsActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.repair.RepairDetailActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.BindAddressActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.ChangeNicknameActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.ChangePasswordActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.ChangePhoneActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.ChangeUsernameActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.CouponsActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.GuesturePasswordSettingActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.NoDisturbPstnActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.NoDisturbingActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.PersonalInformationActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.SuggestFeedbackActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom.CloudIntercomActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom.SwitchHouseActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.myorders.MyOrdersActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting.AddFamilyExtensionActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting.AddIndoorUnitActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting.AddTelephoneActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting.CallSettingActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting.FamilyTelMntActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting.NFCSetingActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting.OpenExtensionActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting.PSTNPhoneSettingActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting.TalkbackSettingsActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.BindDealActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.BindTalkbackActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.NotOwnerIdentityVerifyActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.NotOwnerPhoneBindActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.PhoneOwnerBindTalkbackActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.ScanBindActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.ScanOwnerBindActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.ScanOwnerResultSucessActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.SelectBindRoomActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.SelectIdentityActivity_;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.wxapi.WXPayEntryActivity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module，为了支持 {@link javax.inject.Inject} 注解
 *
 */
@Module(
        injects = {
				MerchantApp.class,FindPasswordActivity_.class,MessageGroupActivity_.class,
				PayCenterActivity.class,WXPayEntryActivity.class,
				SwitchHouseActivity_.class,
				PersonalCenterMainFragment_.class,MyPersonalCenterFragment_.class,
				TalkbackSettingsActivity_.class,CallSettingActivity_.class,PSTNPhoneSettingActivity_.class,
				NoDisturbingActivity_.class,
				NoDisturbPstnActivity_.class,FamilyTelMntActivity_.class,OpenExtensionActivity_.class,
				AddFamilyExtensionActivity_.class,
				AddTelephoneActivity_.class,AddIndoorUnitActivity_.class,NFCSetingActivity_.class,
				CouponsActivity_.class,
				LoginActivity_.class,BindTalkbackActivity_.class,RegisterWizard1Fragment_.class,
				RegisterWizard2Fragment_.class,RegisterWizard3Fragment_.class,
				ScanBindActivity_.class,SuggestFeedbackActivity_.class,
				MyPropertyActivity_.class,BillServiceActivity_.class,BillDetailsActivity_.class,
				ManageFeeDetailFragment_.class, WaterFeeDetailFragment_.class,
				ElectricityFeeDetailFragment_.class, GasFeeDetailFragment_.class,
				QueryRepairBillsActivity_.class, AppointmentRepairActivity_.class, RepairDetailActivity_.class,
				PorpertyEvalueActivity_.class, CancelBillActivity_.class,
				ComplaintsMainActivity_.class, AddComplaintsActivity_.class, ComplaintsDetailActivity_.class, ChangePasswordActivity_.class, MyOrdersActivity_.class,
				HomePageHFragment_.class, PropertyServicesActivity_.class, AddRepairActivity_.class,
				PaymentActivity_.class, RefundActivity_.class, BindAddressActivity_.class,LifeFragment_.class,AdvertContentInfoActivity_.class, PersonalInformationActivity_.class, ChangePhoneActivity_.class,
				ChangeNicknameActivity_.class,ChangeUsernameActivity_.class,
				FillupDetailsActivity_.class,
				DoorGuardFragment.class,CloudIntercomActivity_.class,DoorGuardFragment_.class,
				GuesturePasswordSettingActivity_.class,ScanOwnerResultSucessActivity_.class,
				SelectIdentityActivity_.class,ScanOwnerBindActivity_.class,
				PhoneOwnerBindTalkbackActivity_.class,NotOwnerPhoneBindActivity_.class,BindDealActivity_.class,
				SelectBindRoomActivity_.class,NotOwnerIdentityVerifyActivity_.class,
				PropertyActivity_.class,
				MainActivity_.class,MallMapActivity_.class
		},
        library = true)
public class MerchantModule {
    // Source of every provided value. The null initializer is always replaced by the constructor,
    // so a module built with a null app fails with NullPointerException only when a provider
    // method first runs, not at construction.
    MerchantApp app = null;

    // The graph's bindings call back into this instance, so the app passed here is the one every
    // injected UUMS, WifiManager and ConnectivityManager comes from. A graph built with a
    // different MerchantModule would draw all three from that module's app instead.
    public MerchantModule(MerchantApp app) {
        this.app = app;
    }

    // Pairs with the singleton flag in ProvideUUMSProvidesAdapter: the graph calls provideUUMS
    // once and afterwards hands the same UUMS to every injection point, even if app.getUums()
    // later returns another object.
    @Provides
    @Singleton
        //产生一个唯一实例
    UUMS provideUUMS() {
        // The value is read at the first request, not at module construction. The app must
        // therefore have its UUMS in place before the first class that injects UUMS is injected.
        return app.getUums();
    }

    // The method name and return type must stay in step with the adapter, which calls
    // provideWifiManager under the key android.net.wifi.WifiManager. Renaming one without the
    // other breaks the binding.
    @Provides
    @Singleton
    WifiManager provideWifiManager(){
        // getSystemService is declared to return Object, hence the cast. The service is fetched
        // from app rather than from an activity, so the shared instance does not depend on any
        // screen's lifetime.
        return (WifiManager)app.getSystemService(Context.WIFI_SERVICE);
    }

    // As with Wi-Fi, @Singleton makes the graph call this method once and share the
    // ConnectivityManager among all classes that inject it.
    @Provides
    @Singleton
    ConnectivityManager provideConnectivityManager(){
        // Looks up the service by Context.CONNECTIVITY_SERVICE on the same app object as the Wi-Fi
        // provider, and casts it as that provider does.
        return (ConnectivityManager)app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
