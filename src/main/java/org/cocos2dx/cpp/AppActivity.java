/*
 * Hosts the cocos2d-x game activity, loads the native game library and offers static helpers that
 * work through the activity instance stored when onCreate runs, so onCreate must run before any
 * helper that uses it. The helpers schedule and cancel one-day local notifications through
 * AlarmManager, keyed by a push id, and open store pages and a text share sheet. dispatchKeyEvent
 * records whether the latest key event came from the back key, and isBackKeySelected reads that
 * flag.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import java.io.File;
import java.util.Calendar;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	public static final String HEADER_BANNER_ID = "57c638d82d34959764000c12";			// ヘッダバナーのID
	public static final String FOOTER_BANNER_ID = "57c0622a2e3495d25b000d3d";			// フッタバナーのID

	/**
	 * Banner height in dp, converted to pixels in onCreate using the screen density.
	 */
	private static final int AD_HEIGHT = 50;

	private static FrameLayout _headerAdLayout;	// ヘッダバナーのレイアウト
	private static FrameLayout _footerAdLayout;	// フッタバナーのレイアウト


	public static final String INTERSTITIAL_ID = "57c11c5f0d34958a56000a5b";			// インタースティシャルのID

	public static final int INTERSAD_DEFAULT = 0;
	public static final int INTERSAD_CUSTOM = 1;
	public static final int INTERSAD_DEFAULT_FREQUENCY =1;
	public static final int INTERSAD_DEFAULT_MAX = 0;

	public static final String INTERSAD_TITLEBAR_TEXT	= "おすすめ";


	// iMobileのID
	final static String IMOBILE_BANNER_HEADER_PID = "47845";
	final static String IMOBILE_BANNER_HEADER_MID = "291339";
	final static String IMOBILE_BANNER_HEADER_SID = "962203";
	final static String IMOBILE_BANNER_FOOTER_PID = "47845";
	final static String IMOBILE_BANNER_FOOTER_MID = "291339";
	final static String IMOBILE_BANNER_FOOTER_SID = "1005456";


	/**
	 * Null until onCreate runs; getContext returns this value.
	 */
	private static Context sContext = null;

	// バナー制御用ロジック
	private static AdfurikunLayout _footerBannerView = null;										// フッタバナーのView
	private static AdfurikunLayout _headerBannerView = null;											// ヘッダバナーのView

	/**
	 * Written by dispatchKeyEvent on every key event, and reset to false in onCreate.
	 */
	private static boolean backKeySelected;


	static {
		// so名をライブラリロードします
		System.loadLibrary("cocos2dcpp");
	}




	
	/**
	 * Handler() binds to the Looper of the thread that initialises this class, so Runnables posted
	 * from the banner worker threads below run on that thread.
	 */
	private static Handler mHandler = new Handler();
	
	 private static final String TAG = Cocos2dxActivity.class.getSimpleName();

	/**
	 * Every static helper that starts an activity or looks up a system service dereferences this,
	 * so calling one before onCreate throws NullPointerException.
	 */
	private static Cocos2dxActivity me = null;

		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    me = this;

		sContext =this;
		setBackKeySelected(false);

	    // mkdirs returns false when the folder already exists; the result is ignored, so repeated
	    // launches are harmless.
	    File filedir = new File(me.getFilesDir(), "share");
	    filedir.mkdirs();

	    float density = me.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel. With density 2.0 it gives
		// 100.5, so height is 100 and width is (int)(100.5 * 6.4) - 3 = 643 - 3 = 640.
		float heightPx = (AD_HEIGHT * density) + 0.5f;
		int height = (int) heightPx;
		int width = (int) (heightPx * 6.4) - 3;

		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(width, height);
		param.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}



	public static void createBanner(boolean is_header){
		return;
	}

	public static void sendServer() {
		return;
	}

	public static void showFooterBanner() {

		// With no footer view there is nothing to show, so the method returns before any thread is
		// started.
		if (_footerBannerView == null) {
			return;
		}

		// 別スレッド
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// The worker thread only hands the work to mHandler, so view work would run on the
				// Handler's thread and not on the worker thread.
				mHandler.post(
						new Runnable() {
							@Override
							public void run() {
							}
						}
				);


			}
		});
		thread.start();


		return;

	}
	public static void hideFooterBanner() {



		if (_footerBannerView == null) {
			return;
		}

		// 別スレッド
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				mHandler.post(
						new Runnable() {
							@Override
							public void run() {
							}
						}
				);


			}
		});
		thread.start();


		return;
	}
	public static void showHeaderBanner() {

		if (_headerBannerView == null) {
			return;
		}

		// 別スレッド
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				mHandler.post(
						new Runnable() {
							@Override
							public void run() {
							}
						}
				);


			}
		});
		thread.start();


		return;
	}
	public static void hideHeaderBanner() {

		if (_headerBannerView == null) {
			return;
		}

		// 別スレッド
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				mHandler.post(
						new Runnable() {
							@Override
							public void run() {
							}
						}
				);


			}
		});
		thread.start();


		return;
	}

	public static void showIntersAd() {
		return;
	}

	public static void   push(String message,int sec,int push_id){
		//通知を設定

		//設定（1日後に通知が来る）
		PendingIntent pendingIntent = getPendingIntent(message,push_id);
		// The trigger time is always 86400 seconds (one day) after the current wall-clock time.
		// RTC_WAKEUP wakes the device when the alarm fires.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.SECOND,86400); // 86400秒後

		AlarmManager alarmManager = (AlarmManager) me.getSystemService(Context.ALARM_SERVICE);
		// AlarmManager.set replaces any alarm already set with an equal PendingIntent, so calling
		// push again with the same push_id moves that notification rather than adding another.
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

	}

	public static void   deletePush(int push_id){
		//設定を削除
		System.err.println("cancel");
		// PendingIntent matching ignores extras, so a null message still matches the intent built
		// by push for the same push_id, and cancel removes that alarm.
		PendingIntent pendingIntent = getPendingIntent(null,push_id);
		AlarmManager alarmManager = (AlarmManager) me.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
	}

	static private PendingIntent getPendingIntent(String message,int push_id){
		//PendingIntentを返す

		System.err.println("getPendingIntent");
		Intent intent = new Intent(me.getApplicationContext(), LocalNotificationReceiver.class);
		intent.putExtra("notification_id",push_id);
		intent.putExtra("message",message);

		// push_id is the request code, so each id gets its own PendingIntent. FLAG_UPDATE_CURRENT
		// writes the new message into an existing one with the same id.
		return PendingIntent.getBroadcast(me, push_id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static  void readAdData(){
		return;
	}

	public static void toReviewSite(){
		//レビューのサイトにいく
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.cocos2dx.IslandMystery&hl=ja"));
		me.startActivity(intent);

	}

	public static void otherApp(){
		// Math.random() is in [0, 1), so num is 0, 1 or 2, each about one third of the time, and
		// it picks one of three store pages.
		int num  = (int) (Math.random() * 3);
		String link_url = "https://play.google.com/store/apps/details?id=org.cocos2dx.TestamentMystery&hl=ja";

		switch (num) {
			case 0:
				link_url = "https://play.google.com/store/apps/details?id=org.cocos2dx.BasementMystery&hl=ja";
				break;
			case 1:
				link_url = "https://play.google.com/store/apps/details?id=org.cocos2dx.TestamentMystery&hl=ja";
				break;
			case 2:
				link_url = "https://play.google.com/store/apps/details?id=org.cocos2dx.SchoolMystery&hl=ja";
				break;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link_url));
		me.startActivity(intent);
	}

	/**
	 * Implemented in the loaded native library. showMovie passes the fixed command string
	 * "incentive" to it.
	 */
	public static native void executeCpp(String cmd);

	public static void showMovie(){
		executeCpp("incentive");
	}


	public static  void openTweetDialog(String tv_text){

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The shared text is the fixed store links followed by the caller's text.
		String msg = "iOS\nhttps://itunes.apple.com/jp/app/mi-jieki-gu-daoni-mimeshi9tsuno/id1119194358?l=ja&ls=1&mt=8\nAndroid\nhttps://play.google.com/store/apps/details?id=org.cocos2dx.IslandMystery&hl=ja\n";

		msg += tv_text;
		intent.putExtra(Intent.EXTRA_TEXT,msg);
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			me.startActivity(intent);
			System.err.println("yes");
		}
		catch(ActivityNotFoundException e) {
			// 共有先がない場合はブラウザでツイート画面を開く
			System.err.println("no");
			Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/intent/tweet?text="+Uri.encode(tv_text+"ストアで検索！")));
			me.startActivity(intent2);

		}

	}

	public static Context getContext() {
		return sContext;
	}

	public static boolean isBackKeySelected() {
		return backKeySelected;
	}

	public static void setBackKeySelected(boolean flag) {
		backKeySelected = flag;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		// The flag is true for both the down and the up event of the back key, and false for any
		// other key or action. It is set before super runs, so handlers reached through super see
		// the current value.
		if(event.getAction() == KeyEvent.ACTION_DOWN){
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				setBackKeySelected(true);
			}
			else {
				setBackKeySelected(false);
			}
		}
		else if (event.getAction() == KeyEvent.ACTION_UP) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				setBackKeySelected(true);
			}
			else {
				setBackKeySelected(false);
			}
		}
		else {
			setBackKeySelected(false);
		}
		return super.dispatchKeyEvent(event);
	}

	public static void createData(){
		return;
	}

	/**
	 * Implemented in the native library; it takes five strings.
	 */
	public static native void setAdData(String str,String str2,String str3,String str4,String str5);

	public static void setupMovie(){
		return;
	}

	public static void updateData(String movie_number){
		return;
	}

	public static void updateData(int ranking, int flag,int rain_flag,int magnet_flag,int manaiter, int missile, int ice){
		return;
	}


}
