/*
 * Exposes native barcode decoding through one shared instance. The three native libraries load
 * when the class initializes, and getInstance runs the native initialize on that instance before
 * returning it. Settings and decoding are native calls, while the getters only return Java fields.
 */
package com.lorrira.barcode;

import java.nio.ByteBuffer;

public class BarcodeReader {
    /**
     * Static initializers run in textual order, so this instance is built before the libraries
     * load; its empty constructor makes no native call, so nothing here needs them yet.
     */
    private static final BarcodeReader sharedInstance = new BarcodeReader();

    static {
        System.loadLibrary("zbarcore");
        System.loadLibrary("kxabrcore");
        System.loadLibrary("kxabarcodereader");
    }

    private boolean _initialized;
    private String _license;
    private int _types;
    private int _rotation;
    private int _type;
    private String _text;
    private int _cookedModeThreshold;

    public static BarcodeReader getInstance() {
        // Runs on every call, not only the first.
        sharedInstance.initialize();
        return sharedInstance;
    }

    public native void reset();

    public native String decode(byte[] data, int width, int height);
    public native String decode(ByteBuffer data, int width, int height);

    public static native String getVersion();

    public static native int getVersionNumber();

    public String getLicense() {
        return _license;
    }

    public int getTypes() {
        return _types;
    }

    public native void setTypes(int value);

    public int getRotation() {
        return _rotation;
    }

    public native void setRotation(int value);

    public int getType() { return _type; }

    public String getText() { return _text;  }

    public native void setCookedModeThreshold(int value);

    public int getCookedModeThreshold() { return _cookedModeThreshold; }

    public native int decodeBarcode(byte[] data);

    public native long getBarcodeStartPoint();

    public native long getBarcodeEndPoint();

    public native String getBarcodeText();

    //------------- Composite Associated Stuff------------------//
    public native int getCompositeLinkage();

    public native int decodeComposite(byte[] data, int width, int height);

    public native String getCompositeText();

    /**
     * Private, so getInstance is the only way outside this class to reach an instance.
     */
    private BarcodeReader() {
    }

    private native void initialize();
}
