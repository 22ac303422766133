// Stand-in for Sketch's DisplayListener (me.panpf:sketch): progress of a display request (a type only).
package me.panpf.sketch.request;

public interface DisplayListener {
}
