/*
 * Bridges the native game to two Android payment SDKs through static JNI calls on IAPJni. init
 * stores the Activity and Context and starts both SDKs. It registers setBuyinfoCallback, whose
 * methods turn numeric settings into IAPJni flags. pay hands a code to GuGame with gameCallback
 * and otherSDKCallback. When that flow is routed to otherClass, the outcome comes back through
 * guGameOtherCallback. Either way the result reaches the game as IAPJni.orderSuccess or
 * orderFaild. Exit takes a similar chain: exit, then otherSDKCallback.orherExit, then otherClass,
 * then guGameOtherExitCallback.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.gugame.gusdk.BuyInfoCallback;
import com.gugame.gusdk.GuGame;
import com.gugame.gusdk.GuGameCallback;
import com.gugame.gusdk.OtherSDKCallback;
import com.gugame.gusdk.PhoneUtils;
import com.gugame.gusdk.Shiming;
import com.gugame.othersdk.GuGameOtherCallback;
import com.gugame.othersdk.GuGameOtherExitCallback;
import com.gugame.othersdk.GuGameOtherInitCallback;
import com.gugame.othersdk.otherClass;

import org.cocos2dx.activity.TelephoneUtils;

public class payClass {
	public static payClass instance;
	public static Activity mActivity;
	public static Context mContext;
	public static String packageName ;
	public static String SIM_ID;
	/**
	 * Starts at 1 and is overwritten by setHappiness with its j1 argument; pay refuses code "006"
	 * only while it is 0.
	 */
	private static int jidi = 1;
	protected static boolean md5 = true;
	/**
	 * Returns the shared object, creating it on the first call when instance is still null.
	 */
	public static payClass getInstance() {
		if (instance == null) {
			synchronized (payClass.class) {
				instance = new payClass();
			}
		}
		return instance;
	}
	/***************初始化**********************/
	public void init(Activity activity,Context context){
		mActivity = activity;
		mContext = context;
		// init must run before pay, exit or any callback, since they all read mActivity and
		// mContext.
		packageName = mActivity.getPackageName();
		Log.i("tag", "channelName=" + PhoneUtils.getChannelName(mActivity,"UMENG_CHANNEL"));
		// Registering setBuyinfoCallback here is how the setdrop, setKong and setHappiness
		// settings later reach this class.
		GuGame.getInstance().init(activity, context,true,true,setBuyinfoCallback);

		Log.i("tag", "payClass初始化");
		otherClass.getInstance().init(context, activity, new GuGameOtherInitCallback() {
			@Override
			public void payQuery(String payName, boolean enabled) {
			}
		});	
		Log.i("tag", "payClass初始化end");

		// Initial native flags; setBuyinfoCallback may overwrite related values later.
		IAPJni.setQuitPackage(0);
		IAPJni.setGameVersion(1);
		IAPJni.setUniComVersion(false);

		
	}
	/**************支付*******************/
	public void zhifu(String paycode){
		Log.i("tag", "礼包取消支付start");
		// Unlike pay, this calls the three-argument pay overload directly on the caller's thread
		// and leaves SIM_ID untouched.
		GuGame.getInstance().pay(paycode, gameCallback, otherSDKCallback);
		Log.i("tag", "礼包取消支付end");
	}
	public void pay(final String paycode){
		SIM_ID = paycode;
		Log.i("tag", "zhifu2");
		// Rejected locally only when all three hold: the code is "006", the provider type is 1,
		// and jidi is 0. Example: with jidi still 1, "006" is sent to the SDK as usual.
		if(SIM_ID.equals("006") && (PhoneUtils.getProvidersType(mContext) == 1) && jidi == 0)
		{
			GuGame.getInstance().showToast("支付失败,该道具未开通");
			IAPJni.orderFaild();
		}
		else{
			// The SDK call is posted to the UI thread, so pay can be invoked from the game's own
			// thread.
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.i("tag", "zhifu40");
					GuGame.getInstance().pay(paycode,true,gameCallback, otherSDKCallback);
					Log.i("tag", "zhifu50");
				}
			});
		}
	}
	/***********退出******************/
	public void exit(){
		// Posts otherExit to the UI thread; if that path reaches otherSDKCallback.orherExit,
		// guGameOtherExitCallback ends up being called.
		mActivity.runOnUiThread(
				new Runnable() {
					@Override
					public void run() {							
						GuGame.getInstance().otherExit(otherSDKCallback);
						Log.i("tedu", "Exit");
					}
				}
		);
	}
	/**************游戏生命周期***************/
	public void onResume(){
		GuGame.getInstance().onResume();
		otherClass.getInstance().onResume();
	}
	public void onPause(){
		GuGame.getInstance().onPause();
		otherClass.getInstance().onPuase();
	}
	public void onDestroy(){
		otherClass.getInstance().onDestroy();
	}
	/**
	 * Makes sure Shiming.showCustomizeDialog is shown at most once per process, however often
	 * setKong runs with k from 2 to 5.
	 */
	public static boolean isShowCustomize = true;
	/***************自有平台退出********************/
	public static GuGameOtherExitCallback guGameOtherExitCallback = new GuGameOtherExitCallback() {	
		@Override
		public void GuGameExit() {
			IAPJni.setVoice(1);
			// A stored "zz" value of "0" hands exit to GuGame; any other value ends the game
			// natively.
			if(TelephoneUtils.getStrValue(mContext,"zz").equals("0"))
			{
				GuGame.getInstance().GuGameExit();
			}
			else
			{
				IAPJni.gameEnd();
			}
		}
	};
	/***************支付回调**********************/
	public static GuGameCallback gameCallback = new GuGameCallback() {

		// Callback for the GuGame pay path. Cancellation is reported as orderFaild, so the native
		// side cannot tell a cancel from a failure.
		@Override
		public void paySusses() {
			IAPJni.orderSuccess();
		}

		@Override
		public void payFaild() {
			Log.i("tag", "zxc1");
			IAPJni.orderFaild();
		}

		@Override
		public void payCancal() {
			Log.i("tag", "zxc");
			IAPJni.orderFaild();
			Log.i("tag", "zxc12");
		}
	};
	/**
	 * Used when payment runs through otherClass; each outcome also sends otherTj a code (20, 30 or
	 * 40) and shows a toast.
	 */
	public static GuGameOtherCallback guGameOtherCallback = new GuGameOtherCallback() {	
		@Override
		public void paySusses() {
			IAPJni.orderSuccess();
			GuGame.getInstance().otherTj(20);
			GuGame.getInstance().showToast("\u05a7支付成功");		
		}		
		@Override
		public void payFaild(String reason) {
			IAPJni.orderFaild();
			GuGame.getInstance().otherTj(30);
			GuGame.getInstance().showToast("支付失败");
		}		
		@Override
		public void payCancal() {
			IAPJni.orderFaild();
			GuGame.getInstance().otherTj(40);
			GuGame.getInstance().showToast("取消支付");
		}
	};
	/*****************其他SDK支付与退出回调*****************/
	public OtherSDKCallback otherSDKCallback = new OtherSDKCallback() {		
		// Forwards the SDK's code and info to otherClass, so the result comes back through
		// guGameOtherCallback rather than gameCallback.
		@Override
		public void pay(String payCode, String payInfo) {
			Log.i("jill", "arg0="+payCode+"/"+payInfo);
			otherClass.getInstance().pay(payCode, payInfo, guGameOtherCallback);
		}		
		@Override
		public void orherExit() {
			otherClass.getInstance().otherExit(guGameOtherExitCallback);
		}
	};
	/**********设置回调*********************/
	public static BuyInfoCallback setBuyinfoCallback = new BuyInfoCallback() {

		@Override
		public void setdrop(int d1, int d2, int d3) {
			Log.i("tag", "d1=" + d1);
			Log.i("tag", "d2=" + d2);
			Log.i("tag", "d3=" + d3);
			
			// Example: d1=2 sets AuditPackageA to 1 and ShowFreePackage to 0; any value outside 0
			// to 2 leaves both untouched.
			if(d1==0)
			{
				IAPJni.setAuditPackageA(0);
				IAPJni.setShowFreePackage(0);
			}
			else if(d1==1)
			{
				IAPJni.setAuditPackageA(1);
				IAPJni.setShowFreePackage(1);
			}
			else if(d1==2)
			{
				IAPJni.setAuditPackageA(1);
				IAPJni.setShowFreePackage(0);
			}
			
			// Any nonzero d2, negative numbers included, sets AuditPackageB to 1.
			if(d2==0)
			{
				IAPJni.setAuditPackageB(0);
			}
			else
			{
				IAPJni.setAuditPackageB(1);
			}
			
			// Values 1 and 3 give the same flags, as do 2 and 4; AuditPackageD is 0 in every case,
			// and d3 outside 0 to 4 changes nothing.
			if(d3==0)
			{
				IAPJni.setAuditPackageC(0);
				IAPJni.setAuditPackageD(0);
				IAPJni.setAuditPackageE(0);
			}
			else if(d3==1)
			{
				IAPJni.setAuditPackageC(1);
				IAPJni.setAuditPackageD(0);
				IAPJni.setAuditPackageE(1);
			}
			else if(d3==2)
			{
				IAPJni.setAuditPackageC(1);
				IAPJni.setAuditPackageD(0);
				IAPJni.setAuditPackageE(0);
			}
			else if(d3==3)
			{
				IAPJni.setAuditPackageC(1);
				IAPJni.setAuditPackageD(0);
				IAPJni.setAuditPackageE(1);
			}
			else if(d3==4)
			{
				IAPJni.setAuditPackageC(1);
				IAPJni.setAuditPackageD(0);
				IAPJni.setAuditPackageE(0);
			}
		}

		@Override
		public void setSound(boolean enabled) {
			Log.i("tag", "游戏声音开关=");

		}

		@Override
		public void setKong(int k, int g, int v,int p) {
			Log.i("tag", "k1="+k);
			Log.i("tag", "g1="+g);
			Log.i("tag", "v1="+v);
			// k: customer service button and real-name dialog, g: audit version and touch layer, v: pay font and close button
			if(k==0)
			{
				IAPJni.showKefu(0);
			}
			else if(k==1)
			{
				IAPJni.showKefu(1);
			}
			else if(k==2)
			{
				// For k of 2 or 3, Shiming.isToNext is also cleared; k of 4 or 5 shows the dialog
				// without touching it.
				IAPJni.showKefu(0); 
				Shiming.isToNext = false;
				if(isShowCustomize)
				{
					Shiming.showCustomizeDialog(mContext, mActivity); 
					isShowCustomize = false;
				}
			}
			else if(k==3)
			{
				IAPJni.showKefu(1);   
				Shiming.isToNext = false;
				if(isShowCustomize)
				{
					Shiming.showCustomizeDialog(mContext, mActivity); 
					isShowCustomize = false;
				}
			}
			else if(k==4)
			{
				IAPJni.showKefu(0);
				if(isShowCustomize)
				{
					Shiming.showCustomizeDialog(mContext, mActivity); 
					isShowCustomize = false;
				}
			}
			else if(k==5)
			{
				IAPJni.showKefu(1);
				if(isShowCustomize)
				{
					Shiming.showCustomizeDialog(mContext, mActivity); 
					isShowCustomize = false;
				}
			}
			
			// Example: g=4 sets AuditVer to 3 and TouchLayerValue to 1; values outside 0 to 4
			// leave both as they were.
			if(g==0)
			{
				IAPJni.setAuditVer(1);
				IAPJni.setTouchLayerValue(0);
			}
			else if(g==1)
			{
				IAPJni.setAuditVer(2);
				IAPJni.setTouchLayerValue(0);
			}
			else if(g==2)
			{
				IAPJni.setAuditVer(3);
				IAPJni.setTouchLayerValue(0);
			}
			else if(g==3)
			{
				IAPJni.setAuditVer(1);
				IAPJni.setTouchLayerValue(1);
			}
			else if(g==4)
			{
				IAPJni.setAuditVer(3);
				IAPJni.setTouchLayerValue(1);
			}

			// Only v=2 sets the price font value; v of 0 or 1 leaves it at whatever was set
			// before.
			if(v==0)
			{
				IAPJni.isShowPayFont(0);
				IAPJni.setCloseBtnValue(0);
			}
			else if(v==1)
			{
				IAPJni.isShowPayFont(1);
				IAPJni.setCloseBtnValue(0);
			}
			else if(v==2)
			{
				IAPJni.isShowPayFont(1);
				IAPJni.setPriceFontValue(1);
				IAPJni.setCloseBtnValue(1);
			}
		}

		@Override
		public void setHappiness(int s1, int j1, int a1) {
			// s1 of 0 or 1 selects SdkPay 1, and 2 or 3 selects 2. Example: s1=3 with j1=2 sends 2
			// and then 1, so 1 is the final value.
			if(s1==0)
			{
				IAPJni.setSdkPay(1);
			}
			else if(s1==1)
			{
				IAPJni.setSdkPay(1);
			}
			else if(s1==2)
			{
				IAPJni.setSdkPay(2);
			}
			else if(s1==3)
			{
				IAPJni.setSdkPay(2);
			}
			
			// j1 is stored before the check so pay's "006" rule uses the latest value; j1=2
			// overrides SdkPay to 1.
			jidi = j1;
			if(j1==2)	{
				IAPJni.setSdkPay(1);
			}
		}

		@Override
		public void setMyDlog(int value) {

		}

		@Override
		public void setMianFei(int value) {

		}

		@Override
		public void setMonth(int value) {

		}

		@Override
		public void setOtherKong(String yb, String lb, String db) {

		}

		@Override
		public void onCreateAfter() {
			// Relays the SDK's post-creation notice to the application object
			// StartApplication.instance.
			StartApplication.instance.onCreateAfter();
		}
		
	};
}
