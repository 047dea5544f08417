/*
 * Reads a status code from a server reply and turns it into a Chinese message for the user.
 * jsonArrayToCode takes the first element of a JSON array as the code. codeToString maps a code to
 * text. The fallback code 10010 has no case, so passing it on gives the unknown-error text.
 */
package com.welraria.yanqing.utils;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonTools {


    public static String codeToString(int code) {
        String tip;
        // Codes are grouped by range, going by their messages: 300s for user accounts, 600s for
        // verification codes, 700s for orders, 800s for works and comments. Any code without a
        // case, including 0, falls to the default.
        switch (code) {
            case 1:
                tip = "非JSON格式";
                break;
            case 2:
                tip = "签名错误";
                break;
            case 3:
                tip = "传输数据格式错误";
                break;
            case 4:
                tip = "传输关键值Id值错误";
                break;

            case -1:
                tip = "没有传输数据";
                break;

            case 300:
                tip = "用户名规则错误";
                break;
            case 301:
                tip = "用户已存在";
                break;
            case 302:
                tip = "用户不存在";
                break;
            case 303:
                tip = "用户密码错误";
                break;
            case 304:
                tip = "用户状态不可用";
                break;
            // These three codes share one message saying the phone number is already bound.
            case 305:
            case 306:
            case 307:
                tip = "此手机号已被绑定";
                break;
            case 308:
                tip = "未找到open_id";
                break;


            case -99:
                tip = "发送验证码次数超出限制";
                break;
            case 601:
                tip = "30分钟内只能发送三次验证码,请稍后";
                break;
            case 602:
                tip = "短信记录不存在";
                break;
            case 603:
                tip = "验证码错误";
                break;

            case 401:
                tip = "传输值Type值错误";
                break;
            case 402:
                tip = "作品不存在或已售完";
                break;

            case 701:
                tip = "商品订单不存在";
                break;
            case 702:
                tip = "订单已取消或已支付";
                break;
            case 703:
                tip = "订单已超过支付时间";
                break;
            case 704:
                tip = "系统超时";
                break;
            case 705:
                tip = "无此支付方式";
                break;
            case 706:
                tip = "此商品已退款或未支付";
                break;
            case 707:
                tip = "已超出此订单金额";
                break;
            case 708:
                tip = "已超出此订单数量";
                break;
            case 709:
                tip = "该商品暂不能评价";
                break;
            case 710:
                tip = "此订单存在退款中的商品,确认将关闭退款";
                break;
            case 711:
                tip = "此订单商品类型不提供退款";
                break;
            case 712:
                tip = "商品退款完成或退款中";
                break;

            case 801:
                tip = "没有对应作品";
                break;
            case 802:
                tip = "一分钟内只能发表一条言论";
                break;

            // 714 is listed after the 800s, but a switch matches by value, so its position does
            // not change the lookup.
            case 714:
                tip = "未查询到此物流单号信息";
                break;


            default:
                tip = "未知错误";
                break;
        }
        return tip;
    }

    public static int jsonArrayToCode(String json) {
        // 10010 is returned when the text is not a JSON array, when the array is empty, or when
        // its first element cannot be read as an int.
        int code = 10010;
        try {
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray.length()>0){
                code = jsonArray.getInt(0);
            }
        } catch (JSONException e) {
            // Parse failures are only printed, so the caller gets the fallback code instead of an
            // exception.
            e.printStackTrace();
        }
        return code;

    }
}
