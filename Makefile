JDK = $(dir $(realpath $(shell which javac)))../include
LINK = gcc -shared -fPIC -I$(JDK) -I$(JDK)/linux -o build/lib
CP = -cp build:/usr/share/java/junit4.jar

all:
	javac -d build src/main/java/com/lorrira/barcode/*.java
	ln -sf $(shell gcc -print-file-name=libzbar.so) build/libzbarcore.so
	$(LINK)kxabrcore.so src/main/c/kxabrcore.c -lzbar
	$(LINK)kxabarcodereader.so src/main/c/kxabarcodereader.c -Lbuild -lkxabrcore -Wl,-rpath,'$$ORIGIN'

test: all
	javac -d build $(CP) src/test/java/com/lorrira/barcode/*.java
	java -Djava.library.path=build $(CP) org.junit.runner.JUnitCore com.lorrira.barcode.BarcodeReaderTest
