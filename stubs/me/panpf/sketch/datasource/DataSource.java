// Stand-in for Sketch's DataSource (me.panpf:sketch): where an image's bytes come from (a type for implementers).
package me.panpf.sketch.datasource;

public interface DataSource {
}
