// Stand-in for the tag-text library's Type: what a tag shows (text, or text with an image).
package com.view.text.config;

public enum Type {
    TEXT,
    TEXT_IMAGE
}
