// Plain stand-in for PhotoView's view-tap listener (obfuscated name; no arguments are passed).
package uk.co.senab.photoview;

public interface k {
    void a();
}
