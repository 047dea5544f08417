/*
 * Scrambles a numeric id into a longer int and restores it. enCode adds 1000, shifts each digit by
 * its position, appends a check digit, then adds a random digit from 1 to 9 and also writes it in
 * front. deCode undoes these steps in reverse order, so a change to either method needs the same
 * change in the other.
 */
package com.welraria.yanqing.utils;

public class DecryptionUtil {

    public static int enCode(int id) {
        String strId = String.valueOf(id + 1000);
        System.out.print(strId);
        int[] arrNum = new int[strId.length()];
        int plus = 0;
        int total = 0;
        // Each digit is raised by its index and kept in 0–9 by one subtraction of 10, so id 5
        // gives "1005", then digits 1,1,2,8 with total 12.
        for (int i = 0; i < arrNum.length; i++) {
            arrNum[i] = Integer.parseInt(Character.valueOf(strId.charAt(i)).toString());
            arrNum[i] = arrNum[i] + plus;
            plus++;
            if (arrNum[i] >= 10) {
                arrNum[i] = arrNum[i] - 10;
            }
            //使全数组和每个位数加到total
            total += arrNum[i];
        }
        //最后一位求补数
        int d = 7 - total % 10;
        //求过补数会有负数，加10即可
        if (d < 0) {
            // The check digit is 7 minus the total's last digit: total 12 gives 5, while total 19
            // gives -2, which becomes 8 here.
            d = d + 10;
        }

        StringBuilder strBuilderNum = new StringBuilder();
        for (int i = 0; i < arrNum.length; i++) {
            strBuilderNum.append(String.valueOf(arrNum[i]));
        }

        //添加冗余字段混淆一下
        int e = (int) (1 + Math.random() * (9 - 1 + 1));
        // With e=3, the digits "11285" plus 3 make 11288, which is returned as 311288.
        int finalId = Integer.parseInt(e + "" + (Integer.parseInt(strBuilderNum + "" + d) + e));
        Logy.d("加密 后strFinal=" + finalId);

        return finalId;
    }

    public static int deCode(int id) {
        if (id == 0){
            return 0;
        }
        String strId = String.valueOf(id);
        // The first digit is e, and subtracting it restores the digits and check digit: 311288
        // gives 11288 minus 3 = 11285.
        String strStart = strId.substring(0, 1);
        String strEnd = strId.substring(1, strId.length());

        int intStart = Integer.parseInt(strStart);
        int intEnd = Integer.parseInt(strEnd);
        String strMinus = String.valueOf(intEnd - intStart);

        String str = strMinus.substring(0, strMinus.length() - 1);

        int unitNum = Integer.parseInt(strMinus.substring(strMinus.length() - 1, strMinus.length()));

        int[] arrNum = new int[str.length()];
        int total = 0;
        int minus = 0;

        // Lowering each digit by its index, and wrapping below zero, turns 1,1,2,8 back into 1005,
        // so 5 is returned.
        for (int i = 0; i < arrNum.length; i++) {
            arrNum[i] = Integer.parseInt(Character.valueOf(str.charAt(i)).toString());
            total += arrNum[i];
            arrNum[i] = arrNum[i] - minus;
            minus++;
            if (minus >= 10) {
                minus = minus - 10;
            }
            if (arrNum[i] < 0) {
                arrNum[i] += 10;
            }
        }
        int ret = total % 10;

        int originNum = 7 - unitNum;

        StringBuilder strBuilderNum = new StringBuilder();
        for (int i = 0; i < arrNum.length; i++) {
            strBuilderNum.append(arrNum[i]);
        }

        return Integer.parseInt(strBuilderNum.toString()) - 1000;
    }
}
