/*
 * Static helpers for Android screens and app housekeeping: hiding the soft keyboard, reading the
 * display width and the installed version name, starting the update download service, deleting a
 * file tree, hex MD5 hashing, and turning order status and payment codes into Chinese labels and
 * colors. The only state they share is the ATTRIBUTE_FILE_NAME constant used by deleteAllFiles, so
 * the methods are independent of each other and of call order.
 */
package com.garrilix.newfarmer.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

    /**
     * Name that deleteAllFiles keeps when it is the path passed in; files with this name inside a
     * folder being deleted are still removed.
     */
    static final String ATTRIBUTE_FILE_NAME = "att.property";

    public static void closeBoard(Context mcontext,EditText myEditText){
        InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the EditText's window token, so the field must be attached to a window; flag 0 sets
        // no extra hide conditions.
        imm.hideSoftInputFromWindow(myEditText.getWindowToken(),0);
    }

    // --------------------------------此方法获取当前屏幕信息

    /**
     * 此方法获取当前屏幕的宽度（像素）
     */
    public static final int getWindowsWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // widthPixels is in physical pixels, not dp.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    // --------------------------------此方法获取当前客户端应用版本号

    /**
     * 此方法获取当前客户端应用版本号
     */
    public static String getVersionCode(Context context)
    {

        String version = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // Returns versionName, the human-readable version string, not the integer versionCode.
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a package lookup error, falls back to the unknowVersion
            // string resource.
            version = context.getResources().getString(R.string.unknowVersion);
        }
        return  version;
    }

    // --------------------------------此方法实现app自动下载更新
    public static void downloadApk(Context context, String newUrl)
    {
        Intent intent = new Intent(context,NewVersionUpdateService.class);
        // The name is a fixed prefix plus the current epoch milliseconds, so separate calls get
        // distinct names unless they fall in the same millisecond.
        intent.putExtra("appName","aier"+System.currentTimeMillis());
        intent.putExtra("updateUrl", newUrl);
        // The download runs in NewVersionUpdateService; this method only passes the URL and
        // returns at once.
        context.startService(intent);
    }

    // --------------------------------此方法实现清理指定文件夹的数据

    /**
     * 删除一个文件或文件夹（连同其中所有内容）；若传入的是名为 att.property 的文件则保留
     */
    public static void deleteAllFiles(File streamRoot) {
        if (streamRoot.exists() && streamRoot.isDirectory()) {
            // A single delete succeeds only on an empty folder; otherwise the children are
            // removed, subfolders recursively and depth first, and the delete is tried again.
            if (!streamRoot.delete()) {
                File[] contents = streamRoot.listFiles();

                for (File file : contents) {
                    if (file.isDirectory()) {
                        deleteAllFiles(file);
                    } else {
                        file.delete();
                    }
                }
                streamRoot.delete();
            }
        }
        // Reached for plain files and for folders that could not be removed; a path named
        // att.property at this level is kept, anything else gets one more delete.
        if (streamRoot.exists()) {
            if (!streamRoot.getName().equals(ATTRIBUTE_FILE_NAME)) {
                streamRoot.delete();
            }
        }
    }

    // --------------------------------此方法MD5加密

    public static String md5(String string) {
        byte[] hash;
        try {
            // Hashes the UTF-8 bytes of the input. Every Java platform must support both MD5 and
            // UTF-8, so the checked exceptions are rethrown unchecked.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        // An MD5 digest is 16 bytes, so the result is 32 lowercase hex characters.
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Masking turns a negative byte into 0..255, and values below 16 get a leading zero:
            // byte 0x0A gives "0a", and byte -1 gives 255, which is "ff".
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * 初始化订单状态描述信息
     *
     * @param status     订单状态控件
     * @param orderStatus 订单状态代码
     */
    @SuppressWarnings("deprecation")
    public static void initOrderStatusDescribe(Context mcontext,String orderStatus, TextView status) {
        // Codes 10 and 20 share one label and color; null or any unlisted code leaves the
        // TextView's current text and color unchanged.
        if ("0".equals(orderStatus)) {// 交易关闭
            status.setText("交易关闭");
            status.setTextColor(mcontext.getResources()
                    .getColor(R.color.color_ababab));
        } else if ("10".equals(orderStatus)) {// 待发货/提货
            status.setText("待发货/提货");
            status.setTextColor(mcontext.getResources()
                    .getColor(R.color.color_00995a));
        } else if ("20".equals(orderStatus)) {// 待发货/提货
            status.setText("待发货/提货");
            status.setTextColor(mcontext.getResources()
                    .getColor(R.color.color_00995a));
        } else if ("30".equals(orderStatus)) {// 已发货
            status.setText("已发货");
            status.setTextColor(mcontext.getResources()
                    .getColor(R.color.color_0080d2));
        } else if ("11".equals(orderStatus)) {// 待付款
            status.setText("待付款");
            status.setTextColor(mcontext.getResources()
                    .getColor(R.color.color_d11100));
        } else if ("38".equals(orderStatus)) {// 还有尾款
            status.setText("待补款");
            status.setTextColor(mcontext.getResources()
                    .getColor(R.color.color_ff8400));
        } else if ("40".equals(orderStatus)) {// 交易完成
            status.setText("交易完成");
            status.setTextColor(mcontext.getResources()
                    .getColor(R.color.color_000000));
        }
    }

    /**
     * 判断支付方式
     * @param mpaycode
     * @return mpayTypeStr
     */
    public static String getPayTypeStr(String mpaycode)
    {
        // Matching is exact and case-sensitive; alipay and alipaymobile give the same label, and
        // null or any unlisted code gives the unknown label.
        String mpayTypeStr;
        //银联支付
        if ("unionpaymobile".equals(mpaycode)) {
            mpayTypeStr = "银联支付";
                //支付宝支付（手机）
        } else if ("alipaymobile".equals(mpaycode)) {
            mpayTypeStr = "支付宝支付";
                // 货到付款
        } else if ("cod".equals(mpaycode)) {
            mpayTypeStr = "货到付款";
                // 线下支付
        } else if ("offline".equals(mpaycode)) {
            mpayTypeStr = "线下付款";
                //在线支付
        } else if ("online".equals(mpaycode)) {
            mpayTypeStr = "在线支付";
                //支付宝支付
        } else if ("alipay".equals(mpaycode)) {
            mpayTypeStr = "支付宝支付";
                //平安银行支付
        } else if ("pingan".equals(mpaycode)) {
            mpayTypeStr = "平安银行支付";
        } else if ("offline".equals(mpaycode)) {
            mpayTypeStr = "线下付款";
        } else {
            mpayTypeStr = "未知";
        }
        return mpayTypeStr;
    }

    public static String applyDateFormat(Date sourceDate) {
        String string = "";
        try {
            // 定义时间日期格式
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Formats with the default locale and time zone, with month and day padded to two
            // digits; any exception is printed and the empty string is returned.
            string = sdf.format(sourceDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return string;
    }
}
