/*
 * Hashing helpers: a pay-password transform, and an MD5 of the app's first signing certificate,
 * written as lowercase hex by md5Hex.
 */
package cn.com.zallaro.shellbusiness.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    public static String hashPayPassword(String originalPassword) {
        // The same fixed marker goes before and after the password, so "abc" becomes
        // "user.paypasswordabcuser.paypassword" before a_2.a is applied.
        String temp = "user.paypassword" + originalPassword + "user.paypassword";
        return cn.finalteam.toolsfinal.b.a_2.a(temp);
    }

    /**
     * 获取签名的MD5值
     */
    public static String getAppSignature(Context context){
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),PackageManager.GET_SIGNATURES);
            // Only the first signature is used; if the package lookup fails, an empty string is
            // returned instead.
            byte[]cert = packageInfo.signatures[0].toByteArray();
            String md5 = md5Hex(cert);
            return md5;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 将byte数组 转换成 16进制值的md5
     *
     * @param b byte[] b 未加密的原始字符串的byte数组
     * @return 32位的16进制字符串
     */
    public static String md5Hex(byte[] b) {
        StringBuffer s = new StringBuffer();
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset(); //重置digest
            md.update(b); //更新摘要
            byte[] digestData = md.digest();//计算摘要，获得byte[]
            for (int i = 0; i < digestData.length; i++) {
                //将byte[]数据进行信息转换为String类型
                if (Integer.toHexString(0xff & digestData[i]).length() == 1) {
                    s.append("0").append(Integer.toHexString(0xff & digestData[i]));
                } else {
                    s.append(Integer.toHexString(0xff & digestData[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If MD5 is unavailable, the buffer stays empty and an empty string is returned.
        return s.toString();
    }
}
