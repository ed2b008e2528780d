/*
 * Hosts the game's Cocos2d-x activity and gives native code static helpers for billing, network,
 * memory and device facts, saved user text, a notice web view and sharing. onCreate stores the
 * activity in the static jniInstance, starts the billing SDK with this activity as its callback,
 * and adds an empty centered frame that later holds the notice view. Many static helpers reach the
 * activity only through jniInstance, so they depend on onCreate having run first. Purchases are
 * ordered synchronously through Purchase, and onBillingFinish forwards billing results to native
 * code through JavaCallNative. Web views are built and removed on the UI thread.
 */
package com.galmemex.catchballs200181_2015_03_25_11_01_43;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.javacallnative.lib.JavaCallNative;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.saturngame.saturnbilling.api.AppInfo;
import net.saturngame.saturnbilling.api.Purchase;
import net.saturngame.saturnbilling.api.PurchaseCallBack;
import net.saturngame.saturnbilling.api.PurchaseResult;

import org.cocos2dx.lib.Cocos2dxActivity;

public class kenstar extends Cocos2dxActivity implements PurchaseCallBack{

	
	static{//native library
		// Runs once when the class is initialized, so the native "game" library is loaded before
		// any instance or native call exists.
		System.loadLibrary("game");
	}
	
	/**
	 * Set in onCreate and read by the static helpers; until onCreate runs it is null, and each
	 * helper that dereferences it would fail.
	 */
	public static Activity jniInstance;
	 
	public static Object getInstance()
	{
		return jniInstance;
	}
	
	  FrameLayout   m_webLayout;
	  WebView       m_webView;
	  Button        m_backButton;
	  ImageView     m_imageView;
	  LinearLayout  m_topLayout;
	
	  /**
	   * Becomes true when openNoticeView opens a page and false when the back button closes it;
	   * closeNoticeView does not change it.
	   */
	  boolean     m_isWebViewIn = false ;
	  
	  
	  public boolean mBoolean1;
      public int mInt1 ,mInt2 ,mInt3;
      public String mString1,mString2,mString3;
	  
	  
	  /**
	   * Returns true only when the billing SDK's result code is exactly 1; any other code gives
	   * false.
	   */
	  public static boolean onPayMoneyByCent( int payMoney, int payType, String payTag ,String payCode )
	  { 
		  boolean bRes = true;
		  Log.d("panda",""+payMoney+'/'+payType+'/'+payTag+'/'+payCode);
		  
		    // The amount sent is payMoney times 100, so a payMoney of 6 orders 600; the call
		    // blocks until the SDK returns a result.
		    PurchaseResult result =  Purchase.getInstance().order( payCode, payMoney*100, payTag, 3);
        		  
    		 if( result.getResultCode() != 1 ){
    			  bRes = false;                                                       
    		  }
    		  Log.d("panda","PayResult onPayMoneyByCent-->"+ (bRes ? "true":"false"));
    		  
		  return bRes;
	  }
	  
	  public static void onPayMoneyByCent_asyn(int payMoney, int payType, String payTag ,String payCode  )
	  {
		  
	  }
	  

	  public static boolean isNetConnected()
	  {
		  // Mobile adds 1 and Wi-Fi adds 2, so 0 means neither, 1 mobile, 2 Wi-Fi and 3 both; the
		  // result only checks for a value above zero.
		  int isopen = 0;
		  ConnectivityManager conMan = (ConnectivityManager)jniInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
		  NetworkInfo mNetworkInfo = conMan.getActiveNetworkInfo();
		  NetworkInfo mobileNetworkInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		  NetworkInfo.State mobile = mobileNetworkInfo != null ? mobileNetworkInfo.getState() : null;
		  NetworkInfo wifiNetworkInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		  NetworkInfo.State wifi = wifiNetworkInfo != null ? wifiNetworkInfo.getState() : null;
		  
		  // A network type counts only when an active network is available and that type is both
		  // CONNECTED and available; with no active network the result stays false.
		  if(mNetworkInfo != null && mNetworkInfo.isAvailable())
			{
				if( (mobile == NetworkInfo.State.CONNECTED ) && (mobileNetworkInfo != null && mobileNetworkInfo.isAvailable()) )
				{
					Log.d("panda","___mobile is open");
					isopen += 1;
				}
				
				if( (wifi == NetworkInfo.State.CONNECTED ) && (wifiNetworkInfo != null && wifiNetworkInfo.isAvailable()) )
				{
					Log.d("panda","___wifi is open");
					isopen += 2;
				}
			}
		    return isopen > 0;
	  }
	  
	  /**
	   * Reports true without consulting telephony state.
	   */
	  public static boolean isSimcardExists()
	  {
		  return true;
	  }
	  
	  
	  public static void saveUserData( String infotxt )
	  {
	       // The text is always stored under the key "userinfo".
	       SharedPreferences settings = jniInstance.getSharedPreferences("FYUSERDATA",Context.MODE_PRIVATE);
	       SharedPreferences.Editor editor = settings.edit();
	       editor.putString("userinfo",infotxt); 
	       // commit writes synchronously on the calling thread and replaces any text stored
	       // earlier under the same key.
	       editor.commit();
          
	  }
	  
	  /**
	   * Passing "userinfo" returns what saveUserData stored, and a missing key gives "".
	   */
	  public static String loadUserData(String key)
	  {
		  SharedPreferences settings = jniInstance.getSharedPreferences("FYUSERDATA",Context.MODE_PRIVATE);
	      return settings.getString(key,"");
	  }
	  
	  
	  public static boolean isTotalMemoryEnough()
	  {
		  long initial_memory = 0;
		  
		  String path = "/proc/meminfo";
		  String firstLine;
		  try {
		    FileReader fileReader = new FileReader(path);
		    BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
		    // Only the first line of /proc/meminfo is read, and its second whitespace-separated
		    // token is taken as total memory in kB.
		    firstLine = bufferedReader.readLine();
		    String[] arrayOfString = firstLine.split("\\s+");
		    for (String num : arrayOfString) {
		      Log.i(firstLine, num + "\t");
		    }
		     // Converts kB to bytes, e.g. "MemTotal: 1024000 kB" gives 1024000 * 1024 = 1048576000
		     // bytes.
		     initial_memory = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;
		    bufferedReader.close();
		  } catch (IOException e) {
		  }    
		    
		  // Bytes become MiB: 1048576000 / 1048576 is about 976.6, which passes the 256 check; an
		  // IOException leaves 0 and the result false.
		  float mtm = initial_memory/(1024f*1024f);
		  Log.e("zzz", initial_memory+"/"+mtm);
		  return mtm >= 256f;
	  }
	  
	  public boolean isApIBiggerThan4dot0()
	  {
		  int version = 0;
		  try{
			  // Build.VERSION.SDK is the API level as a string; if it cannot be parsed, version
			  // stays 0 and the method returns false.
			  version = Integer.valueOf(Build.VERSION.SDK);
			  
		  }
		  catch (NumberFormatException e){}
		  Log.e("zzz", "--->version APILEVEL || " +version);
		  // The comparison is strict, so API level 14 returns false and 15 or higher returns true.
		  return version >Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	  }
	  
	  
	  String getMetaValue(String key) {
	        String result = "";
	 
	        ApplicationInfo appInfo = null;
	        try {
	            appInfo = this.getPackageManager().getApplicationInfo(
	                    this.getPackageName(), PackageManager.GET_META_DATA);
	        } catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
	        }
	        // result is still "" here, so the manifest meta-data lookup always runs; a missing key
	        // yields "".
	        if (result == null || "".equals(result)) {
	            result = appInfo.metaData.get(key) == null ? "" : appInfo.metaData
	                    .get(key).toString();
	        }
	        if (result == null || "".equals(result)) {
	            result = "";
	        }
	        return result;
	    }
	  
	  
	  String getVersionName() {
	        String resultStr = "";
	        try {
	            PackageInfo pi = getPackageManager().getPackageInfo(
	                    getPackageName(), 0);
	            resultStr = pi.versionName;
	        } catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
	        }
	        return resultStr;
	    }

	    String getVersionCode() {
	        String resultStr = "";
	        try {
	            PackageInfo pi = getPackageManager().getPackageInfo(
	                    getPackageName(), 0);
	            // The integer versionCode is turned into text, so getDataByTag can join it with
	            // versionName, e.g. "1.2|5".
	            resultStr = Integer.toString(pi.versionCode);
	        } catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
	        }
	        return resultStr;
	    }

	    String getImei() {
	        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	        return tm.getDeviceId();
	    }

	    String getImsiNormal() {
	        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	        return tm.getSubscriberId();
	    }

	    public String getImsi() {

	        TelephonyManager tm = null;
	        String imsi = null;
	        try {

	            tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	            // Fallback chain: subscriber ID, then the SIM operator code, then three reflective
	            // lookups for a second SIM slot; each step runs only while imsi is still null or
	            // empty.
	            imsi = tm.getSubscriberId();

	            if (imsi == null || "".equals(imsi)) {
	                imsi = tm.getSimOperator();
	            }

	            // 以下是对双卡手机的处理
	            Class<?>[] paramTypes = { int.class };
	            Integer paramValues = 1;
	            if (imsi == null || "".equals(imsi)) {
	                try {
	                    // Each reflective attempt sets imsi back to null when the method is absent
	                    // or its call throws, so the next fallback runs.
	                    Method subscriberMethod = tm.getClass().getDeclaredMethod(
	                            "getSubscriberIdGemini", paramTypes);
	                    subscriberMethod.setAccessible(true);
	                    imsi = (String) subscriberMethod.invoke(tm, paramValues);
	                } catch (Exception e) {
	                    imsi = null;
	                }
	            }

	            if (imsi == null || "".equals(imsi)) {
	                try {
	                    Class<?> c = Class
	                            .forName("com.android.internal.telephony.PhoneFactory");
	                    Method m = c.getMethod("getServiceName", String.class,
	                            int.class);
	                    // getServiceName is static, so invoking it with the Class object as
	                    // receiver works; it names the telephony service for slot 1, which is then
	                    // looked up with getSystemService.
	                    String spreadTmService = (String) m.invoke(c,
	                            Context.TELEPHONY_SERVICE, 1);
	                    TelephonyManager tm1 = (TelephonyManager) this
	                            .getSystemService(spreadTmService);
	                    imsi = tm1.getSubscriberId();
	                } catch (Exception e) {
	                    imsi = null;
	                }
	            }

	            if (imsi == null || "".equals(imsi)) {

	                try {
	                    Method serialMethod = tm.getClass().getDeclaredMethod(
	                            "getSimSerialNumber", paramTypes);
	                    serialMethod.setAccessible(true);

	                    // The last fallback stores the SIM serial number for slot 1 in imsi, so
	                    // the result may not be a subscriber ID at all.
	                    imsi = (String) serialMethod.invoke(tm, paramValues);// 获取sim卡串号
	                } catch (Exception e1) {
	                    imsi = null;
	                }
	            }
	        } catch (Exception e) {
	        }

	        // May return null when every lookup fails or an exception escapes to the outer catch;
	        // getDataByTag turns null into "".
	        return imsi;
	    }

	    String getPNumber() {
	        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	        return tm.getLine1Number();
	    }
	    
	    
	    public static String getDataByTag(String tag){

	        String resultStr = "";
	        // Tags match without regard to case; an unknown tag falls through every branch and
	        // yields "".
	        if ("appId".equalsIgnoreCase(tag)) {
	            resultStr = ((kenstar)jniInstance).getMetaValue("appId");
	           
	        } 
	        else if ("appVersion".equalsIgnoreCase(tag)) {
	        	resultStr = ((kenstar)jniInstance).getVersionName() + "|"
	                    + ((kenstar)jniInstance).getVersionCode();
	        } 
	        else if ("imsi".equalsIgnoreCase(tag)) {
	            resultStr = ((kenstar)jniInstance).getImsi();
	        } 
	        else if ("imei".equalsIgnoreCase(tag)) {
	        	resultStr = ((kenstar)jniInstance).getImei();
	        } 
	        else if ("mobile".equalsIgnoreCase(tag)) {
	        	resultStr = ((kenstar)jniInstance).getPNumber();
	        } 
	        else if ("channelId".equalsIgnoreCase(tag)) {
	        	resultStr = ((kenstar)jniInstance).getMetaValue("channelId");
	        } 
	        else if ("subChannelId".equalsIgnoreCase(tag)) {
	        	resultStr = ((kenstar)jniInstance).getMetaValue("subChannelId");
	        } 
	        else if ("osType".equalsIgnoreCase(tag)) {
	            resultStr = "android";
	        } 
	        else if ("osVersion".equalsIgnoreCase(tag)) {
	        	resultStr = android.os.Build.VERSION.SDK;
	        } 
	        else if ("model".equalsIgnoreCase(tag)) {
	        	// Joins brand, model and board with "|" into a single string.
	        	resultStr =android.os.Build.BRAND + "|"+ android.os.Build.MODEL + "|"+ android.os.Build.BOARD;
	        } 
	        else if ("screenSize".equalsIgnoreCase(tag)) {
	           resultStr =  ((kenstar)jniInstance).getScreen();
	        }
	        // Helpers such as getImsi, getImei and getPNumber can return null, so null is replaced
	        // by "" before returning to the caller.
	        if (resultStr == null) {
	            resultStr = "";
	        }

	        return resultStr;
	    
	    }
	    
	    
	     public static String getSigInfo()
	     {
	    	 // Reads this app's own signing certificate and returns its public key as text, or
	    	 // null if the certificate cannot be parsed.
	    	 return getPublicKey(((kenstar)jniInstance).getSign(jniInstance));
	     }
	    
	    
	    private byte[] getSign(Context mContext ) 
	    {
			// Lists every installed package with signatures and keeps only the entry whose package
			// name equals this app's, returning its first signature bytes.
			List<PackageInfo> apps = mContext.getPackageManager().getInstalledPackages(
					PackageManager.GET_SIGNATURES);
			Iterator<PackageInfo> iter = apps.iterator();
			while (iter.hasNext()) {
				PackageInfo packageinfo = iter.next();
				String packageName = packageinfo.packageName;
				if (packageName.equals(jniInstance.getApplicationInfo().packageName)) {
					return packageinfo.signatures[0].toByteArray();
				}
			}
			// Reached only when no installed package has this app's name.
			return null;
		}
        
	    
	    public static String getPublicKey(byte[] sign) {
			
			String publicKey = null;
			try {
				CertificateFactory certificateFactory;
				// The signature bytes are read as an X.509 certificate; a CertificateException is
				// logged and leaves the result null.
				certificateFactory = CertificateFactory.getInstance("X.509");

				InputStream in = new ByteArrayInputStream(sign);
				X509Certificate cert = (X509Certificate) certificateFactory.generateCertificate(in);

				// Returns the key's toString form, not an encoded key, so the exact text depends
				// on the platform's key class.
				publicKey =  cert.getPublicKey().toString();
			Log.e("zzz", publicKey);
			} catch (CertificateException e) {
				e.printStackTrace();
			}
			return publicKey;
		}
	    
	 
	    @SuppressLint("NewApi") public static String getScreen()
	    {
	    	 DisplayMetrics dm = new DisplayMetrics();   
	         jniInstance.getWindowManager().getDefaultDisplay().getMetrics(dm);
	      
	    	// Formats as width*height in pixels, e.g. "1280*720".
	    	return String.valueOf(dm.widthPixels) +"*"+ String.valueOf(dm.heightPixels);  
	    } 
	    
	    
	    static   public String getClassName()
		{		  
			ApplicationInfo applicationInfo = jniInstance.getApplicationInfo();
			return applicationInfo.packageName;
		}
	    
	    
	     public static void openNoticeView(String url){
	    	// A null or empty url opens a fixed default notice page instead; in both cases the
	    	// flag is set before the page is built.
	    	if(!"".equals(url) &&  null!=url){
	    		((kenstar)jniInstance).m_isWebViewIn = true;
	    		((kenstar)jniInstance).openNoticeWebView(url);
	    	}
	    	else{
	    		((kenstar)jniInstance).m_isWebViewIn = true;
	    		((kenstar)jniInstance).openNoticeWebView("http://notice.example/share/?id=0000&type=note"); 
	    	}
	    }
		
	  /**
	   * Removal is posted to the UI thread, so it runs after any pending openNoticeWebView task
	   * already in that queue.
	   */
	  public static void closeNoticeView(){
	    	jniInstance.runOnUiThread( new Runnable() { public void run(){						    		
	    	((kenstar)jniInstance).removeWebView(); 		    		 
	        }
		  } );
		}
	  
	  public void openNoticeWebView(final String url){ 
		   
	    	 runOnUiThread( new Runnable() { public void run(){
	    	
	    		 // Everything is built inside the UI-thread task because views may only be created
	    		 // and attached on that thread.
	    		 m_webView = new WebView(kenstar.jniInstance);
	 	         m_webView.getSettings().setJavaScriptEnabled(true);
	 	         m_webView.getSettings().setSupportZoom(false);
	 	         m_webView.getSettings().setBuiltInZoomControls(true);
	 	        
	    	     // JavaScript is enabled for the loaded page; zoom support is turned off even
	    	     // though built-in zoom controls are turned on.
	    	     m_webView.loadUrl(url);
	    	     m_webView.requestFocus();
	    	    
	    	     // The image is added to the frame first and the button/web column second, so the
	    	     // image sits behind the column as its background.
	    	     m_imageView = new ImageView(kenstar.jniInstance);
	    	     m_imageView.setImageResource(R.drawable.bk_gnd);
	    	     m_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	    	     
	    	     m_topLayout = new LinearLayout(kenstar.jniInstance);
	    	     m_topLayout.setOrientation(LinearLayout.VERTICAL);
	    	     
	    	     m_backButton = new Button(kenstar.jniInstance);
	    	     m_backButton.setBackgroundResource(R.drawable.btn_btn);
	    	     // WRAP_CONTENT with RIGHT gravity keeps the back button at its drawable's size,
	    	     // aligned to the right above the web view.
	    	     LinearLayout.LayoutParams lypt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);     
	             lypt.gravity = Gravity.RIGHT;
	             m_backButton.setLayoutParams(lypt);
	    	     m_backButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						removeWebView();
						m_isWebViewIn = false ;
					}
				});
	    	     
	    	     // m_webLayout is created in onCreate; each call adds a new image and column to
	    	     // it, so opening twice without closing stacks two views.
	    	     m_webLayout.addView(m_imageView);
	    	     m_topLayout.addView(m_backButton);
	    	     m_topLayout.addView(m_webView);
	    	     
	    	     m_webLayout.addView(m_topLayout);
	    	   
	        }
  	  } );
	}
    
	
	public void removeWebView()
	{
		// Assumes openNoticeWebView has already run, since these fields stay null until then; the
		// web view is detached before destroy is called.
		m_webLayout.removeView(m_imageView);
		m_imageView.destroyDrawingCache();
		
		m_webLayout.removeView(m_topLayout);
		m_topLayout.destroyDrawingCache();
		m_topLayout.removeView(m_webView);
		m_webView.destroy();
		m_topLayout.removeView(m_backButton);
		m_backButton.destroyDrawingCache();
	}


	/**
	 * Reports every key as unhandled and does not call the superclass handler.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;

	}

	
    protected  void onCreate(Bundle savedInstanceState) {
    	// Stored before super.onCreate and billing init so any code reaching the static helpers
    	// from then on finds an activity.
    	jniInstance = this;
    	super.onCreate(savedInstanceState );
    	// Registers this activity as the PurchaseCallBack, which is how onBillingFinish gets
    	// results.
    	Purchase.getInstance().init(  new AppInfo("1","1")  , jniInstance, (PurchaseCallBack)jniInstance );
    	

    	
    	/*******************************web view */

 		DisplayMetrics dm = new DisplayMetrics();   
        jniInstance.getWindowManager().getDefaultDisplay().getMetrics(dm);
   	     
   	     
   	    m_webLayout = new FrameLayout(this);
        
   	    // The notice frame takes 55% of screen width and 85% of height, e.g. 1280x720 gives
   	    // 704x612, centered over the game view.
   	    FrameLayout.LayoutParams lytp = new FrameLayout.LayoutParams( (int)(dm.widthPixels*0.55f), (int)(dm.heightPixels*0.85f) );  
   	     
        lytp.gravity =  Gravity.CENTER;
   	    this.addContentView(m_webLayout, lytp);
   	       
   	    // The returned key is dropped; the call only logs the signing key at startup.
   	    getPublicKey( getSign(jniInstance) );

    }

	public void onInitFinish(int arg0) {
		
	}
	public void onQueryFinish(int arg0,  HashMap arg1 ) {
		
	}
	
	public void onBillingFinish(int payResult, HashMap extras) {
		       Log.d("panda","zzz----onBillingFinish---////////" + payResult );  
		       Log.d("panda","zzz----onBillingFinish HashMap---////////"+ extras );
		
		      // Only the result code is passed to native code, as text; the other three arguments
		      // are empty strings.
		      JavaCallNative.nativeJoloPResult("", "", ""+payResult , "");
	}
	
	private static void shareToFriend(final String text)
	  {
		  jniInstance.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// Expects a share.jpg in the app's private data folder, sent as a file URI along
				// with the text.
				String imagePath = "/data/data/"+jniInstance.getApplicationInfo().packageName+"/share.jpg";
				Intent intent = new Intent();
	              // The intent targets one fixed external package and activity; if that activity
	              // is not installed, startActivity throws ActivityNotFoundException, which is
	              // caught and logged.
	              ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");   
	              intent.setComponent(comp);
	              intent.setAction(Intent.ACTION_SEND);
	              intent.setType("image/JPEG");
	              intent.putExtra(Intent.EXTRA_TEXT, text);
	              intent.putExtra(Intent.EXTRA_STREAM,Uri.parse("file:///"+imagePath));
	              try {
	                  jniInstance.startActivity(intent);
	              } catch (ActivityNotFoundException e) {
	                  e.printStackTrace();
	              }
			}
		  });
	  }

	  private static void shareToTimeLine(final String text )
	  {
		  jniInstance.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					// Same intent and image as shareToFriend, except the target component is a
					// different activity in the same external package.
					String imagePath = "/data/data/"+jniInstance.getApplicationInfo().packageName+"/share.jpg";
					Intent intent = new Intent();
					ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
					intent.setComponent(comp);
					intent.setAction(Intent.ACTION_SEND);
					intent.setType("image/JPEG");
					intent.putExtra(Intent.EXTRA_TEXT,text);
					intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///"+imagePath));
					try {
						jniInstance.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
			  });
	  }

	  private static void shareAll(int type,String str)
	  {
	      // Type 0 shares to the friend target, 1 uses the system chooser, 2 the timeline target;
	      // any other value does nothing.
	      if( type == 0 )
	           shareToFriend(str);
	      else if(2 == type){
	           shareToTimeLine(str);
	      }else if( 1 == type ){
	    	  share(str);
	      }
	   
	  }
	  
	  public static void share(final String   str){
			new Thread(  
				new Runnable()  {  
				        public void run()  
				        {  
				        // Runs on a new thread rather than the UI thread; NEW_TASK lets
				        // startActivity launch from there.
				        Intent intent =new Intent(Intent.ACTION_SEND);  
				        intent.setType("text/*");  
				        intent.setType("image/*");  
				        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");  
				        // str is placed inside a fixed message, with a fixed subject and chooser
				        // title.
				        intent.putExtra(Intent.EXTRA_TEXT, "我达到"+str+"分啦！看来英雄真的难过棍子关啊！");  
				        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				        jniInstance.startActivity(Intent.createChooser(intent, "分享"));  
				        }  
				}  
			 ).start();  
			} 
	  
	  
	  
	  private static void toast(final String str){
		  // Posted to the UI thread because a Toast must be shown from there, so the static method
		  // can be called from any thread.
		  jniInstance.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(jniInstance, str, Toast.LENGTH_LONG).show();
			}
		});
	  
	  }

	  
	  private static void weixin(int size,int prive,String allname){
		  
	  }

	  public static void shareReulst( int ret)
	  {
	  }

}
