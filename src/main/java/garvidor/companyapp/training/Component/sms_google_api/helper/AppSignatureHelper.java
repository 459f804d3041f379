/*
 * getAppSignatures reads the package's signing signatures from the package manager and turns each
 * one into a hash through hash, collecting and logging the results. A failure gives fewer entries
 * rather than an exception: an unknown package or null signatures give an empty list, and a failed
 * digest skips that signature.
 */
package garvidor.companyapp.training.Component.sms_google_api.helper;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Computes the 11-character app hash that the SMS Retriever API expects at the end of a
 * verification SMS: SHA-256 of "package signature", first 9 bytes, Base64. The hashes are logged
 * so they can be given to the SMS sender.
 */
public class AppSignatureHelper extends ContextWrapper {
    public static final String TAG = AppSignatureHelper.class.getSimpleName();

    public AppSignatureHelper(Context context) {
        super(context);
    }

    public ArrayList<String> getAppSignatures() {
        ArrayList<String> appCodes = new ArrayList<>();
        try {
            String packageName = getPackageName();
            Signature[] signatures = getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null) return appCodes;
            for (Signature signature : signatures) {
                // The digest input is the package name, one space, and the signature in its hex
                // character form.
                String hash = hash(packageName, signature.toCharsString());
                if (hash != null) {
                    appCodes.add(hash);
                    Log.d(TAG, "pkg: " + packageName + " -- hash: " + hash);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Unable to find package to obtain hash.", e);
        }
        return appCodes;
    }

    private static String hash(String packageName, String signature) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update((packageName + " " + signature).getBytes(StandardCharsets.UTF_8));
            // Nine bytes are 72 bits, which Base64 encodes as exactly 12 characters with no
            // padding; the substring keeps the first 11.
            byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, 9);
            return Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11);
        } catch (Exception e) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e);
        }
        return null;
    }
}
