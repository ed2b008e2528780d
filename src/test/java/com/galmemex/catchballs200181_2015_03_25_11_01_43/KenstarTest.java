/*
 * Each test works on a freshly started kenstar activity and checks its results through static
 * calls, Robolectric shadows and the shared log. KenstarStart.start writes the test certificate
 * into the package's signatures before the activity is built, so every key check compares against
 * that certificate. Billing runs through Purchase.order, which logs the order, calls back
 * onBillingFinish with its result code and returns that code; the game side then shows up as
 * JavaCallNative's log line. Tests that change global state, such as the Purchase singleton's
 * result code or the static Build.VERSION.SDK, put it back in finally so later tests see the
 * defaults.
 */
package com.galmemex.catchballs200181_2015_03_25_11_01_43;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.security.cert.CertificateFactory;
import java.util.HashMap;

import net.saturngame.saturnbilling.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** kenstar's methods called the way the native game calls them, on a started kenstar with a 720x1280 screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KenstarTest {

	/**
	 * getClassName must return this string, and the share test builds the expected file path from
	 * it.
	 */
	private static final String PACKAGE = "com.galmemex.catchballs200181_2015_03_25_11_01_43";

	/**
	 * This is replaced before every test, so no view state carries over between tests.
	 */
	private kenstar activity;

	@Before
	public void start() throws Exception {
		activity = KenstarStart.start();
	}

	/**
	 * This matches a substring of any entry under the tag, logged at any point in the test, so
	 * "price=600" also matches a longer line.
	 */
	private static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
	}

	/** shareAll and toast are private: JNI calls them, and reflection stands in for it here. */
	private static void callNative(String name, Class<?>[] types, Object... args) throws Exception {
		// getDeclaredMethod needs the exact parameter types, and invoke gets a null receiver
		// because both methods are static.
		Method method = kenstar.class.getDeclaredMethod(name, types);
		method.setAccessible(true);
		method.invoke(null, args);
		// Work posted to the main looper, such as showing a toast or starting an activity, only
		// runs once the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The key is compared by its toString form, because that text is what getSigInfo returns and
	 * what start logs under "zzz".
	 */
	private String publicKeyOfTestCertificate() throws Exception {
		return CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(KenstarStart.testCertificate())).getPublicKey().toString();
	}

	@Test
	public void startSetsTheInstanceAddsTheNoticeAreaAndLogsTheKey() throws Exception {
		assertSame(activity, kenstar.getInstance());
		assertSame(activity.findViewById(android.R.id.content), activity.m_webLayout.getParent());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.m_webLayout.getLayoutParams();
		// These sizes hold for the 720x1280 screen that the @Config qualifiers give (360dp by
		// 640dp at xhdpi, a factor of 2); other qualifiers change them.
		assertEquals(396, params.width);
		assertEquals(1088, params.height);
		assertEquals(Gravity.CENTER, params.gravity);
		assertTrue(logged("zzz", publicKeyOfTestCertificate()));
	}

	@Test
	public void payOrdersCentsWithTypeThreeAndSucceedsOnlyForCodeOne() {
		// Here 6 and 0 become the price 600 with type 3; the order answers Purchase.UNPAID (0), so
		// the call returns false.
		assertFalse(kenstar.onPayMoneyByCent(6, 0, "tag", "code"));
		assertTrue(logged("Purchase", "order code price 600 tag tag type 3"));
		assertTrue(logged("panda", "price=600"));
		Purchase.getInstance().setResultCode(1);
		try {
			assertTrue(kenstar.onPayMoneyByCent(6, 0, "tag", "code"));
		} finally {
			// Purchase is a single shared instance, so without this reset later orders would
			// answer paid.
			Purchase.getInstance().setResultCode(Purchase.UNPAID);
		}
	}

	@Test
	public void billingResultReachesTheGameAsTheThirdValue() {
		// The log line "(,,7,)" shows that the code arrives as the third of four values and that
		// the other three are empty.
		activity.onBillingFinish(7, new HashMap());
		assertTrue(logged("JavaCallNative", "nativeJoloPResult(,,7,)"));
	}

	@Test
	public void networkNeedsAnActiveNetworkAndAConnectedMobileOrWifi() {
		ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
		// Robolectric's default connectivity already reports an active, connected network.
		assertTrue(kenstar.isNetConnected());
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		shadowOf(manager).setActiveNetworkInfo(wifi);
		assertTrue(kenstar.isNetConnected());
		// Mobile is active but disconnected and the wifi entry is removed, so no connected network
		// is left.
		shadowOf(manager).setActiveNetworkInfo(mobile);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		assertFalse(kenstar.isNetConnected());
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(kenstar.isNetConnected());
	}

	@Test
	public void userDataIsSavedUnderUserinfoAndAMissingKeyGivesEmpty() {
		// saveUserData takes no key and always writes under "userinfo"; a key that was never
		// written reads as "" rather than null.
		kenstar.saveUserData("level=3");
		assertEquals("level=3", kenstar.loadUserData("userinfo"));
		assertEquals("", kenstar.loadUserData("score"));
	}

	@Test
	public void memoryOfThisMachineIsEnough() {
		assertTrue(kenstar.isTotalMemoryEnough());
	}

	@Test
	public void apiLevelMustBeAbove14() {
		assertTrue(activity.isApIBiggerThan4dot0());
		String sdk = Build.VERSION.SDK;
		try {
			// SDK is a string: "15" passes, "14" fails, and a value that is not a number is
			// reported false instead of throwing.
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", "15");
			assertTrue(activity.isApIBiggerThan4dot0());
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", "14");
			assertFalse(activity.isApIBiggerThan4dot0());
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", "unknown");
			assertFalse(activity.isApIBiggerThan4dot0());
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", sdk);
		}
	}

	@Test
	public void deviceAndAppInfoByTag() {
		assertEquals("1", kenstar.getDataByTag("appId"));
		// The same answer for "appId" and "APPID" shows that this tag is matched without regard to
		// case.
		assertEquals("1", kenstar.getDataByTag("APPID"));
		assertEquals("100", kenstar.getDataByTag("channelId"));
		assertEquals("101", kenstar.getDataByTag("subChannelId"));
		assertEquals("1.0|1", kenstar.getDataByTag("appVersion"));
		assertEquals("android", kenstar.getDataByTag("osType"));
		assertEquals("35", kenstar.getDataByTag("osVersion"));
		assertEquals(Build.BRAND + "|" + Build.MODEL + "|" + Build.BOARD, kenstar.getDataByTag("model"));
		assertEquals("720*1280", kenstar.getDataByTag("screenSize"));
		// battery and imei read empty until the telephony shadow is given values.
		assertEquals("", kenstar.getDataByTag("battery"));
		assertEquals("", kenstar.getDataByTag("imei"));

		ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
		telephony.setDeviceId("860000000000001");
		telephony.setLine1Number("13800000000");
		// With no subscriber id set, imsi falls back to the SIM operator code; once an id is set,
		// that id wins.
		telephony.setSimOperator("46000");
		assertEquals("860000000000001", kenstar.getDataByTag("imei"));
		assertEquals("13800000000", kenstar.getDataByTag("mobile"));
		assertEquals("46000", kenstar.getDataByTag("imsi"));
		telephony.setSubscriberId("460001234567890");
		assertEquals("460001234567890", kenstar.getDataByTag("imsi"));
	}

	@Test
	public void signingKeyIsTheInstalledCertificatesPublicKey() throws Exception {
		assertEquals(publicKeyOfTestCertificate(), kenstar.getSigInfo());
		// Bytes that do not parse as a certificate give null instead of an exception.
		assertNull(kenstar.getPublicKey(new byte[] { 1, 2, 3 }));
	}

	@Test
	public void screenIsWidthTimesHeight() {
		assertEquals("720*1280", kenstar.getScreen());
	}

	@Test
	public void classNameIsThePackageName() {
		assertEquals(PACKAGE, kenstar.getClassName());
	}

	@Test
	public void noticeViewOpensGoesBackAndCloses() {
		// openNoticeView posts its work to the main thread, so the views exist only after the
		// looper is idled.
		kenstar.openNoticeView("http://localhost/notice.html");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.m_isWebViewIn);
		assertSame(activity.m_imageView, activity.m_webLayout.getChildAt(0));
		assertSame(activity.m_topLayout, activity.m_webLayout.getChildAt(1));
		assertSame(activity.m_backButton, activity.m_topLayout.getChildAt(0));
		assertSame(activity.m_webView, activity.m_topLayout.getChildAt(1));
		assertEquals("http://localhost/notice.html", shadowOf(activity.m_webView).getLastLoadedUrl());

		// The back button empties the layout and clears the flag, but closeNoticeView below
		// empties it and leaves the flag true.
		activity.m_backButton.performClick();
		assertEquals(0, activity.m_webLayout.getChildCount());
		assertFalse(activity.m_isWebViewIn);

		// An empty URL loads the built-in notice address.
		kenstar.openNoticeView("");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://notice.example/share/?id=0000&type=note", shadowOf(activity.m_webView).getLastLoadedUrl());
		kenstar.closeNoticeView();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, activity.m_webLayout.getChildCount());
		assertTrue(activity.m_isWebViewIn);
	}

	@Test
	public void shareStartsWeChatOrTheChooserByType() throws Exception {
		Class<?>[] types = { int.class, String.class };
		callNative("shareAll", types, 0, "hi");
		Intent friend = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm.ui.tools.ShareImgUI", friend.getComponent().getClassName());
		assertEquals("hi", friend.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("file:////data/data/" + PACKAGE + "/share.jpg", friend.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		callNative("shareAll", types, 2, "hi");
		assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Types other than 0, 1 and 2 start nothing.
		callNative("shareAll", types, 7, "hi");
		assertNull(shadowOf(activity).getNextStartedActivity());

		callNative("shareAll", types, 1, "42");
		Intent chooser = null;
		// Type 1 starts its chooser off the main thread, so this polls up to 100 times at 50 ms,
		// about 5 seconds, before giving up.
		for (int i = 0; i < 100 && chooser == null; i++) {
			Thread.sleep(50);
			chooser = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("42"));

		// Without WeChat installed, sharing to friends or the timeline leaves the game running.
		shadowOf(activity.getApplication()).checkActivities(true);
		callNative("shareAll", types, 0, "hi");
		callNative("shareAll", types, 2, "hi");
		assertFalse(activity.isFinishing());
	}

	@Test
	public void toastShowsTheText() throws Exception {
		callNative("toast", new Class<?>[] { String.class }, "hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void everyKeyIsReportedUnhandled() {
		// Even the back key returns false, so the system goes on to handle it.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	@Test
	public void simCardIsAlwaysReported() {
		assertTrue(kenstar.isSimcardExists());
	}
}
