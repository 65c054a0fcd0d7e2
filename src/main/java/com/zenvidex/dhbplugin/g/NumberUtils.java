package com.zenvidex.dhbplugin.g;

import com.zenvidex.dhbplugin.util.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtils {

	/**
	 * Sort:格式化double小数位,0<=n<=4
	 * @param numValue double
	 * @param digit int
	 * @return String
	 */
	public static String formatDecimals(double numValue, int digit){
		// Digits 0 to 4 pick a fixed pattern. Any other value, negatives included, falls to
		// "#.00", which shows two decimals but drops a lone leading zero, so 0.5 gives ".50".
		String doubleFormatStr = "";
        switch (digit){
            case 0:
            	doubleFormatStr = "0";
            		break;
			case 1:
            	doubleFormatStr = "0.0";
            		break;    
			case 2:
            	doubleFormatStr = "0.00";
            		break;    
			case 3:
            	doubleFormatStr = "0.000";
            		break;
			case 4:
            	doubleFormatStr = "0.0000";
            		break;
			default:     
            	doubleFormatStr = "#.00";                 
        }
        // DecimalFormat rounds half-even and uses the default locale's symbols, so 0.125 with
        // digit 2 gives "0.12", and the separator may be a comma.
        DecimalFormat df = new DecimalFormat(doubleFormatStr);
        return df.format(numValue);
    }
	
	/**
	 * Sort:格式化数字字符串返回小数位,0<=n<=4
	 * @param numValue String
	 * @param digit int
	 * @return String
	 */
	public static String formatNumericString(String numValue, int digit){
		String doubleFormatStr = "";
        switch (digit){
            case 0:
            	doubleFormatStr = "0";
            		break;
			case 1:
            	doubleFormatStr = "0.0";
            		break;    
			case 2:
            	doubleFormatStr = "0.00";
            		break;    
			case 3:
            	doubleFormatStr = "0.000";
            		break;
			case 4:
            	doubleFormatStr = "0.0000";
            		break;
			default:     
            	doubleFormatStr = "#.00";                 
        }
        DecimalFormat df = new DecimalFormat(doubleFormatStr);
        // Double.valueOf throws NumberFormatException on non-numeric text and NullPointerException
        // on null; otherwise this behaves like formatDecimals.
        return df.format(Double.valueOf(numValue));
    }
	
	
	/**
	 * Sort:去除double型末尾的0作为字符串输出
	 * @param source double
	 * @return String
	 */
	public static String stripTrailingZero(double source) {
		// String.valueOf(3.0) is "3.0", whose last two characters are ".0", so the result is "3".
		// Values such as 2.5, or exponent forms like "1.0E10", end otherwise and pass unchanged.
		String result = String.valueOf(source);
		int length = result.length();
		String flag = result.substring(length - 2, length);
		return flag.equals(".0") ? result.replace(".0", "") : result;
	}
	
	/**
     * Sort:提供精确加法
     * @param d1 double
     * @param d2 double
     * @return double
     */
    public static double add2(double d1,double d2){   
        // Going through Double.toString makes 0.1 the exact decimal 0.1, so add2(0.1, 0.2) returns
        // 0.3 where plain double addition gives 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(d1));   
        BigDecimal b2 = new BigDecimal(Double.toString(d2));   
        return b1.add(b2).doubleValue();   
    }   
	
    /**
     * Sort:提供多个数精确加法
     * @param d double
     * @param ds constant double...
     * @return double
     */
    public static double addAll(double d, double...ds){
    	BigDecimal b = new BigDecimal(Double.toString(d));
    	// Terms are added in order with no rounding; an empty ds returns d unchanged.
    	for(double f : ds){
    		b = b.add(new BigDecimal(Double.toString(f)));
    	}
    	return b.doubleValue();  
    }
	
	/**
     * Sort:提供精确减法
     * @param d1 double
     * @param d2 double
     * @return double
     */
    public static double subtract2(double d1,double d2){   
        BigDecimal b1 = new BigDecimal(Double.toString(d1));   
        BigDecimal b2 = new BigDecimal(Double.toString(d2));   
        // subtract2(0.3, 0.1) gives 0.2, where plain double subtraction gives 0.19999999999999998.
        return b1.subtract(b2).doubleValue();   
    } 
    
    /**
     * Sort:提供多个数精确减法
     * @param d double
     * @param ds constant double...
     * @return double
     */
    public static double subtractAll(double d, double...ds){
    	BigDecimal b = new BigDecimal(Double.toString(d));
    	for(double f : ds){
    		// Each later value is subtracted from d in turn, so subtractAll(10, 1, 2) gives 7.
    		b = b.subtract(new BigDecimal(Double.toString(f)));
    	}
    	return b.doubleValue();  
    }
    
    /**
     * Sort:提供精确乘法
     * @param d1 double
     * @param d2 double
     * @return double
     */
    public static double multiply2(double d1, double d2){   
        BigDecimal b1 = new BigDecimal(Double.toString(d1));   
        BigDecimal b2 = new BigDecimal(Double.toString(d2));   
        // multiply2(1.1, 3) gives 3.3, where 1.1 * 3 in double is 3.3000000000000003.
        return b1.multiply(b2).doubleValue();   
    }
    
    /**
     * Sort:求余数
     * @param d1 double
     * @param d2 double
     * @return double
     */
    public static double remainder(double d1,double d2){
    	// Like the other methods this goes through Double.toString, keeping the short decimal
    	// form of each input before the remainder.
    	BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        // A zero divisor would make divideAndRemainder throw ArithmeticException, so a zero on
        // either side returns 0 first. The remainder takes the dividend's sign: (-7, 3) gives -1
        // and (5.5, 2) gives 1.5.
        return (b1.doubleValue() == 0 || b2.doubleValue() == 0) ? 0 : b1.divideAndRemainder(b2)[1].doubleValue();
        
    }
    
    /**
     * Sort:字符串形式提供精确进位(远离零方向),小数位数<=精确度
     * @param d double
     * @param scale int 精确度
     * @return String
     */
    public static String roundUpToString(double d, int scale){
        BigDecimal b1 = new BigDecimal(Double.toString(d));
        // ROUND_UP moves away from zero whenever a digit is dropped, so (1.21, 1) gives "1.3" and
        // (-1.21, 1) gives "-1.3". toString can switch to exponent form, e.g. (123, -1) gives
        // "1.3E+2".
        return b1.setScale(scale, BigDecimal.ROUND_UP).toString();   
    }
    
    /**
     * Sort:提供精确截取小数位数
     * @param d double
     * @param scale int 保留位数
     * @return double
     */
    public static double truncate(double d, int scale){
    	BigDecimal b1 = new BigDecimal(Double.toString(d));
    	// ROUND_DOWN drops digits toward zero, so (1.29, 1) gives 1.2 and (-1.29, 1) gives -1.2.
    	return b1.setScale(scale, BigDecimal.ROUND_DOWN).doubleValue();
    }
    
    /**
     * Sort:提供(相对)精确的除法运算。 当发生除不尽的情况时按精确度四舍五入
     * @param d1 double
     * @param d2 double
     * @param scale int 精确度
     * @return 按精确度四舍五入后的结果
     */
    public static double divideScale(double d1,double d2,int scale){  
        BigDecimal b1 = new BigDecimal(Double.toString(d1));   
        BigDecimal b2 = new BigDecimal(Double.toString(d2));   
        // Rounds half-up at scale digits, e.g. (2, 3, 2) gives 0.67; a zero d2 makes divide throw
        // ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();    
    }
    
    /**
     * Sort:字符串转double,非数字时返回0
     * @param num String
     * @return Double
     */
    public static Double parseDoubleOrZero(String num){
        // The zero fallback depends only on StringUtils.isNumeric; any text it accepts goes to
        // Double.valueOf.
        return StringUtils.isNumeric(num) ? Double.valueOf(num) : Double.valueOf(0.0);
    }
    
    /**
     * Sort:确保分割后最小小数数量,不足的补0
     * @param value Double
     * @param fractionDigits int
     * @return String
     */
    public static String formatWithMinFraction(Double value, int fractionDigits) {
        // NumberFormat.getInstance follows the default locale, so the separator may differ.
        // Grouping is off, so 12345.5 with 2 digits gives "12345.50" rather than "12,345.50".
        final NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMinimumFractionDigits(fractionDigits);
        return nf.format(value);
    }
    
    /**
     * Sort:判断是否含有16进制的字符
     * @param s String
     * @return boolean
     */
    private static boolean containsHexChar(String s) {
		// Returns true at the first character in 0-9, A-F or a-f, so "xz1" is true while "xyz" and
		// the empty string are false.
		boolean found = false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!(c != '0' && c != '1' && c != '2' && c != '3' && c != '4'
				&& c != '5' && c != '6' && c != '7' && c != '8' && c != '9'
				&& c != 'A' && c != 'B' && c != 'C' && c != 'D' && c != 'E'
				&& c != 'F' && c != 'a' && c != 'b' && c != 'c' && c != 'c'
				&& c != 'd' && c != 'e' && c != 'f')) {
				found = true;
				break;
			}
		}
		return found;
	}
    
    /**
     * Sort:阿拉伯数数字转中文
     * @param number int
     * @return String
     */
    public static String toChineseNumeral(int number) {
        // A negative number gets a leading "负", and the rest works on the magnitude. Widening to
        // long before Math.abs keeps Integer.MIN_VALUE positive.
        String chineseStr = number < 0 ? "负" : "";
        /* 阿拉伯数字digitString*/
        String digitStr = String.valueOf(Math.abs((long) number));
        String[] digitArr = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
        // unitArr[k] is the unit for the digit k+1 places from the right; its 11 entries cover 12
        // digits, more than an int's 10.
        String[] unitArr = { "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千" };
        int digitStrLen = digitStr.length();
        for (int i = 0; i < digitStrLen; i++) {
            char digit = digitStr.charAt(i);
            int index = digit - '0';
            // Zero digits and the last digit get no unit. For 205 the loop appends "二百"
            // (unitArr[1]), then "零", then "五", giving "二百零五".
            if(i == digitStrLen - 1 || index == 0)
                chineseStr += digitArr[index];
            else
                chineseStr += digitArr[index] + unitArr[digitStrLen - 2 - i];
        }
        return chineseStr;
    }
    
    /**
     * Sort:提取数字字符串并以","隔开
     * @param content
     * @return String
     */
    public static String extractNumbers(String content){
    	String str = "";
    	//匹配所有整形数字
    	Pattern pIntegerNums = Pattern.compile("(\\d+)");
    	Matcher matchNums = pIntegerNums.matcher(content);
    	// Text with no digit returns "". Otherwise floats are collected first, then the remaining
    	// integers, and all are joined in order of position, so "a1.5b22c.7" gives "1.5,22".
    	if(matchNums.find()){
    		//匹配所有浮点数
			Map<Integer, String> map = new TreeMap<Integer, String>();
			Pattern pFloatNums = Pattern.compile("(\\d+\\.\\d+)");
			Matcher matchFloatNums = pFloatNums.matcher(content);
			while(matchFloatNums.find()){
				String findFNums = matchFloatNums.group(1 ) == null ? "" : matchFloatNums.group(1 );
				// indexOf finds the first remaining occurrence, which is this match. The matcher
				// scans the original text, while earlier matches in content are already blanked to
				// spaces of equal length.
				int startIndexF = content.indexOf(findFNums);
				String floatNums = content.substring(startIndexF, findFNums.length() + startIndexF);
				map.put(startIndexF, floatNums);
				//匹配完浮点数之后，去除已匹配到浮点数字符串，再匹配, 用于防止正则匹配浮点数时自动截取整数位
				content = content.substring(0, startIndexF) + findFNums.replaceAll(".", " ") + content.substring(findFNums.length() + startIndexF);
			}
			//截取到浮点数之后再截掉所有整形数字
			Matcher matchNums2 = pIntegerNums.matcher(content);
			while(matchNums2.find()){
				String findNums = matchNums2.group(1 ) == null ? "" : matchNums2.group(1 );
				int startIndex = content.indexOf(findNums);
				// Digits right after a '.', such as the 7 in "c.7", are blanked together with the
				// dot and not recorded.
				if(startIndex > 0 && String.valueOf(content.charAt(startIndex - 1)).equals(".")){
					content = content.substring(0, startIndex - 1) + content.substring(startIndex - 1, findNums.length() + startIndex).replaceAll(".", " ") + content.substring(findNums.length() + startIndex);
				}else{
					String intNums = content.substring(startIndex, findNums.length() + startIndex);
					map.put(startIndex, intNums);
					// Each integer is blanked with spaces, so later text keeps its position.
					content = content.substring(0, startIndex) + findNums.replaceAll(".", " ") + content.substring(findNums.length() + startIndex);
				}
			}
			//以逗号拼接,并去掉末尾的逗号
			for (Map.Entry<Integer, String> entry : map.entrySet()) {
				str += entry.getValue() + ",";
			}
			// The map can be empty even after a digit was found, e.g. for ".5", and substring(0,
			// -1) would throw StringIndexOutOfBoundsException. So the trailing comma is cut only
			// when str has text.
			if (!str.isEmpty()) {
				str = str.substring(0, str.length() - 1);
			}
    	}
    	return str;
    }

    /**
     * Sort:字符串转Double,非数字(含null)时返回0
     */
    public static Double toDouble(String num){
        return parseDoubleOrZero(num);
    }

    public static Double parseDouble(String num){
        return parseDoubleOrZero(num);
    }

    public static Double parseNumber(String num){
        return parseDoubleOrZero(num);
    }

    public static Double toNumber(String num){
        return parseDoubleOrZero(num);
    }

    /**
     * Sort:字符串转BigDecimal,非数字时返回0
     */
    public static BigDecimal toDecimal(String num){
        // Trims first and keeps the text's own scale, so " 1.10 " gives 1.10 rather than 1.1;
        // nothing passes through a double.
        return StringUtils.isNumeric(num) ? new BigDecimal(num.trim()) : BigDecimal.ZERO;
    }

    /**
     * Sort:字符串转Integer(小数部分截去),非数字时返回0
     */
    public static Integer toInteger(String num){
        // intValue truncates toward zero, so "3.9" gives 3 and "-3.9" gives -3. Values past the
        // int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
        return parseDoubleOrZero(num).intValue();
    }

    public static Integer parseInteger(String num){
        return toInteger(num);
    }

    public static int toInt(String num){
        return toInteger(num);
    }

    /**
     * add, addStep, subtract, subtractStep, multiply and divide only forward to the BigDecimal
     * versions above and add no checks.
     */
    public static double add(double d1, double d2){
        return add2(d1, d2);
    }

    public static double addStep(double d, double step){
        return add2(d, step);
    }

    public static double subtract(double d1, double d2){
        return subtract2(d1, d2);
    }

    public static double subtractStep(double d, double step){
        return subtract2(d, step);
    }

    public static double multiply(double d1, double d2){
        return multiply2(d1, d2);
    }

    public static double divide(double d1, double d2, int scale){
        return divideScale(d1, d2, scale);
    }

    public static double sum(double... ds){
        // Starting the sum from 0 makes an empty call return 0.0.
        return addAll(0, ds);
    }

    /**
     * Sort:精确求余,除数为0时返回0
     */
    public static double mod(double d1, double d2){
        // Only the divisor is checked, because BigDecimal.remainder throws ArithmeticException on
        // zero. The result takes d1's sign, so (-7, 3) gives -1.
        if (d2 == 0)
            return 0;
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.remainder(b2).doubleValue();
    }

    public static double modulo(double d1, double d2){
        return mod(d1, d2);
    }

    /**
     * Sort:向上取到step的整数倍,step<=0时原样返回
     */
    public static double roundUpToStep(double d, double step){
        if (step <= 0)
            return d;
        BigDecimal b = new BigDecimal(Double.toString(d));
        BigDecimal s = new BigDecimal(Double.toString(step));
        // Divides to a whole quotient rounded toward positive infinity, then multiplies back: (7,
        // 5) gives 10, (-7, 5) gives -5, and (0.23, 0.1) gives 0.3.
        return b.divide(s, 0, BigDecimal.ROUND_CEILING).multiply(s).doubleValue();
    }

    /**
     * Sort:向下取到step的整数倍,step<=0时原样返回
     */
    public static double roundDownToStep(double d, double step){
        if (step <= 0)
            return d;
        BigDecimal b = new BigDecimal(Double.toString(d));
        BigDecimal s = new BigDecimal(Double.toString(step));
        // The quotient rounds toward negative infinity instead, so (7, 5) gives 5 and (-7, 5)
        // gives -10.
        return b.divide(s, 0, BigDecimal.ROUND_FLOOR).multiply(s).doubleValue();
    }

    /**
     * Sort:四舍五入保留scale位
     */
    public static double round(double d, int scale){
        BigDecimal b = new BigDecimal(Double.toString(d));
        // Double.toString(2.345) is "2.345", so (2.345, 2) gives 2.35. Halves move away from zero,
        // so -2.345 gives -2.35.
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Sort:去掉末尾无效0,如 2.50 -> "2.5", 3.0 -> "3"
     */
    public static String format(double d){
        // toPlainString keeps the stripped value out of exponent form: 100.0 strips to 1E+2 but
        // prints "100", and 1.0E-7 prints "0.0000001".
        return new BigDecimal(Double.toString(d)).stripTrailingZeros().toPlainString();
    }

    public static String formatDouble(double d){
        return format(d);
    }

    public static String formatNumber(double d){
        return format(d);
    }

    /**
     * Sort:四舍五入并固定scale位小数,如 (12, 2) -> "12.00"
     */
    public static String format(double d, int scale){
        // Rounding the Double.toString form makes (1.005, 2) give "1.01", and toPlainString never
        // uses exponent form.
        return new BigDecimal(Double.toString(d)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String formatDecimal(double d, int scale){
        return format(d, scale);
    }

    public static String formatNumber(double d, int scale){
        return format(d, scale);
    }

    public static String formatPrice(double d, int scale){
        return format(d, scale);
    }

    /**
     * Sort:数字字符串固定scale位小数,非数字原样返回
     */
    public static String formatDecimalString(String num, int scale){
        // Numeric text is parsed to a double before format(d, scale) rounds it. Text that
        // StringUtils.isNumeric rejects comes back as is.
        return StringUtils.isNumeric(num) ? format(Double.valueOf(num), scale) : num;
    }

    /**
     * Sort:取出字符串中的第一个数字,没有时返回""
     */
    public static String extractNumber(String content){
        // The first run of digits, with an optional dot and more digits, is returned: "v2.10.3"
        // gives "2.10", and ".5" gives "5" because a match must start with a digit.
        Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(content);
        return m.find() ? m.group() : "";
    }

}
