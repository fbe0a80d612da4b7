/*
 * Hashes the first signature of the running package's signing certificate with SHA-1, writes the
 * digest as colon-separated upper-case hex pairs and compares that string with the one given at
 * construction; any failure on the way counts as a mismatch.
 */
package com.caldarel.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Compares the SHA-1 fingerprint of the certificate that signs the installed app, written as
 * colon-separated upper-case hex, with the expected one.
 */
public class SignCheck {
    private Context context;
    private String cer;

    public SignCheck(Context context, String cer) {
        this.context = context;
        this.cer = cer;
    }

    /**
     * False when the app is unsigned, its signature can't be read or its fingerprint differs.
     */
    public boolean check() {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // A Byte is formatted as unsigned two-digit hex, so 0x0A gives 0A and (byte) 0xFF
                // gives FF rather than a negative value.
                sb.append(String.format("%02X", b));
            }
            return cer.equals(sb.toString());
        } catch (Exception e) {
            // This catches a missing package, a null or empty signature array and an unknown
            // digest name, and each of them returns false.
            return false;
        }
    }
}
