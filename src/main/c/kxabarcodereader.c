#include <jni.h>
#include "kxabrcore.h"

#define JNI(type, name, ...) JNIEXPORT type JNICALL Java_com_lorrira_barcode_BarcodeReader_##name(JNIEnv *e, jobject o, ##__VA_ARGS__)
#define FIELD(name, signature) (*e)->GetFieldID(e, (*e)->GetObjectClass(e, o), name, signature)
#define GET(name) (*e)->GetIntField(e, o, FIELD(name, "I"))
#define SET(name, value) (*e)->SetIntField(e, o, FIELD(name, "I"), value)
#define PUT(name, value) (*e)->SetObjectField(e, o, FIELD(name, "Ljava/lang/String;"), value)

JNI(void, reset) {
	SET("_types", 0x400000FF);
	SET("_rotation", 0);
	SET("_cookedModeThreshold", 0);
	SET("_type", 0);
	PUT("_text", NULL);
}

JNI(void, initialize) {
	if ((*e)->GetBooleanField(e, o, FIELD("_initialized", "Z"))) return;
	Java_com_lorrira_barcode_BarcodeReader_reset(e, o);
	PUT("_license", (*e)->NewStringUTF(e, kxa_license));
	(*e)->SetBooleanField(e, o, FIELD("_initialized", "Z"), JNI_TRUE);
}

JNI(void, setTypes, jint value) { SET("_types", value); }
JNI(void, setRotation, jint value) { SET("_rotation", value); }
JNI(void, setCookedModeThreshold, jint value) { SET("_cookedModeThreshold", value); }
JNI(jint, getVersionNumber) { return kxa_version(NULL); }

JNI(jstring, getVersion) {
	char version[16];
	kxa_version(version);
	return (*e)->NewStringUTF(e, version);
}

/* Serves both overloads: data is a byte[] or a direct ByteBuffer. */
JNI(jstring, decode, jobject data, jint width, jint height) {
	char text[4096];
	void *buffer = (*e)->GetDirectBufferAddress(e, data), *bytes = buffer ? buffer : (*e)->GetByteArrayElements(e, data, NULL);
	int type = kxa_decode(text, sizeof text, bytes, width, height, GET("_types"), GET("_rotation"), GET("_cookedModeThreshold"));
	jstring value = type ? (*e)->NewStringUTF(e, text) : NULL;
	if (!buffer) (*e)->ReleaseByteArrayElements(e, data, bytes, JNI_ABORT);
	SET("_type", type);
	PUT("_text", value);
	return value;
}
