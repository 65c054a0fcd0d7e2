/*
 * Encodes bytes into standard Base64 text with '=' padding and decodes such text back, using two
 * lookup tables built once in the static block. encode walks the input three bytes at a time and
 * splits each 24-bit group into four 6-bit indices into ENCODE_TABLE, then handles one or two
 * trailing bytes with padding. decode first compacts whitespace out of a char array, then reads
 * groups of four characters through DECODE_TABLE; only the last group may carry padding. Null
 * input gives null in both directions, and decode returns null on malformed text instead of
 * throwing.
 */
package com.rs.dhb.utils;

/**
 * Base64编码/解码类
 *
 */
public class Base64Codec {

    // ascii 128
    private final static int ASCII_LIMIT = 128;
    // Base64 编码Byte数组表长度
    private final static int ENCODED_ALPHABET_SIZE = 64;
    // 三个8位字节总共24位
    private final static int BITS_PER_TRIPLET = 24;
    // 一个字节8位
    private final static int BITS_PER_BYTE = 8;
    // 两个字节16位
    private final static int NIBBLE_SHIFT = 16;
    // 每组4个编码字符
    private final static int CHARS_PER_QUAD = 4;
    // 字节符号位掩码
    private final static int BYTE_SIGN_MASK = -128;

    // 表示结尾的占位符"="
    private static final char PAD_CHAR = '=';
    private static final boolean URL_SAFE = false;

    /**
     * Maps an ASCII code to its 6-bit value, or to -1 for any character outside the alphabet, '='
     * included; only codes below 128 may be looked up.
     */
    private static final byte [] DECODE_TABLE = new byte[ASCII_LIMIT];
    private static final char [] ENCODE_TABLE =new char[ENCODED_ALPHABET_SIZE];

    // 初始化译码表
    static {
        // Every slot is set to -1 first, so any character not assigned below is rejected by
        // isBase64.
        for( int i=0; i < ASCII_LIMIT ; i++ )
            DECODE_TABLE[i] = (byte)-1;
        // Maps 'A'..'Z' to 0..25, 'a'..'z' to 26..51, '0'..'9' to 52..61, and '+' and '/' to 62
        // and 63. ENCODE_TABLE below is the exact inverse, and the two must stay in step or round
        // trips break.
        for( int i = 'Z'; i >= 'A' ; i-- )
            DECODE_TABLE[i] =  (byte)(i-'A');

        for( int i = 'z'; i >= 'a'; i--)
            DECODE_TABLE[i] = (byte)(i-'a' + 26);

        for( int i = '9' ; i >= '0' ; i--)
            DECODE_TABLE[i] = (byte)(i-'0' + 52);

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // 构建编码表
        for( int i = 0 ; i<=25; i++ )
            ENCODE_TABLE[i] = (char)('A'+i);

        for( int i = 26, j = 0; i<=51; i++, j++ )
            ENCODE_TABLE[i] = (char)('a'+ j);

        for( int i = 52, j=0; i<=61; i++, j++ )
            ENCODE_TABLE[i] = (char)('0' + j);
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }
    
    // 判断是否为空白字符
    private static boolean isWhitespace( char octect ){
        // Only space, CR, LF and tab count here; any other control character stays in and later
        // fails isBase64.
        return (octect == 0x20 || octect == 0xd || octect == 0xa || octect == 0x9);
    }

    //判断是否为补"="
    private static boolean isPad( char octect ) {
        return (octect == PAD_CHAR);
    }

    //检查是否为Base64标准编码表内的字符
    private static boolean isBase64( char octect ) {
        // The bound check comes first, so a char at or above 128 is rejected instead of indexing
        // past the 128-entry table.
        if( octect < ASCII_LIMIT && DECODE_TABLE[octect] != -1){
            return true;
        }
        return false;
    }
    
    /** 
     * 编码
     * @param binaryData 要编码的字节数组
     * @return 返回编码后的字符串
     */
    public static String encode( byte[] binaryData ){
        if( binaryData == null)
            return null;
        
        // Counts bits, so the remainder mod 24 can only be 0, 8 or 16, meaning zero, one or two
        // leftover bytes. For example, 5 bytes give 40 bits: one full triplet, a 16-bit remainder,
        // two quartets and an 8-character result ending in one '='.
        int lengthDataBits = binaryData.length*BITS_PER_BYTE;
        // 源数据转换为2进制后的位长度
        if (lengthDataBits==0)
            return "";
        // 不足24位的剩余位数
        int fewerThan24bits = lengthDataBits%BITS_PER_TRIPLET;
        // 构建24位一组的数组个数
        int numberTriplets = lengthDataBits/BITS_PER_TRIPLET;
        // 编码后的分组个数
        int numberQuartet = fewerThan24bits !=0 ? numberTriplets+1 : numberTriplets;
        // 构建编码存储char，每组4个字符
        char [] encodedData = new char[numberQuartet*4];
        
        byte zeroByte0,zeroByte1,zeroByte2,
        lostByte0,lostByte1;
        byte encodedByte0,encodedByte1,encodedByte2;
        int encodedIndex = 0;
        int dataIndex = 0;
        // 开始编码
        for( int i=0; i<numberTriplets; i++ ){
            // 24位数据块，每3字节编码一次
            zeroByte0 = binaryData[dataIndex++];            //1字节
            zeroByte1 = binaryData[dataIndex++];            //2字节
            zeroByte2 = binaryData[dataIndex++];            //3字节
            // 取得低4位
            lostByte1 = (byte)( zeroByte1 & 0x0f );
            // 低2位
            lostByte0 = (byte)( zeroByte0 & 0x03 );

            // 最高位为0时直接右移，否则清除右移带来的符号扩展位
            encodedByte0 = (byte)( (zeroByte0 & BYTE_SIGN_MASK) == 0 ? zeroByte0 >> 2 : (zeroByte0) >> 2 ^ 0xc0 );
            // Java sign-extends a negative byte before shifting. For byte 0xFF, >> 2 gives -1,
            // then ^0xc0 and the byte cast leave 63, the same as an unsigned shift; 0xFF >> 4 ^
            // 0xf0 and >> 6 ^ 0xfc likewise give 15 and 3.
            encodedByte1 = (byte)( (zeroByte1 & BYTE_SIGN_MASK) == 0 ? zeroByte1 >> 4 : (zeroByte1) >> 4 ^ 0xf0 );
            encodedByte2 = (byte)( (zeroByte2 & BYTE_SIGN_MASK) == 0 ? zeroByte2 >> 6 : (zeroByte2) >> 6 ^ 0xfc );

            // Worked example: "Man" is 77, 97, 110, which gives the indices 19, 6|1<<4 = 22,
            // 1|1<<2 = 5 and 110&0x3f = 46; these look up to "TWFu".
            encodedData[ encodedIndex++ ] = ENCODE_TABLE[encodedByte0];
            encodedData[ encodedIndex++ ] = ENCODE_TABLE[encodedByte1|lostByte0<<4];
            encodedData[ encodedIndex++ ] = ENCODE_TABLE[encodedByte2|lostByte1<<2];
            // The low six bits of the third byte need no shift, and the 0x3f mask also drops any
            // sign bits.
            encodedData[ encodedIndex++ ] = ENCODE_TABLE[zeroByte2&0x3f];

        }
        
        // 编码不满24位的数据块，并填充'='
        switch( fewerThan24bits ){
	        // One leftover byte: its top six bits and its low two bits shifted up fill two
	        // characters, and two '=' complete the quartet.
	        case BITS_PER_BYTE:
	        	//byte
	            zeroByte0 = binaryData[ dataIndex ];
	            lostByte0 = (byte)( zeroByte0 & 0x03 );
	
	            encodedByte0 = (byte)( (zeroByte0 & BYTE_SIGN_MASK) == 0 ? zeroByte0 >> 2 : (zeroByte0) >> 2 ^ 0xc0 );
	            encodedData[ encodedIndex++ ] = ENCODE_TABLE[encodedByte0];
	            encodedData[ encodedIndex++ ] = ENCODE_TABLE[lostByte0<<4];
	            encodedData[ encodedIndex++ ] = PAD_CHAR;
	            encodedData[ encodedIndex++ ] = PAD_CHAR;
	            break;
	        // Two leftover bytes: three characters carry the 16 bits, the last one with its low
	        // two bits zero, and one '=' pads the quartet.
	        case BITS_PER_BYTE*2:
	            //short
	            zeroByte0 = binaryData[ dataIndex ];
	            zeroByte1 = binaryData[ dataIndex + 1 ];
	            
	            lostByte1 = (byte)( zeroByte1 & 0x0f );
	            lostByte0 = (byte)( zeroByte0 & 0x03 );
	
	            encodedByte0 = (byte)( (zeroByte0 & BYTE_SIGN_MASK) == 0 ? zeroByte0 >> 2 : (zeroByte0) >> 2 ^ 0xc0 );
	            encodedByte1 = (byte)( (zeroByte1 & BYTE_SIGN_MASK) == 0 ? zeroByte1 >> 4 : (zeroByte1) >> 4 ^ 0xf0 );
	
	            encodedData[ encodedIndex++ ] = ENCODE_TABLE[encodedByte0];
	            encodedData[ encodedIndex++ ] = ENCODE_TABLE[encodedByte1|lostByte0<<4];
	            encodedData[ encodedIndex++ ] = ENCODE_TABLE[lostByte1<<2];
	            encodedData[ encodedIndex++ ] = PAD_CHAR;
	            break;
        }
        
        // A remainder of 0 matches no case, so the output is always four characters for each
        // started triplet.
        return new String(encodedData);
    } 
     
    // 解码
    public static byte[] decode( String encoded ) {
        if( encoded == null )
            return null;
                                                                              
        // toCharArray returns a new array, so stripWhitespace can compact it in place without
        // touching the caller's string.
        char[] base64Data = encoded.toCharArray();
        // 去空格
        int numberOfBase64Char = stripWhitespace( base64Data );
        //数组长度不是4的倍数说明不是编码数据
        if( numberOfBase64Char % 4 != 0 )
            return null;
        
        int numberQuadruple = numberOfBase64Char / CHARS_PER_QUAD;
        
        // Text that is empty or all whitespace strips to zero characters and yields an empty
        // array, not null.
        if( numberQuadruple == 0 )
            return new byte[0];
        
        byte decodedBase64DataOne, decodedBase64DataTwo, decodedBase64DataThree, decodedBase64DataFour;
        
        byte decodedDataOne,decodedDataTwo,decodedDataThree;
        // Sized for three bytes per group; when the last group is padded, the result is copied
        // into a shorter array.
        byte [] decodedData = new byte[numberQuadruple*3];
        
        char four1=0, four2=0, four3=0, four4=0;
        
        int encodedIndex = 0;
        int dataIndex = 0;
        // 先处理除最后一组外的完整数据块
        for( int i=0; i<numberQuadruple - 1; i++ ) {
            // Each group before the last must be four alphabet characters, so a '=' or any stray
            // character outside the final group makes the whole call return null.
            four1 = base64Data[encodedIndex++];
            if( !isBase64(four1) )
                return null;

            four2 = base64Data[encodedIndex++];
            if( !isBase64(four2))
                return null;

            four3 = base64Data[encodedIndex++];
            if( ! isBase64(four3) )
                return null;

            four4 = base64Data[encodedIndex++];
            if( ! isBase64(four4) )
                return null;
            
            decodedBase64DataOne = DECODE_TABLE[ four1 ];                   //1字节
            decodedBase64DataTwo = DECODE_TABLE[ four2 ];                   //2字节
            decodedBase64DataThree = DECODE_TABLE[ four3 ];                 //3字节
            decodedBase64DataFour = DECODE_TABLE[ four4 ];                  //4字节

            // Each value is 0..63, so >> 4 keeps the top two bits of the second value. For
            // example, "TWFu" gives the values 19, 22, 5, 46 and the bytes 76|1 = 77, (6<<4)|1 =
            // 97, and (5<<6)|46 = 366 cast to a byte = 110.
            decodedDataOne = (byte)( (decodedBase64DataOne << 2 ) | ( decodedBase64DataTwo >> 4) ); //本节一字节
            decodedDataTwo =   (byte)(  (( decodedBase64DataTwo &0xf ) << 4 ) | ( ( decodedBase64DataThree >> 2 ) & 0xf ) );
            decodedDataThree = (byte)( decodedBase64DataThree << 6 | decodedBase64DataFour );      //本节三字节
            decodedData[ dataIndex++ ] = decodedDataOne;                    //存入最终数组 1字节
            decodedData[ dataIndex++ ] = decodedDataTwo;                    //存入最终数组 2字节
            decodedData[ dataIndex++ ] = decodedDataThree;                  //存入最终数组 3字节
        }

        // 处理最后一组 [0-2]个填充字符
        four1 = base64Data[encodedIndex++];

        // The last group decides how the output ends: four alphabet characters give three bytes,
        // "xx==" gives one, and "xxx=" gives two. Any other shape, such as a leading '=' or
        // "x=x=", falls through to null.
        if( isBase64(four1) ) {

            four2 = base64Data[encodedIndex++];

            if( isBase64(four2) ) {
                decodedBase64DataOne = DECODE_TABLE[ four1 ];
                decodedBase64DataTwo = DECODE_TABLE[ four2 ];

                four3 = base64Data[encodedIndex++];
                four4 = base64Data[encodedIndex++];

                if( isBase64(four3) && isBase64(four4) ) {
                	//没有填充字节
                    decodedBase64DataThree = DECODE_TABLE[ four3 ];
                    decodedBase64DataFour = DECODE_TABLE[ four4 ];

                    decodedDataOne = (byte)( (decodedBase64DataOne << 2 ) | ( decodedBase64DataTwo >> 4) );
                    decodedDataTwo =   (byte)(  ( ( decodedBase64DataTwo &0xf ) << 4 ) | ( ( decodedBase64DataThree >> 2 ) & 0xf ) );
                    decodedDataThree = (byte) (( decodedBase64DataThree << 6 ) | decodedBase64DataFour );

                    decodedData[ dataIndex++ ] = decodedDataOne;
                    decodedData[ dataIndex++ ] = decodedDataTwo;
                    decodedData[ dataIndex++ ] = decodedDataThree;
                    return decodedData;
                } else if( isPad(four3) && isPad(four4) ) {
                    // 填充"xx=="
                    if( ( decodedBase64DataTwo & 0xf ) != 0 ) {
                        // With one output byte, only the top two bits of the second value are
                        // used, so any set low four bits mark text a standard encoder would not
                        // produce.
                        return null; // 最后一节填充xx==验证
                    }
                    // Copies the bytes decoded from earlier groups and appends one more; for
                    // example, "TQ==" (19, 16) yields the single byte 19<<2 | 16>>4 = 77.
                    byte[] lastData = new byte[dataIndex + 1];
                    System.arraycopy(decodedData, 0, lastData, 0, dataIndex);
                    lastData[ dataIndex++ ] = (byte)( decodedBase64DataOne << 2 | ( decodedBase64DataTwo >> 4 ) );
                    return lastData;
                } else if( isBase64(four3) && isPad(four4) ) {
                    decodedBase64DataThree = DECODE_TABLE[ four3 ];
                    // Two output bytes use only the top four bits of the third value, so its low
                    // two bits must be zero; "TWE=" passes with E = 4 and decodes to 77, 97.
                    if( ( decodedBase64DataThree & 3 ) !=0 )
                        return null;  // 最后确认
                    byte[] lastData = new byte[dataIndex + 2];
                    System.arraycopy(decodedData, 0, lastData, 0, dataIndex);
                    lastData[ dataIndex++ ] = (byte)( decodedBase64DataOne << 2 | decodedBase64DataTwo >> 4 );
                    lastData[ dataIndex++ ] = (byte)( (decodedBase64DataTwo & 0xf) << 4 | ( (decodedBase64DataThree >> 2 ) & 0xf ) );
                    return lastData;
                }
            }
        }
        return null;
    }

    // 去空格
    private static int stripWhitespace( char[] data ) {
        if (data == null)
            return 0;

        int size = data.length;
        int newSize = 0;

        // Copies each kept char down to the write index newSize, so the first newSize chars are
        // the compacted text and the tail keeps stale chars that callers must not read.
        for( int i=0; i < size; i++ ) {
            if( ! isWhitespace( data[i] ) ) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }
}
