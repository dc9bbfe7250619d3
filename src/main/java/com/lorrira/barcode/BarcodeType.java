/*
 * Names barcode kinds as integer constants; each nonzero value is a distinct single bit, so kinds
 * combine with bitwise OR, for example EAN13 | EAN8 = 0x30.
 */
package com.lorrira.barcode;

public final class BarcodeType {
    public static final int UNKNOWN = 0;
    public static final int NW7 = 1;
    public static final int ITF = 2;
    public static final int CODE39 = 4;
    public static final int CODE128 = 8;
    public static final int EAN13 = 0x10;
    public static final int EAN8 = 0x20;
    public static final int UPCE = 0x40;
    public static final int GS1DATABAR = 0x80;
    public static final int QRCODE = 0x40000000;

    private BarcodeType() {
    }
}
