/*
 * Robolectric tests for InstallReferrerReceiver that install the app signed with CERT from a store
 * installer, deliver a referrer and then check the d_2 log and the stored installpt. One test goes
 * through a real broadcast, and the other calls onReceive directly for each kind of referrer and
 * for a missing one.
 */
package com.velvavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.security.MessageDigest;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {

    /**
     * The expected signkey is the Base64 of the SHA-1 digest of exactly these bytes.
     */
    private static final byte[] CERT = {1, 2, 3, 4};
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("Ed_Ad_set", Context.MODE_PRIVATE);

    /** The host installs the app as a store would: signed, with an installer. */
    @Before
    public void install() {
        PackageManager pm = app.getPackageManager();
        // Patches Robolectric's package info so that CERT is the app's only signature.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(CERT)};
        pm.setInstallerPackageName(app.getPackageName(), "com.android.vending");
    }

    private static String sdkLog() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("d_2")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    /**
     * Clears the log and the prefs first, so each case sees only its own output and starts with no
     * installpt.
     */
    private String receive(Intent intent) {
        ShadowLog.clear();
        prefs.edit().clear().commit();
        new InstallReferrerReceiver().onReceive(app, intent);
        return sdkLog();
    }

    @Test
    public void androidDeliversTheReferrerThroughTheManifest() {
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=fb"));
        // The broadcast is queued on the main looper, and idling runs the manifest-registered
        // receiver before the log is read.
        shadowOf(Looper.getMainLooper()).idle();

        String log = sdkLog();
        assertTrue(log, log.contains("event install {") && log.contains("installPg=com.android.vending"));
        assertTrue(log, log.contains("event fb"));
    }

    @Test
    public void classifiesAndRecordsEachReferrerType() throws Exception {
        String[][] cases = {
                // referrer, installPt, type's event or null
                {"utm_source=google-play&utm_medium=organic", "0", "organic"},
                {"utm_source=fb", "1", "fb"},
                {"utm_source=x&adsplayload=1", "2", "adw"},
                {"utm_source=x&youtubeads=1", "3", "ytb"},
                {"utm_source=x&af_tranid=1", "4", null},
        };
        String key = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(CERT));
        for (String[] c : cases) {
            String log = receive(new Intent().putExtra("referrer", c[0]));
            assertTrue(log, log.contains("installReferrer=" + c[0]) && log.contains("installPt=" + c[1]));
            assertTrue(log, log.contains("signkey=" + key));
            // For the af_tranid row c[2] is null, so this asserts that "event null" is absent from
            // the log.
            assertEquals(c[0], c[2] != null, log.contains("event " + c[2]));
            // Only the organic row, with installPt 0, should log a(false).
            assertEquals(c[0], c[1].equals("0"), log.contains("a(false)"));
            // installpt should be stored as the numeric installPt, so the ytb row stores 3, except
            // for fb (1), where nothing is stored and the read gives -1.
            assertEquals(c[0], c[1].equals("1") ? -1 : Integer.parseInt(c[1]), prefs.getInt("installpt", -1));
        }

        // With no referrer extra the receiver must log nothing and store no installpt.
        assertEquals("", receive(new Intent()));
        assertFalse(prefs.contains("installpt"));
    }
}
