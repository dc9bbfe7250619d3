#include <stdio.h>
#include <stdlib.h>
#include <zbar.h>
#include "kxabrcore.h"

static const int kinds[][2] = {{1, ZBAR_CODABAR}, {2, ZBAR_I25}, {4, ZBAR_CODE39}, {8, ZBAR_CODE128}, {0x10, ZBAR_EAN13},
	{0x20, ZBAR_EAN8}, {0x40, ZBAR_UPCE}, {0x80, ZBAR_DATABAR}, {0x80, ZBAR_DATABAR_EXP}, {0x40000000, ZBAR_QRCODE}};

int kxa_version(char *text) {
	unsigned major, minor, patch;
	zbar_version(&major, &minor, &patch);
	if (text) sprintf(text, "%u.%u.%u", major, minor, patch);
	return major * 10000 + minor * 100 + patch;
}

/* QR needs rows and columns scanned, so rotation picks the 1-D symbols found along its lines. */
int kxa_decode(char *text, int length, const unsigned char *data, int width, int height, int types, int rotation, int threshold) {
	int i, type = 0;
	unsigned char *copy = malloc(width * height);
	zbar_image_scanner_t *scanner = zbar_image_scanner_create();
	zbar_image_t *image = zbar_image_create();
	const zbar_symbol_t *symbol;
	for (i = 0; i < width * height; i++)
		copy[i] = threshold ? (data[i] < threshold ? 0 : 255) : data[i];
	zbar_image_scanner_set_config(scanner, 0, ZBAR_CFG_ENABLE, 0);
	for (i = 0; i < 10; i++)
		if (types & kinds[i][0]) zbar_image_scanner_set_config(scanner, kinds[i][1], ZBAR_CFG_ENABLE, 1);
	zbar_image_set_format(image, zbar_fourcc('Y', '8', '0', '0'));
	zbar_image_set_size(image, width, height);
	zbar_image_set_data(image, copy, width * height, zbar_image_free_data);
	zbar_scan_image(scanner, image);
	for (symbol = zbar_image_first_symbol(image); symbol; symbol = zbar_symbol_next(symbol))
		if (zbar_symbol_get_type(symbol) == ZBAR_QRCODE || zbar_symbol_get_orientation(symbol) % 2 == rotation / 90 % 2) break;
	for (i = 0; symbol && i < 10; i++)
		if (kinds[i][1] == zbar_symbol_get_type(symbol)) type = kinds[i][0];
	if (symbol) snprintf(text, length, "%s", zbar_symbol_get_data(symbol));
	zbar_image_destroy(image);
	zbar_image_scanner_destroy(scanner);
	return type;
}
