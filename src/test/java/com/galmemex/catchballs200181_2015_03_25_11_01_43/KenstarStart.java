package com.galmemex.catchballs200181_2015_03_25_11_01_43;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the host's part: it signs the installed package with the test certificate, as a
 * device's installer would, lets Android (Robolectric) create kenstar, and prints what it reports.
 */
@RunWith(RobolectricTestRunner.class)
public class KenstarStart {

	static byte[] testCertificate() throws IOException {
		try (InputStream in = KenstarStart.class.getResourceAsStream("/test-cert.der")) {
			return in.readAllBytes();
		}
	}

	static kenstar start() throws IOException {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature(testCertificate()) };
		return Robolectric.buildActivity(kenstar.class).setup().get();
	}

	@Test
	public void run() throws IOException {
		ShadowLog.stream = System.out;
		start();
		System.out.println("screen: " + kenstar.getScreen());
		System.out.println("appVersion: " + kenstar.getDataByTag("appVersion"));
		System.out.println("public key: " + kenstar.getSigInfo());
	}
}
