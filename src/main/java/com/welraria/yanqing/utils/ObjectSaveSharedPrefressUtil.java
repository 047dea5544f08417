/*
 * Stores any Serializable object in a private SharedPreferences file. The object is serialised to
 * bytes with Java serialisation and kept as a hex string under a key. readObject reverses this
 * with StringToBytes and ObjectInputStream. The two hex helpers define the stored format, so a
 * change to one must be matched in the other. Failures are printed and give a skipped save or a
 * null result, not an exception.
 */
package com.welraria.yanqing.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class ObjectSaveSharedPrefressUtil {
    /**
     * All keys saved through this class share this one preferences file.
     */
    private static final String FILENAME = "login_data_save";

    /**
     * 使用SharedPreferences保存对象(推荐使用)
     *
     * @param key
     *            对象的键
     * @param object 对象
     */
    public static void saveObject(Context context, String key, Object object) {
        try {
            SharedPreferences.Editor sharedata = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE).edit();
            // 创建字节输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(object);
            // 将字节流编码成十六进制字符串
            String hexString = bytesToHexString(baos.toByteArray());
            // The value is stored as uppercase hex, two characters per byte. StringToBytes must
            // read back this same format.
            sharedata.putString(key, hexString);
            // apply writes to disk in the background, so this method returns before the value is
            // persisted.
            sharedata.apply();
        } catch (IOException e) {
            e.printStackTrace();
            // Reached when writeObject fails, for example on an object that is not Serializable.
            // Nothing is stored in that case.
            Log.e("", "保存obj失败");
        }
    }

    public static String bytesToHexString(byte[] src){
        if (src == null) {
            return null;
        }
        if (src.length == 0){
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer(src.length);
        String hv;
        for (int i = 0;i < src.length; i++){
            // Masking with 0xFF makes the byte unsigned. Byte -1 gives "ff", stored as "FF". Byte
            // 10 gives "a", padded to "0A", so each byte always takes two characters.
            hv = Integer.toHexString(0xFF & src[i]);
            if (hv.length() < 2) {
                //补0
                stringBuffer.append(0);
            }
            stringBuffer.append(hv.toUpperCase());
        }
        return stringBuffer.toString();
    }

    /**
     * 获取保存的Object对象(推荐使用)
     *
     * @param key
     *            对象的键
     * @return 将要获取的对象
     */
    public static Object readObject(Context context, String key) {
        try {
            SharedPreferences sharedata = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
            // A missing key or an empty stored string gives null. Any read or class-loading
            // failure below also gives null.
            if (sharedata.contains(key)) {
                String string = sharedata.getString(key, "");
                if (Tools.isNull(string)) {//判断是否我null，字符串
                    return null;
                }
                //取数据时进行字符转码
                byte[] stringToBytes = StringToBytes(string);
                //创建字节输入流
                ByteArrayInputStream bais = new ByteArrayInputStream(stringToBytes);
                // 创建对象输入流，并封装字节流
                ObjectInputStream ois = new ObjectInputStream(bais);
                // 将字节流转换为对象
                return ois.readObject();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lower-case input is accepted through toUpperCase. An odd length or any non-hex character
     * returns null.
     */
    public static byte[] StringToBytes(String data) {
        String hexString=data.toUpperCase().trim();
        if (hexString.length() % 2 != 0) {
            return null;
        }
        byte[] retData = new byte[hexString.length()/2];
        for(int i=0; i<hexString.length(); i++)
        {
            int int_ch;  // 两位16进制数转化后的10进制数
            char hex_char1 = hexString.charAt(i); ////两位16进制数中的第一位(高位*16)
            int int_ch1;
            if(hex_char1 >= '0' && hex_char1 <='9') {
                int_ch1 = (hex_char1-48)*16;   //// 0 的Ascll - 48
            } else if(hex_char1 >= 'A' && hex_char1 <='F') {
                int_ch1 = (hex_char1-55)*16; //// A 的Ascll 65 - 55 = 10
            } else {
                return null;
            }
            // i moves two places per iteration, so retData[i/2] at the odd index 2k+1 lands in
            // slot k. For example, "0A" gives 0*16 + 10 = 10.
            i++;
            char hex_char2 = hexString.charAt(i); ///两位16进制数中的第二位(低位)
            int int_ch2;
            if(hex_char2 >= '0' && hex_char2 <='9') {
                int_ch2 = (hex_char2-48); //// 0 的Ascll - 48
            } else if(hex_char2 >= 'A' && hex_char2 <='F') {
                int_ch2 = hex_char2-55; //// A 的Ascll 65 - 55 = 10
            } else {
                return null;
            }
            int_ch = int_ch1+int_ch2;
            retData[i/2]=(byte)int_ch;  //将转化后的数放入Byte里
        }
        return retData;
    }
}
