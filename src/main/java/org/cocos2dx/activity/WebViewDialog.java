/*
 * Shows a full-screen dialog that hosts a JavaScript-enabled WebView for an activity page. With no
 * network it shows a centered message instead. Both layouts get a bottom bar whose exit button
 * closes the dialog. The page asks for native exchanges by navigating to URLs that start with
 * "exchange", which QMWebViewClient intercepts and confirms with an AlertDialog. The exchange
 * method that runs next posts device and channel parameters to a server on a new thread, then
 * posts back to the main looper to dismiss its spinner, show toasts or alerts, and on success
 * close this dialog. Redemption-code replies are JSON whose "type" string getMapByString splits
 * into item id/count pairs that go to IAPJni.awardProp.
 */
package org.cocos2dx.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gfsn.kungfuofpigman.mi.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.cocos2dx.cpp.IAPJni;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewDialog extends Dialog{

	/**
	 * Stays null when the constructor took the offline branch, which is why onKeyDown checks it
	 * before going back.
	 */
	WebView mWebView = null;
	/**
	 * Created only in the online branch, together with the QMWebViewClient that shows and hides
	 * it.
	 */
	private ProgressBar mProgressBar ;
	private String mUrl;
	/**
	 * The constructor context cast to Activity, passed to TelephoneUtils.getChannelID on the
	 * worker threads.
	 */
	private Activity activity;
	/**
	 * Maps an item id string to its display name; exchange_duihuan looks it up with the keys
	 * produced by getMapByString to build its success text.
	 */
	public static Map<String, String> goodId = new HashMap<String, String>() {
		// 道具名称Map
		{
			put("101", "金币");
			put("102", "钻石");
			put("104", "棒棒糖");
			put("105", "晶体");
			put("106", "能源");
			put("107", "灵核");
			put("301", "初级经验书");
			put("302", "中级经验书");
			put("303", "高级经验书");
			put("401", "超人强碎片");
			put("402", "波比碎片");
			put("403", "小呆呆碎片");
			put("404", "菲菲碎片");
			put("405", "猪猪侠碎片");
		}
	};
	private String urp = "";
	/**
	 * Each of these Runnables shows one toast through getContext(); Toast needs a Looper thread,
	 * so they have to run on the main thread, for example through Handler.post.
	 */
	final Runnable mnewtoast = new Runnable() {
		public void run() {

			Toast.makeText(getContext(), "使用三分钟即可获得积分",
					Toast.LENGTH_LONG).show();

		}
	};
	 final Runnable mMakeNotice = new Runnable() {
	    @Override
	    public void run() {
	    	Toast.makeText(getContext(),"应用已经开始下载",Toast.LENGTH_LONG).show();
	    }
	};
	final Runnable mDuplicateDownload = new Runnable() {
	    @Override
	    public void run() {
	    	Toast.makeText(getContext(),"该应用已经在下载中，不需重复下载",Toast.LENGTH_LONG).show();
	    }
	};
	final Runnable mInstalledApp = new Runnable() {
	    @Override
	    public void run() {
	    	Toast.makeText(getContext(),"该应用已经安装过",Toast.LENGTH_SHORT).show();
	    }
	};
	
	/**
	 * The context must be an Activity, otherwise the cast below throws ClassCastException.
	 */
	public WebViewDialog(Context context,String url) {
		super(context);
		activity = (Activity)context;
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mUrl = url;
		RelativeLayout layout = new RelativeLayout(getContext());
		// Connectivity is checked only once, here; a connection lost later is handled by
		// QMWebViewClient.onReceivedError.
		if (NetStateManager.isOnline(getContext())){ //有网络状态进入正常页面
			mWebView = new WebView(getContext());
			mWebView.setWebViewClient(new QMWebViewClient());
			mWebView.setWebChromeClient(new WebChromeClient());
			mWebView.setVerticalScrollBarEnabled(false);
			WebSettings webSettings = mWebView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
			mProgressBar = new ProgressBar(getContext(),null, android.R.attr.progressBarStyleLarge);
			mProgressBar.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams progressBarLayoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			progressBarLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			mProgressBar.setLayoutParams(progressBarLayoutParams);
			// Children are drawn in the order they are added: the WebView at the bottom, the
			// spinner above it, and the bottom bar last, on top of the page.
			layout.addView(mWebView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			layout.addView(mProgressBar);
			layout.addView(getBottomToolsBar());
			setContentView(layout);
			// Loaded only after the content view is set; all later navigation goes through
			// QMWebViewClient.shouldOverrideUrlLoading.
			mWebView.loadUrl(mUrl);
		}else{  //无网络状态
			TextView mTextView = new TextView(getContext());
			mTextView.setText("连接失败,请检查网络或返回重试");
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.addView(mTextView, layoutParams);
			layout.setBackgroundColor(Color.WHITE);
			layout.addView(getBottomToolsBar());
			setContentView(layout);
		}
		// Called after setContentView so the dialog window fills the screen instead of wrapping
		// its content.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
	
	/**
	 * Back first walks the WebView history and closes the dialog only when there is no page left
	 * to go back to. Returning true consumes the key so Dialog's own back handling does not also
	 * run. Other keys go to the superclass unchanged.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK != keyCode)
			return super.onKeyDown(keyCode, event);
		if (mWebView != null && mWebView.canGoBack())
			mWebView.goBack();
		else
			dismiss();
		return true;
	}
	
	/**
	 * Builds a fresh 44dp bar aligned to the parent's bottom on each call; each layout needs its
	 * own instance because a View can have only one parent.
	 */
	private View getBottomToolsBar(){
		RelativeLayout bottomlayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.DipToPixels(getContext(), 44.0f));
		rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomlayout.setBackgroundResource(R.drawable.lcwx_banner);
		bottomlayout.setLayoutParams(rllp);
		LinearLayout layout = new LinearLayout(getContext());
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		bottomlayout.addView(layout,llp);
		ImageButton button = new ImageButton(getContext());
		button.setBackgroundResource(android.R.color.transparent);
		button.setImageResource(R.drawable.lcwx_exit);
		LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 gives the only button all the row's spare width, so the tap area spans the bar.
		llp2.weight = 1.0f;
		layout.addView(button, llp2);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Swaps in the pressed image on ACTION_DOWN and restores it on ACTION_UP. It returns false
		// so the event still reaches the click listener, which dismisses the dialog.
		button.setOnTouchListener(new View.OnTouchListener() { 
			public boolean onTouch(View v, MotionEvent event) {
				ImageButton imageButton = (ImageButton)v;
				if (imageButton.isEnabled()){
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						imageButton.setImageResource(R.drawable.lcwx_exit_on);
					} else if(event.getAction() == MotionEvent.ACTION_UP) {
						imageButton.setImageResource(R.drawable.lcwx_exit);
					}
				}
				return false;
			}
		});
		return bottomlayout;
	}
	
	/**
	 * Handles key "1". The spinner cannot be dismissed by touching outside, so the user waits for
	 * the reply. An exception during the request leaves res null, which falls through to the
	 * generic failure toast.
	 */
	public void exchange_zajindan(final String key){
		final ProgressDialog progressDialog = new ProgressDialog(getContext());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("处理中...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		new Thread() {
			@Override
			public void run() {
				String res = null;
				try {
					Map<String, Object> param = new HashMap<String,Object>();
					param.put("aid",key);
					param.put("ProID","42");
					param.put("imsi", TelephoneUtils.getIMSI(getContext()));
					// Appending "" turns whatever getChannelID returns into a String parameter.
					param.put("ChannelID",TelephoneUtils.getChannelID(activity, "channelId")+"");
					res =  ApiClient.http_post("http://app.game-activity.example:9448/gfsnAct/eggs/isExchange.php", param, null);
				} catch (Exception e) {}
				final String result = res;
				// UI work must happen on the main thread, so the result is handed to a Handler
				// bound to the main looper.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						progressDialog.dismiss();
						// Replies "3", "4" and "5" each call FaDaoJu with an id/count pair, show a
						// success alert and close this dialog. Reply "0" means there is no prize
						// left to exchange.
						if ("3".equals(result)){
							FaDaoJu("1", "10000");
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了10000个金币").show();
							dismiss();
						}else if ("4".equals(result)){
							FaDaoJu("6", "9");
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了9个七彩石").show();
							dismiss();
						}else if ("5".equals(result)){
							FaDaoJu("5", "6");
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了6个冰冻术").show();
							dismiss();
						}else if ("0".equals(result)){
							Toast.makeText(getContext(),"兑换失败,暂无奖品可以兑换", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(getContext(),"兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}.start();
	}

	/**
	 * Handles key "2": sends the user's redemption code and expects a JSON reply with "status",
	 * "type" and "note".
	 */
	public void exchange_duihuan(final String awardCode){
		Log.i("tag","兑换进入");
		final ProgressDialog progressDialog = new ProgressDialog(getContext());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("处理中...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		new Thread() {
			@Override
			public void run() {
				try {
					Log.i("tag","兑换进入1");
					Map<String,Object>map = new HashMap<String,Object>();
					String imsi = TelephoneUtils.getIMSI(getContext());
					String ChannelID =TelephoneUtils.getChannelID(activity, "channelId")+"" ; 
					map.put("imsi", imsi);
					map.put("ProID","42");
					map.put("ChannelID", ChannelID);
					map.put("awardCode", awardCode);
					Log.i("tag","params="+map);
					String url = "http://app.game-activity.example:9448/gfsnAct/Exchange/isExchange.php";
					String res = ApiClient.http_post(url,map,null);
					Log.i("tag","res="+res);
					// The -99 default makes a null or empty reply reach the switch's default
					// branch, which shows the generic failure toast.
					int status = -99;//状态
					String typeAndNumber = "";//ID、道具和数量
					String note = "";//备注
					if (res!=null&&!"".equals(res)){
						Log.i("tag","asdf");
						// A reply that is not valid JSON throws JSONException here, which the
						// outer catch turns into the failure toast.
						JSONObject jsons = new JSONObject(res);
						// optInt returns 0 when "status" is missing, so such a reply shows the
						// already-used message.
						status = jsons.optInt("status");
						typeAndNumber = jsons.optString("type");
						Log.i("tag","asdf+typeAndNumber="+typeAndNumber);
						note = jsons.optString("note");
						Log.i("tag","asdf+note="+note);
					}
					// Copied into final locals so the main-thread Runnable can capture them.
					final int fStatus = status;
					final String ftypeAndNumber = typeAndNumber;
					final String fNote = note;
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							// Status -1 means an invalid code and 0 a used code. Status 1 awards
							// each parsed pair and closes this dialog, then runs on into case 2,
							// which only breaks. Any other value shows the failure toast.
							switch (fStatus){
							case -1:
								Toast.makeText(getContext(),"抱歉，无效兑换码", Toast.LENGTH_SHORT).show();
								break;
							case 0:
								Toast.makeText(getContext(),"该兑换码已使用", Toast.LENGTH_SHORT).show();
								break;
							case 1:
								Log.i("tag","兑换奖品");
								String exchang = "您成功兑换了";
								Log.i("tag","ftypeAndNumber="+ftypeAndNumber);
								HashMap<CharSequence, CharSequence> items = getMapByString(ftypeAndNumber);
								Log.i("tag","map="+items);
								for (Iterator<Entry<CharSequence, CharSequence>> iter = items.entrySet().iterator(); iter
										.hasNext();) {
									// 就下发自定义这里
									Map.Entry<CharSequence, CharSequence> entry = iter.next();
									Log.i("tag","下发自定义道具");
									// Example: type "0105" parses to key "1" and value "05", so
									// this calls awardProp(1, 5).
									IAPJni.awardProp(Integer.parseInt("" + entry.getKey()), Integer.parseInt("" + entry.getValue()));
									exchang += "\n  " + entry.getValue() + "个" + goodId.get("" + entry.getKey());
								}
								Log.i("tag","成功兑换");
								dismiss();
							case 2:
								
								break;
							default:
								Toast.makeText(getContext(),"兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
								break;
							}
							// Runs after every status, so a non-blank note from the server is
							// shown as an alert even on failure or after a successful award.
							if (!"".equals(fNote.trim())){
								new AlertDialog.Builder(getContext()).setMessage(fNote.trim()).create().show();
							}
						}
					});
				} catch (Exception e) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							Toast.makeText(getContext(),"兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
						}
					});
				}
		}
	}.start();
	}

	/**
	 * Handles key "4" with the same parameters as exchange_zajindan but a different endpoint.
	 * Replies "0" to "7" each show the matching prize-tier alert and close this dialog without
	 * calling FaDaoJu or awardProp; anything else, including null after an exception, shows the
	 * failure toast.
	 */
	public void exchange_zhuanpan(final String key){
		final ProgressDialog progressDialog = new ProgressDialog(getContext());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("处理中...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		new Thread() {
			@Override
			public void run() {
				String res = null;
				try {
					
					Map<String, Object> param = new HashMap<String,Object>();
					param.put("aid",key);
					param.put("ProID","42");
					param.put("imsi", TelephoneUtils.getIMSI(getContext()));
					param.put("ChannelID",TelephoneUtils.getChannelID(activity, "channelId")+"");
					res =  ApiClient.http_post("http://app.game-activity.example:9448/gfsnAct/award/isExchange.php", param, null);
				} catch (Exception e) {}
				final String result = res;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						progressDialog.dismiss();
						if ("0".equals(result)){
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了特等奖").show();
							dismiss();
						}else if ("1".equals(result)){
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了一等奖").show();
							dismiss();
						}else if ("2".equals(result)){
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了二等奖").show();
							dismiss();
						}else if ("3".equals(result)){
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了三等奖").show();
							dismiss();
						}else if ("4".equals(result)){
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了四等奖（1500钻石，7个磁铁， 7个大招)").show();
							dismiss();
						}else if("5".equals(result)){
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了五等奖（36000个赛尔豆，10个磁铁， 10个大招）").show();
							dismiss();
						}else if ("6".equals(result)){
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了六等奖（解锁角色雷伊，4个磁铁，4个大招，4个护盾）").show();
							dismiss();
						}else if ("7".equals(result)){
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了七等奖（300钻石，2个磁铁，2个护盾）").show();
							dismiss();
						}else{
							Toast.makeText(getContext(),"兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}.start();
	}
	
	/**
	 * 把道具ID和数量写入JSON并打印日志
	 * 
	 * @param key
	 *            道具ID
	 * @param number
	 *            道具数量
	 */
	public void FaDaoJu(String key, String number) {
		try {
			Log.i("tag", "发放道具");
			JSONObject json = new JSONObject();
			JSONArray array = new JSONArray();
			JSONObject items = new JSONObject();
			Log.i("tag", "发放道具1");
			items.put("id", key);
			items.put("num", number);
			Log.i("tag", "发放道具2");
			// getInt parses the stored strings back into ints; a non-numeric key or number throws
			// JSONException, which is only logged.
			int id = items.getInt("id");
			int num = items.getInt("num");
			Log.i("tag", "id=" + id);
			Log.i("tag", "num=" + num);
		} catch (JSONException e) {
			Log.e("EDLOG-HLW", "WebWiewDialog-JSONException");
		}
	}
	
	/**
	 * Splits info on "|" into items. In each item the first two characters are the key, with a
	 * leading "0" dropped so the key is one character, and the rest is the count. Example:
	 * "0105|1230" gives {"1"="05", "12"="30"}. Null or empty input returns an empty map, and a
	 * repeated key keeps its last value.
	 */
	private HashMap<CharSequence, CharSequence> getMapByString(String info) {
		HashMap<CharSequence, CharSequence> items = new HashMap<CharSequence, CharSequence>();
		while (info != null && !"".equals(info)) {
			String itemString = info;
			try {
				if (itemString.contains("|")){
					itemString = itemString.subSequence(0, itemString.indexOf("|")) + "";
					// info is advanced before the item is parsed, so an item that throws is
					// skipped and the loop still moves forward. A trailing "|" leaves info empty,
					// which ends the loop.
					info = info.subSequence(info.indexOf("|") + 1, info.length()) + "";
				}else{
					// No separator left means this is the last item; setting info to null ends the
					// loop after it is parsed.
					info = null;
				}
				if (itemString == null && !"".equals(itemString)){
					continue;
				}
				CharSequence key = "";
				CharSequence value= "";
				// An item shorter than two characters, including an empty one from "||", throws
				// here or on the next subSequence and is dropped by the catch.
				if ("0".equals(itemString.subSequence(0, 1))) {
					key = itemString.subSequence(1, 2);
				} else {
					key = itemString.subSequence(0, 2);
				}
				value = itemString.subSequence(2, itemString.length());
				items.put(key, value);
			} catch (Exception e) {}
		}
		return items;
	}

	/**
	 * Set only in the online branch, where mProgressBar exists, so its callbacks can use the
	 * spinner without a null check.
	 */
	private class QMWebViewClient extends WebViewClient {
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			mProgressBar.setVisibility(View.VISIBLE);
			// Moves the spinner to the end of the layout's child list so it draws above the
			// WebView and the bottom bar.
			mProgressBar.bringToFront();
		}
		
		/**
		 * Replaces the whole content view, bottom bar included, with a message. The back key still
		 * reaches onKeyDown, which goes back in the WebView or dismisses.
		 */
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			RelativeLayout layout = new RelativeLayout(getContext());
			TextView mTextView = new TextView(getContext());
			mTextView.setText("***连接失败,请检查网络或返回重试***");
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.addView(mTextView, layoutParams);
			layout.setBackgroundColor(Color.WHITE);
			setContentView(layout);
		}
		
		public void onPageFinished(WebView view, String url) {
			mProgressBar.setVisibility(View.GONE);
		}
		
		/**
		 * Returning true in every case means this method decides every navigation: ordinary URLs
		 * are reloaded in the same WebView, and "exchange" URLs are handled as commands and never
		 * loaded.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if(url.startsWith("exchange")) {
				if (url.length() > 11){
					final String key = url.substring(11);
					if("1".equals(key)){
						AlertDialog alertDialog = new AlertDialog.Builder(getContext())
								.setTitle("温馨提示")
								.setMessage("确认兑换奖品？")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog,int which) {
												exchange_zajindan(key);
											}
										}
										).setNegativeButton("取消", null).create(); 
						alertDialog.show();
					}
					else if ("2".equals(key)){
						final EditText edit = new EditText(getContext());
						AlertDialog alertDialog = new AlertDialog.Builder(getContext())
								.setTitle("兑换码兑换")
								.setView(edit)
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog,int which) {
												// An empty code shows a toast and sends nothing. The
												// text is not trimmed, so a code of only spaces is
												// still sent.
												String awardCode = edit.getText()+"";
												if (awardCode.equals("")){
													Toast.makeText(getContext(),"兑奖码不能为空", Toast.LENGTH_SHORT).show();
												}else{
													exchange_duihuan(awardCode);
												}
											}
										}
										).setNegativeButton("取消", null).create(); 
						alertDialog.show();
					}else if ("4".equals(key)){
						AlertDialog alertDialog = new AlertDialog.Builder(getContext())
								.setTitle("温馨提示")
								.setMessage("确认兑换奖品？")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog,int which) {
												exchange_zhuanpan(key);
											}
										}
										).setNegativeButton("取消", null).create(); 
						alertDialog.show();
					}
				}
			 }

			else {
				view.loadUrl(url);
			}
			return true;
		}
	}
}
