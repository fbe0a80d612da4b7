/*
 * Holds a decoded text and its format name, both set once in the constructor and only read
 * afterwards.
 */
package com.velrilor.barcode;

public class BarcodeResult {
    private String mText;
    private String mFormat;

    public BarcodeResult(String text,String format){
        mText = text;
        mFormat = format;
    }


    public String getText(){
        return mText;
    }

    public String getBarcodeFormat(){
        return mFormat;
    }

    public byte[] getRawBytes(){
        return null;
    }
}
