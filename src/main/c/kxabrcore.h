#define kxa_license "unlicensed"
int kxa_version(char *text);
int kxa_decode(char *text, int length, const unsigned char *data, int width, int height, int types, int rotation, int threshold);
