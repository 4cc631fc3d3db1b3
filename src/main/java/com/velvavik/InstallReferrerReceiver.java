/*
 * Sorts the install referrer string carried by the incoming broadcast into a numeric source code.
 * It passes that code, the installer package name and a hash of the app's signing certificate to
 * d_2, then stores the code in private preferences. onReceive does the sorting and reporting, and
 * getSignatureKey supplies the hash. Any exception ends handling silently, and nothing is stored
 * for code 1.
 */
package com.velvavik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import com.e.c.a.d_2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String referrer = intent.getStringExtra("referrer");
            // Referrers that name the Play store or Chrome, or that lack utm_source, get
            // d_2.a(false), and handling carries on either way. If the extra is missing, contains
            // throws and the outer catch ends onReceive.
            if (referrer.contains("google-play") ||
                    referrer.contains("com.android.chrome") ||
                    !referrer.contains("utm_source")){

                d_2.a(false);
            }
            int installpt = 0;
            try {

                HashMap<String, String> map = new HashMap<>();
                map.put("installReferrer", referrer);
                // The checks run in this order and the first match wins. For example,
                // "utm_source=fb&utm_medium=x" matches none of the first three checks and has no
                // google-play, so it gets 1, while "utm_source=google-play" stays 0.
                if (referrer.contains("adsplayload")){
                    installpt = 2; //Adwords
                }else if(referrer.contains("youtubeads")){
                    installpt = 3; //Youtube Ads
                } else if(referrer.contains("af_tranid")){
                    installpt = 4;
                } else if(referrer.contains("utm_source") && !referrer.contains("google-play")){
                    installpt = 1; //Facebook
                }
                map.put("installPt", "" + installpt);
                map.put("installPg", "" + context.getPackageManager().getInstallerPackageName(context.getPackageName()));
                map.put("signkey", getSignatureKey(context));

                d_2.a("install", map);
                // Code 4 gets no label call here.
                if(installpt == 0) {    //organic
                    d_2.a("organic");
                }else if(installpt == 1){   //Fb
                    d_2.a("fb");
                }else if(installpt == 2){   //Adw
                    d_2.a("adw");
                }else if(installpt == 3){   //Youtube Ads
                    d_2.a("ytb");
                }

                // Code 1 returns here, so the preference below is written only for codes 0, 2, 3
                // and 4.
                if(installpt == 1) {
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }

            SharedPreferences.Editor editor = context.getSharedPreferences("Ed_Ad_set", Context.MODE_PRIVATE).edit();
            editor.putInt("installpt", installpt);
            // Below API 9 the edits are never committed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            }

        }catch (Throwable e){

        }
    }

    /**
     * Hashes each signing certificate with SHA and Base64-encodes the digest, which with DEFAULT
     * ends in a newline. The loop overwrites key, so only the last signature counts. An empty
     * array keeps "default", and either lookup exception also returns "default".
     */
    private String getSignatureKey(Context context) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            String key = "default";
            for (Signature signature : signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                key = Base64.encodeToString(md.digest(), Base64.DEFAULT);
            }
            return key;
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
        return "default";
    }
}
